/*
 * Stand-in for the Tencent IM SDK's custom element: a description string plus data bytes (and
 * extra bytes, empty unless given) posted into a group of the in-process chat.
 */
package com.tencent;

public class TIMCustomElem extends TIMElem {

    private final String desc;
    private final byte[] data;
    private final byte[] ext;

    TIMCustomElem(String desc, byte[] data, byte[] ext) {
        this.desc = desc == null ? "" : desc;
        this.data = data == null ? new byte[0] : data.clone();
        this.ext = ext == null ? new byte[0] : ext.clone();
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    public String getDesc() {
        return desc;
    }

    public byte[] getData() {
        return data.clone();
    }

    public byte[] getExt() {
        return ext.clone();
    }
}
