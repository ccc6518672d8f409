// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.msg.model.CustomNotification): a notification with
// app-defined content.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
}
