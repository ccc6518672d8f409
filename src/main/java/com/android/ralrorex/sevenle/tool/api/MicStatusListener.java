/*
 * Callbacks between mic-seat logic and its host: refresh one seat's view, update the local mic's
 * open and local-work flags, push seat state to the server, refresh bottom tools.
 */
package com.android.ralrorex.sevenle.tool.api;

import com.android.ralrorex.sevenle.model.bean.room.SerMicIndexInfo;
import com.android.ralrorex.sevenle.module.room.MicIndexInfo;

public interface MicStatusListener {

  /**
   * 更新麦位信息
   *
   * @param info
   */
  void updateMicView(MicIndexInfo info);

  /**
   * 更新本地麦的麦位信息
   */
  void updateLocalMicStatus(boolean isOpen, boolean isLocalWork);

  /**
   * 设置麦位状态
   *
   * @param micInfo
   */
  void sendMicToServer(SerMicIndexInfo micInfo);

  /**
   * 更新底部菜单项
   */
  void updateBottomTools();
}
