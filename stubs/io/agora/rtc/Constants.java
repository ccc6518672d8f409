// Stand-in for the Agora voice SDK 3.x (io.agora.rtc.Constants), whose native engine cannot load in this
// build: the constants the code passes.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}
