// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.uinfo.model.NimUserInfo): a user's profile.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
}
