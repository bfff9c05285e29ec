/*
 * Stand-in for the Tencent IM SDK's message: the elements, sender, sender profile, group and time
 * of one message of the in-process chat (built by TIMLocalChat when a message is posted).
 */
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMMessage {

    private final String groupId;
    private final TIMUserProfile senderProfile;
    private final List<TIMElem> elements;
    private final long timestamp;

    TIMMessage(String groupId, TIMUserProfile senderProfile, List<TIMElem> elements, long timestamp) {
        this.groupId = groupId;
        this.senderProfile = senderProfile;
        this.elements = Collections.unmodifiableList(new ArrayList<>(elements));
        this.timestamp = timestamp;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public String getSender() {
        return senderProfile.getIdentifier();
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    /**
     * The group the message was posted into.
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * The time the message was posted, in milliseconds (the unit Tools.stampToDate reads).
     */
    public long timestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "TIMMessage{group=" + groupId + ", sender=" + getSender() + ", elements=" + elements.size() + ", time=" + timestamp + "}";
    }
}
