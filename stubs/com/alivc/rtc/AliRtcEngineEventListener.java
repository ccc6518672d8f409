// Stand-in for the AliRTC SDK (com.alivc.rtc.AliRtcEngineEventListener): results of the local user's calls.
package com.alivc.rtc;

public abstract class AliRtcEngineEventListener {
    public void onJoinChannelResult(int result) {
    }

    public void onPublishResult(int result, String trackId) {
    }

    public void onUnpublishResult(int result) {
    }

    public void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack videoTrack,
                                  AliRtcEngine.AliRtcAudioTrack audioTrack) {
    }

    public void onUnsubscribeResult(int result, String uid) {
    }

    public void onUpdateRoleNotify(AliRtcEngine.AliRTCSDK_Client_Role oldRole,
                                   AliRtcEngine.AliRTCSDK_Client_Role newRole) {
    }
}
