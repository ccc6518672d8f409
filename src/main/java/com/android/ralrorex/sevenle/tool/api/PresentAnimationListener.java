package com.android.ralrorex.sevenle.tool.api;

import com.module.tools.im.chat_room.bean.PresentAnimationInfo;

/**
 * @Description: 礼物动画服务器回调接口
 */
public interface PresentAnimationListener {

  /**
   * 服务器全麦礼物回调
   * @param animationInfo
   */
  void showGlobalPresentAnimation(PresentAnimationInfo animationInfo);

  /**
   * 服务器礼物回调
   * @param animationInfo
   */
  void showPresentAnimation(PresentAnimationInfo animationInfo);

}
