// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.media.record.RecordType): the audio format.
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AAC
}
