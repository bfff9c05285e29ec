/*
 * Stand-in for the Tencent IM SDK's kinds of group notice. The in-process chat sends Join.
 */
package com.tencent;

public enum TIMGroupTipsType {
    Join
}
