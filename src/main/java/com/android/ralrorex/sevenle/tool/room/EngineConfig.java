/*
 * Holds uid, channel and client role; reset clears only the channel.
 */
package com.android.ralrorex.sevenle.tool.room;

public class EngineConfig {
  public int mUid;
  public String mChannel;
  public int mClientRole;

  EngineConfig() {
  }

  public void reset() {
    mChannel = null;
  }
}
