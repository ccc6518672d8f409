// Stand-in for the AliRTC SDK (com.alivc.rtc.AliRtcEngineNotify): events of the other users in the channel;
// as the channel has no other users, none comes.
package com.alivc.rtc;

public abstract class AliRtcEngineNotify {
    public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
    }
}
