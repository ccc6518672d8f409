package com.android.ralrorex.sevenle.tool.api;

/**
 * Member enter and exit events; each payload is passed as a raw String for the listener to parse.
 */
public interface RoomMemberListener {

  /**
   * 成员进入
   *
   * @param model
   */
  void onMemberEnter(String model);

  /**
   * 单个成员离开
   *
   * @param model
   */
  void onMemberExit(String model);
}
