/*
 * Lists service providers with their profile details and an optional voice clip that plays in
 * place. One MediaPlayer at a time is shared across rows through adapter fields. isPlaying and
 * playPos record what is playing, ivHeartPlaying holds the view running the wave animation, and
 * iv_hearting holds the heart icon that stays selected during playback. A row click stops any
 * current clip through stopPlayRecorder and then starts the clicked clip through playRecorder.
 * When a clip completes or is stopped, the static icon is restored and the heart is cleared.
 */
package com.android.ralrorex.sevenle.module.order.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ServerListAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder> {

    public ServerListAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Player for the current clip. It is replaced on each start and released when the clip ends or
     * is stopped.
     */
    MediaPlayer mediaPlayer;
    public ImageView ivHeartPlaying;
    public boolean isPlaying;
    public ImageView iv_hearting;
    /**
     * Adapter position of the clip being played, or -1 when none is playing. The click handler
     * compares it with the clicked row to tell a repeat tap from a switch to another row.
     */
    int playPos = -1;
    int playpos = -1;

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo data) {
        if (data == null) {
            return;
        }

        helper.setText(R.id.tv_name, data.nickName);

        // An online value of 1 shows the badge. Any other value hides it with INVISIBLE, which
        // keeps its space in the layout.
        if (data.online == 1) {
            helper.setText(R.id.tv_online, mContext.getString(R.string.server_online));
            helper.getView(R.id.ll_online).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_online).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_age, "" + data.age);
        helper.setText(R.id.num, data.receiverOrderNum + mContext.getString(R.string.server_dan));
        helper.setText(R.id.tv_prices, "" + data.price);
        ImageLoad.loadImage(mContext, data.thumbIconUrl, (ImageView) helper.getView(R.id.iv_cover));
        // A null sex, or any value other than "1", picks the female icon.
        ImageLoad.loadImage(mContext, (data.sex ==null || !data.sex.equals("1")) ? R.mipmap.ic_sex_woman : R.mipmap.ic_sex_man, (ImageView) helper.getView(R.id.iv_sex));
        RelativeLayout layout = helper.getView(R.id.rl_heart);
        ImageView imageView = helper.getView(R.id.iv_heart_play);
        ImageView imageViewHeart = helper.getView(R.id.iv_heart);
        // The voice block appears only when there is a URL and a positive numeric duration. A
        // non-numeric duration makes parseInt throw.
        if (!TextUtils.isEmpty(data.voiceUrl) && !TextUtils.isEmpty(data.duration)&& Integer.parseInt(data.duration) > 0) {
            layout.setVisibility(View.VISIBLE);
            // Pads single-digit seconds, so a duration of "7" shows "00:07" and "42" shows
            // "00:42".
            helper.setText(R.id.tv_heart,"00:"+(Integer.parseInt(data.duration) < 10?"0"+data.duration:data.duration));
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_voice_play_4_white);
            imageView.setBackground(new BitmapDrawable(bitmap));
            imageViewHeart.setSelected(false);
        } else {
            layout.setVisibility(View.GONE);
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position that was playing before this click; a click on the same item only stops playback
                int lastPos;
                if (isPlaying) {
                    lastPos = playPos;
                    iv_hearting.setSelected(false);
                    stopPlayRecorder(ivHeartPlaying);
                } else {
                    lastPos = -1;
                }
                // A click on the row that was playing only stops it. A click on any other row, or
                // on any row when nothing is playing, starts that row's clip. For example, tapping
                // row 3 while row 1 plays stops row 1 and plays row 3.
                if (lastPos != helper.getAdapterPosition()) {
                    imageViewHeart.setSelected(true);
                    // Assigned before playRecorder runs, because both the completion listener and
                    // the error path deselect iv_hearting.
                    iv_hearting = imageViewHeart;
                    playRecorder(imageView, data.voiceUrl, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Replaces the image with a looping four-frame background animation at 250 ms per frame, which
     * gives one second per cycle. Calling stop before start restarts it from the first frame.
     */
    private void play_animationVoice(View imageView) {
        ((ImageView) imageView).setImageBitmap(null);
        AnimationDrawable drawable = new AnimationDrawable();
        List<Integer> ids = new ArrayList<>();
        ids.add(R.drawable.msg_voice_play_1_white);
        ids.add(R.drawable.msg_voice_play_2_white);
        ids.add(R.drawable.msg_voice_play_3_white);
        ids.add(R.drawable.msg_voice_play_4_white);
        for (int i = 0; i < ids.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), ids.get(i));
            drawable.addFrame(new BitmapDrawable(mContext.getResources(), bitmap), 250);
            drawable.setOneShot(false);
        }

        imageView.setBackground(drawable);
        drawable.stop();
        drawable.start();
    }

    /**
     * prepareAsync() prepares in the background and playback starts once the source is ready.
     * An IOException is logged and the playback state is reset.
     */
    private void playRecorder(ImageView imageView, String url, int pos) {
        isPlaying = true;
        playPos = pos;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(mContext, Uri.parse(url));
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.prepareAsync();
            // Kept so that a later click can pass this view to stopPlayRecorder, which resets its
            // animation.
            ivHeartPlaying = imageView;
            // On natural completion, the state is cleared and the player is released here.
            // stopPlayRecorder then sees isPlaying as false and does not release the player a
            // second time.
            mediaPlayer.setOnCompletionListener(mp -> {
                isPlaying = false;
                playpos = -1;
                if (imageView.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) imageView.getBackground()).stop();
                }
                imageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_voice_play_4_white));
                imageView.setBackground(null);
                    iv_hearting.setSelected(false);
                mp.release();

            });
            play_animationVoice(imageView);
        } catch (IOException e) {
            e.printStackTrace();
            isPlaying = false;
            playPos = -1;
            mediaPlayer.release();
            iv_hearting.setSelected(false);
        }
    }

    public void stopPlayRecorder(ImageView imageView) {
        // Returns early when nothing is playing and leaves the given view untouched. This is the
        // path taken after a clip has completed.
        if (mediaPlayer != null && isPlaying) {
            isPlaying = false;
            playPos = -1;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        } else {
            return;
        }
        playpos = -1;
        if (imageView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getBackground()).stop();
        }
        imageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_voice_play_4_white));
        imageView.setBackground(null);

            iv_hearting.setSelected(false);

    }

}
