/*
 * Stand-in for the Tencent IM SDK's group notice: the kind of change, the group, and the members
 * it concerns (member records and profiles, both keyed by identifier).
 */
package com.tencent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class TIMGroupTipsElem {

    private final TIMGroupTipsType tipsType;
    private final String groupId;
    private final Map<String, TIMGroupMemberInfo> changedGroupMemberInfo;
    private final Map<String, TIMUserProfile> changedUserInfo;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupId, Map<String, TIMGroupMemberInfo> changedGroupMemberInfo, Map<String, TIMUserProfile> changedUserInfo) {
        this.tipsType = tipsType;
        this.groupId = groupId;
        this.changedGroupMemberInfo = Collections.unmodifiableMap(new LinkedHashMap<>(changedGroupMemberInfo));
        this.changedUserInfo = Collections.unmodifiableMap(new LinkedHashMap<>(changedUserInfo));
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changedGroupMemberInfo;
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        return changedUserInfo;
    }
}
