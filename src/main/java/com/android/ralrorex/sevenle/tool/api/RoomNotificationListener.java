/*
 * Callbacks for room-level changes: quitting the room, renaming it, refetching room info and
 * updating the announcement.
 */
package com.android.ralrorex.sevenle.tool.api;

public interface RoomNotificationListener {

  void quitChatRoom(boolean isMute);

  void updateRoomName(String roomName);

  void fetchRoomInfo();

  /**
   * 更新房间公告
   *
   * @param notice
   */
  void updateTopic(String notice);
}
