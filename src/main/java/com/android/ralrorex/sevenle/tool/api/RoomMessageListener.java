package com.android.ralrorex.sevenle.tool.api;

/**
 * Chat message callbacks; models arrive as raw Strings except the refresh, which takes an already
 * built object.
 */
public interface RoomMessageListener {

  /**
   * 增加Item
   *
   * @param model
   */
  void onMessageAdd(String model);

  /**
   * 增加Item
   *
   * @param model
   */
  void onMessageAddWithDelay(String model, long time);

  /**
   * 刷新Item
   *
   * @param index
   * @param model
   */
  void onMessageRefreshItem(int index, Object model);

  /**
   * 收到礼物消息
   *
   * @param model
   */
  void onReceivePresentMessage(String model);

  /**
   * 公聊麦显示人数
   *
   * @param isPublic 是否公聊麦
   */
  void setOnlineCount(boolean isPublic);
}
