/*
 * Stand-in for the Tencent IM SDK's text element: the text of a chat message posted into a group
 * of the in-process chat.
 */
package com.tencent;

public class TIMTextElem extends TIMElem {

    private final String text;

    TIMTextElem(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }

    public String getText() {
        return text;
    }
}
