/*
 * Bridges a MediaPlayer prepare callback to ChatAdapter: once preparation ends, it starts the
 * adapter's player and then animates the voice icon of the row held since construction.
 */
package com.android.ralrorex.sevenle.module.message.adapter;

import android.media.MediaPlayer;

import com.android.ralrorex.sevenle.R;
import com.module.uiframe.adapter.QuickListAdapter;

/**
 * Starts playback and the voice icon animation once the adapter's MediaPlayer has finished
 * preparing.
 */
class ChatVoicePreparedListener implements MediaPlayer.OnPreparedListener {
    final ChatAdapter adapter;
    final QuickListAdapter.VH holder;

    ChatVoicePreparedListener(ChatAdapter adapter, QuickListAdapter.VH holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts the player held on the adapter, not mp, so both are assumed to be the same
        // instance.
        adapter.mediaPlayer.start();
        // The icon animation starts only after playback has begun, so it does not run during the
        // prepare delay.
        adapter.play_animationVoice(holder.getView(R.id.iv_voice_icon));
    }
}
