/*
 * Stand-in for the Tencent IM SDK's message element: a part of a TIMMessage that knows its kind.
 */
package com.tencent;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
