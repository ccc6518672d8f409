/*
 * Queues gift animations and plays them one at a time through a PresentShowListener. Each queued
 * entry is a single-item map from a PresentKey to the gift info, and poll takes the head only
 * while nothing is showing. After the listener starts an animation, isShowing stays true until
 * setShowing(false) is called. The caller must therefore clear it and call poll again to advance
 * the queue.
 */
package com.android.ralrorex.sevenle.tool.room;

import com.module.tools.im.chat_room.bean.PresentAnimationInfo;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @Description: 礼物动效消息管理
 */
public class PresentAnimationManager {

  private LinkedBlockingQueue<HashMap<PresentKey, PresentAnimationInfo>> linkedBlockingQueue = new LinkedBlockingQueue<>();
  private LinkedBlockingQueue<PresentAnimationInfo> linkedBlockingQueueNormal = new LinkedBlockingQueue<>();
  private boolean isShowing;
  private PresentShowListener presentShowListener;

  public PresentAnimationManager() {
  }

  private class PresentKey {

    int index;
    boolean isSvga;

    public PresentKey(int index, boolean isSvga) {
      this.index = index;
      this.isSvga = isSvga;
    }
  }

  /**
   * 播放礼物动画
   *
   * @param info        礼物信息
   */
  public void showPresentAnimation(PresentAnimationInfo info, boolean isSlide) {
    if (info == null) {
      return;
    }
    // With isSlide false the gift is dropped. Only the slide path queues, always with index 0 and
    // the SVGA flag set.
    if (isSlide) {
      enQueue(info, new PresentKey(0, true));
      poll();
    }
  }

  public void showPresentAnimation(PresentAnimationInfo info) {
    showPresentAnimation(info, true);
  }

  public void setShowing(boolean isShowing) {
    this.isShowing = isShowing;
  }

  public void poll() {
    if (isShowing) {
      return;
    }
    // An empty queue just leaves the manager idle.
    HashMap<PresentKey, PresentAnimationInfo> map = linkedBlockingQueue.poll();
    if (map == null) {
      isShowing = false;
    } else {
      isShowing = true;
      for (PresentKey key : map.keySet()) {
        realShowPresentAnimation(map.get(key), key);
      }
    }
  }

  private boolean isSVGA(PresentAnimationInfo info) {
    return info != null && info.dynamicPicture != null && info.dynamicPicture.endsWith(".svga");
  }

  private void enQueue(PresentAnimationInfo info, PresentKey key) {
    try {
      HashMap<PresentKey, PresentAnimationInfo> map = new HashMap<>();
      map.put(key, info);
      linkedBlockingQueue.put(map);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  // 无法交给监听器播放时直接取下一个
  private void realShowPresentAnimation(PresentAnimationInfo info, PresentKey key) {
    // With no listener set, the item is discarded and the next one is polled at once, so the queue
    // drains recursively.
    if (key.isSvga && presentShowListener != null) {
      presentShowListener.onShowSVGA(info, key.index);
    } else {
      isShowing = false;
      poll();
    }
  }

  public void setPresentShowListener(PresentShowListener presentShowListener) {
    this.presentShowListener = presentShowListener;
  }

  public interface PresentShowListener {
    void onShowSVGA(PresentAnimationInfo info, int index);
  }
}
