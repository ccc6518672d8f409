/*
 * Single callback for a member kick, with its details carried in a Bundle.
 */
package com.android.ralrorex.sevenle.tool.api;

import android.os.Bundle;

public interface RoomKickOutListener {

  /**
   * 成员被踢
   *
   * @param bundle
   */
  void onMemberKickOut(Bundle bundle);
}
