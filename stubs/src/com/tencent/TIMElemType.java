/*
 * Stand-in for the Tencent IM SDK's message element kinds, limited to those the app tells apart.
 * The in-process chat only produces Text and Custom elements.
 */
package com.tencent;

public enum TIMElemType {
    Text,
    Custom,
    Image
}
