// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.chatroom.constant.MemberQueryType): which members
// to list.
package com.netease.nimlib.sdk.chatroom.constant;

/**
 * Only one of the SDK's member query types is here.
 */
public enum MemberQueryType {
    ONLINE_NORMAL
}
