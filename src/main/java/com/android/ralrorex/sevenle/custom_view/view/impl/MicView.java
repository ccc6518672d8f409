/*
 * Shows one room seat: it inflates mic_view, binds a MicStatus to show either a placeholder (lock,
 * add, or boss image) or the seated user's avatar, name, frame, role tag and charm, and plays SVGA
 * animations for the voice ripple, interactions and face or game effects. setUserData is the entry
 * point; it resets the view and then stores status, which isEmpty, isMuted, isLock and the async
 * animation callbacks all read later. Volume reports come in through showRipper2 and go to
 * setVolume, which shows the ripple and schedules mRunnable on the shared Handler to hide it after
 * silence. Callers pause and resume the effects with stopAllAnimation and startAnimation.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.MicHeadView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.RoomEnjoyBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomEnjoyBean;
import com.android.ralrorex.sevenle.tools.GameManager;
import com.module.tools.util.PXUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.agora.rtc.IRtcEngineEventHandler;

import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MicView extends LinearLayout {

    public static final int X = 0;
    public static final int Y = 1;
    /**
     * Static, so every MicView posts to this one Handler; each view has its own mRunnable, so
     * removeCallbacks only cancels this view's pending check.
     */
    static Handler mHandler = new Handler();
    public ImageView avatar;
    public TextView name;
    public MicHeadView headView;
    /**
     * Pixel values converted in init from 75, 155 and 52 dp.
     */
    public int normal_animation_offset, horizontal_animation_offset_x, horizontal_animation_offset_y;
    public ImageView iv_type;
    public SVGAImageView ripper_svga;
    public TextView tv_meiLi;
    public ImageView iv_meili, ivSex;

    public RelativeLayout rlMic;
    /**
     * Language preference read once in init; any value containing "zh" selects the Chinese-text
     * images.
     */
    String sta;
    public SVGAImageView svgaInterAction;
    public SVGAImageView faceSvga;
    public ImageView muted;
    public ImageView gameResult;
    public LinearLayout ll_meiLi;
    public int index;
    MicStatus status;
    MicStatus lastStatus;
    /**
     * The constructor's context, used by setAvatar and PKMicView-style image loading.
     */
    Context activity;
    /**
     * Holds the seated user's numeric id (set from userId in setUserData) and is -1 after
     * resetViewAndData; getId and setId below read and write this field.
     */
    public int id;
    /**
     * Time in ms of the last setVolume call, compared by mRunnable.
     */
    long setValumeTime;
    private SVGAParser parser;

    public MicView(Context context) {
        super(context);
        init(context);
    }

    public MicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs 2000 ms after a loud volume and hides the ripple only if more than 1500 ms have passed
     * since the last setVolume call. Example: loud at t=0 posts it for t=2000; loud again at
     * t=1800 reposts it for t=3800; with no further reports it runs at 3800, sees 2000 ms elapsed,
     * and calls setVolume(0).
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - setValumeTime > 1500) {
                setVolume(0);
            }
        }
    };

    /**
     * The layout must be inflated before doInitViews, because doInitViews finds every child view
     * by id.
     */
    private void init(Context context) {
        sta = SharedPreferenceUtil.getString("key_language");

        activity = context;
        normal_animation_offset = PXUtil.dip2px(context, 75);
        horizontal_animation_offset_x = PXUtil.dip2px(context, 155);
        horizontal_animation_offset_y = PXUtil.dip2px(context, 52);

        parser = new SVGAParser(context);

        // attachToRoot is true, so the layout's views become children of this view and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.mic_view, this, true);
        doInitViews();
    }

    public void doInitViews() {
        rlMic = (RelativeLayout) findViewById(R.id.rl_mic);
        svgaInterAction = findViewById(R.id.svga_interaction);
        avatar = (ImageView) findViewById(R.id.ico);
        name = (TextView) findViewById(R.id.name);
        muted = (ImageView) findViewById(R.id.muted);
        faceSvga = (SVGAImageView) findViewById(R.id.faceSvga);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        gameResult = (ImageView) findViewById(R.id.result);
        headView = findViewById(R.id.headwear_view);
        ll_meiLi = findViewById(R.id.ll_meiLi);
        tv_meiLi = findViewById(R.id.tv_meiLi);
        iv_type = findViewById(R.id.iv_type);
        iv_meili = findViewById(R.id.iv_meili);
        ripper_svga = (SVGAImageView) findViewById(R.id.ripper_svga);
    }

    public void setSex(int sex) {
    }

    /**
     * status must be non-null, because isLock and isMuted read its fields directly.
     * resetViewAndData runs first and picks its placeholder from the previous status before
     * clearing it.
     */
    public void setUserData(final MicStatus status) {
        resetViewAndData();
        this.status = status;
        avatar.setBackgroundResource(R.drawable.shape_oval_bg);
        if (this.isLock()) {
            avatar.setImageResource(R.mipmap.ic_room_mc_lock);
        } else {
            // Seat "8" shows the boss image for the current language on a transparent background
            // instead of the add icon.
            if (!status.seatId.equals("8"))
                avatar.setImageResource(R.mipmap.ic_room_mc_add);
            else {
                avatar.setImageResource(sta.contains("zh") ? R.drawable.boss_ic : R.drawable.boss_ic_en);
                avatar.setBackgroundResource(R.color.transparent);
            }
        }
        if (this.isMuted()) {
            muted.setVisibility(View.VISIBLE);
            ripper_svga.setVisibility(View.GONE);
        } else
            muted.setVisibility(View.GONE);

        // An empty seat hides the user elements and stops all animations, clearing their frames.
        if (isEmpty()) {
            muted.setVisibility(View.GONE);
            muted.setVisibility(this.isMuted() ? View.VISIBLE : View.GONE);
            headView.setVisibility(View.GONE);
            ripper_svga.setVisibility(View.GONE);
            ivSex.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            iv_type.setVisibility(View.GONE);

            stopAllAnimation(true);
        } else {
            name.setVisibility(View.VISIBLE);
            // userId must be numeric here, or Integer.valueOf throws NumberFormatException.
            setId(Integer.valueOf(status.userId));
            setAvatar(status.thumbIconUrl);
            setName(status.nickName);
            setHeadView(status.iconFrame);

            ll_meiLi.setVisibility(View.VISIBLE);

            // Only seats "0" and "8" get a role tag; the image is chosen by seat and language.
            if (status.seatId.equals("0") || status.seatId.equals("8")) {
                ImageLoad.loadImage(getContext(), status.seatId.equals("8") ? sta.contains("zh") ? R.drawable.boss_type_ic : R.drawable.boss_type_ic_en : sta.contains("zh") ? R.mipmap.zhuchi_type_ic : R.mipmap.zhuchi_type_ic_en, iv_type);
                iv_type.setVisibility(View.VISIBLE);
            }

            // While NewRoomManager reports the local mic or speaker as muted, any running ripple
            // is stopped; otherwise the ripple starts loading.
            if (NewRoomManager.getInstance().isMicMute() || NewRoomManager.getInstance().isSpeakerMute()) {
                if (ripper_svga.isAnimating()) {
                    ripper_svga.setClearsAfterStop(true);
                    ripper_svga.stopAnimation(true);
                }
            } else {
                playRipperSvaga(status.rippleURL);
            }
        }

        // Charm is shown only in rooms whose isCharm is 1 and only for occupied seats, so this
        // overrides the VISIBLE set above.
        if (NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 1 && !isEmpty()) {
            ll_meiLi.setVisibility(View.VISIBLE);
            setCharm(status.charm);
        } else {
            ll_meiLi.setVisibility(View.GONE);
        }
    }


    /**
     * A seat counts as empty when there is no status, userId is empty, or userId is "0".
     */
    public boolean isEmpty() {
        return status == null || TextUtils.isEmpty(status.userId) || status.userId.equals("0");
    }

    public MicStatus getStatus() {
        return status;
    }

    public void setAvatar(String avatar) {
        ImageLoad.loadImageCircle(activity, avatar, this.avatar, -1);
    }

    public void setName(String n) {
        name.setText(n);
    }

    /**
     * Any charm of 0 or more gets the red icon and pink text; a negative value gets gray. For
     * example, 0 shows red and -5 shows gray.
     */
    public void setCharm(long charm) {
        ImageLoad.loadImage(getContext(), charm > -1 ? R.drawable.meili_red_ic : R.drawable.meili_gray_ic, iv_meili);
        tv_meiLi.setTextColor(Color.parseColor(charm > -1 ? "#FE9FC6" : "#ffaaaaaa"));
        tv_meiLi.setText(String.valueOf(charm));
    }

    /**
     * The placeholder depends on the status being replaced, so this must run before status is set
     * to null.
     */
    public void resetViewAndData() {
        id = -1;
        avatar.setImageResource((status != null && status.seatId.equals("8")) ? R.drawable.boss_ic : R.mipmap.ic_room_mc_add);
        status = null;
        name.setText("");
        headView.stopAnimation();
        ripper_svga.stopAnimation(true);
    }

    /**
     * Both checks need a non-null status.
     */
    public boolean isMuted() {
        return 1 == status.isBanMic;
    }

    public boolean isLock() {
        return 1 == status.isLock;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * An empty frame URL hides the headwear view instead of loading it.
     */
    private void setHeadView(String url) {
        if (TextUtils.isEmpty(url)) {
            headView.setVisibility(GONE);
        } else {
            headView.setVisibility(VISIBLE);
            headView.setViewData(url);
        }
    }


    /**
     * Returns the avatar's centre in window coordinates. For example, a location of (100,200) and
     * a size of 80×80 give (140,240).
     */
    public Integer[] getAvatarPosition() {
        int[] location = {0, 0};
        avatar.getLocationInWindow(location);
        return new Integer[]{location[0] + avatar.getWidth() / 2, location[1] + avatar.getHeight() / 2};
    }

    /**
     * A single entry with uid 0 is Agora's report for the local user and applies only when this
     * seat holds UserCache.userId. Otherwise the first entry whose uid matches this seat's userId
     * sets the volume. A null or empty array hides the ripple. A longer array whose first uid is 0
     * matches none of the branches and changes nothing.
     */
    public void showRipper2(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int index) {
        if (status == null || isEmpty()) {
            ripper_svga.setVisibility(View.GONE);
            return;
        }
        if (speakers != null && speakers.length == 1 && speakers[0].uid == 0) {
            if (status.userId.equals(String.valueOf(UserCache.userId))) {
                final int volume = speakers[0].volume;
                setVolume(volume);
            }
        } else if (speakers != null && speakers.length > 0 && speakers[0].uid != 0) {
            for (int i = 0; i < speakers.length; i++) {
                if (status.userId.equals(String.valueOf(speakers[i].uid))) {
                    final int volume = speakers[i].volume;
                    setVolume(volume);
                    break;
                }
            }
        } else if (speakers == null || speakers.length == 0) {
            ripper_svga.setVisibility(View.GONE);
        }
    }

    /**
     * A volume above 30 restarts the 2000 ms hide check and shows the ripple, starting a decode if
     * none is animating; 30 or less hides it at once. Every call updates setValumeTime, including
     * the setVolume(0) from mRunnable.
     */
    private void setVolume(int volume) {
        try {
            setValumeTime = System.currentTimeMillis();
            if (volume > 30) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 2000);
                if (!ripper_svga.isAnimating()) {
                    // The decode is async, so the view is made visible before the animation has
                    // loaded.
                    playRipperSvaga(status.rippleURL);
                }
                ripper_svga.setVisibility(View.VISIBLE);
            } else {
                ripper_svga.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With no ripple URL, a bundled asset is chosen: sex 1 gives ripper_man, and any other value
     * gives ripper_woman. A malformed URL throws from new URL and is caught below, so no ripple
     * plays.
     */
    private void playRipperSvaga(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                parser.decodeFromAssets(status.sex == 1 ? "ripper_man.svga" : "ripper_woman.svga", new SVGAParser.ParseCompletion() {
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (ripper_svga != null) {
                            ripper_svga.setVideoItem(svgaVideoEntity);
                            // Sets the decoded ripple and, with play set to true, starts it from
                            // frame 0.
                            ripper_svga.stepToFrame(0, true);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else {
                parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (ripper_svga != null) {
                            ripper_svga.setVideoItem(svgaVideoEntity);
                            ripper_svga.stepToFrame(0, true);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a URL-loaded interaction effect over the seat and hides it again in onFinished.
     * Clearing after stop removes the last frame when it ends.
     */
    public void showSvgaInterAction(String url) {
        try {
            svgaInterAction.setClearsAfterStop(true);
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @RequiresApi(api = Build.VERSION_CODES.P)
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    if (svgaInterAction != null) {
                        svgaInterAction.setVisibility(View.VISIBLE);
                        svgaInterAction.setVideoItem(svgaVideoEntity);
                        svgaInterAction.stepToFrame(0, true);
                        svgaInterAction.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onFinished() {
                                svgaInterAction.setVisibility(View.GONE);
                                svgaInterAction.stopAnimation(true);
                            }

                            @Override
                            public void onRepeat() {
                            }

                            @Override
                            public void onStep(int i, double v) {
                            }
                        });
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the face effect named by the matched RoomEnjoyBean's getEnjoy(), loaded as an asset
     * file.
     */
    public void showEnjoy(List<RoomEnjoyBean> beanList, final SocketRoomEnjoyBean enjoyBean) {
        try {
            // Hides any previous game result before a new effect starts.
            gameResult.setVisibility(View.GONE);
            // Map the face type to its entry in the list; entries 1 and 2 also show a game result
            final int index;
            // Face types below 13 shift by two. For example, 5 maps to entry 7, 0 maps to entry 2,
            // and -1 maps to entry 1. Types 13–20 and above 22 fall back to entry 0.
            if (enjoyBean.getFaceType() < 13) {
                index = 2 + enjoyBean.getFaceType();
            } else if (enjoyBean.getFaceType() == 21) {
                index = 1;
            } else if (enjoyBean.getFaceType() == 22) {
                index = 2;
            } else {
                index = 0;
            }
            try {
                // An index past the end of beanList throws here and is caught below, so no effect
                // plays.
                RoomEnjoyBean bean = beanList.get(index);
                parser.decodeFromAssets(bean.getEnjoy() + ".svga", new SVGAParser.ParseCompletion() {
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                        if (faceSvga != null) {
                            faceSvga.setVisibility(View.VISIBLE);
                            faceSvga.setVideoItem(svgaVideoEntity);
                            faceSvga.stepToFrame(0, true);
                            faceSvga.setCallback(new SVGACallback() {
                                @Override
                                public void onPause() {
                                }

                                @Override
                                public void onFinished() {
                                    try {
                                        faceSvga.setVisibility(View.GONE);
                                        faceSvga.stopAnimation(true);
                                        // After an entry 1 or 2 effect ends, the result image from
                                        // GameManager, picked by face type and result index, shows
                                        // for 2000 ms.
                                        if (index > 0 && index < 3) {
                                            gameResult.setVisibility(View.VISIBLE);
                                            Logger.d("game==>onFinished" + status.seatId + "结果显示" + enjoyBean.getFaceType() + "," + enjoyBean.getResultIndex());
                                            ImageLoad.loadImage(getContext(), GameManager.getGameResultResourceId(enjoyBean.getFaceType(), enjoyBean.getResultIndex()), gameResult);
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    gameResult.setVisibility(View.GONE);
                                                    Logger.d("game==>onFinished" + status.seatId + "结果隐藏");
                                                }
                                            }, 2000);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onRepeat() {
                                }

                                @Override
                                public void onStep(int i, double v) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onError() {
                        Logger.d("enjoy==>error");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only stops parts that are visible or animating. isClear affects only the headwear, and the
     * ripple is always cleared.
     */
    public void stopAllAnimation(boolean isClear) {
        Logger.d("micView==stopAllAnimation==>" + isClear);
        if (headView != null && headView.getVisibility() == View.VISIBLE && headView.headwearSvga != null && headView.headwearSvga.getVisibility() == View.VISIBLE) {
            if (isClear) {
                headView.headwearSvga.setClearsAfterStop(true);
            }
            headView.stopAnimation();
        }
        if (ripper_svga != null && ripper_svga.isAnimating()) {
            ripper_svga.setClearsAfterStop(true);
            ripper_svga.stopAnimation(true);
        }
        if (svgaInterAction != null && svgaInterAction.getVisibility() == View.VISIBLE) {
            svgaInterAction.stopAnimation(true);
        }
        if (faceSvga != null && faceSvga.getVisibility() == View.VISIBLE) {
            faceSvga.stopAnimation(true);
        }
    }

    public void startAnimation() {
        if (headView != null && headView.getVisibility() == View.VISIBLE) {
            headView.startAnimation();
        }
        // The ripple is decoded again from its URL or asset rather than resumed, and only for an
        // occupied seat.
        if (ripper_svga != null && !isEmpty()) {
            playRipperSvaga(status.rippleURL);
        }
        if (svgaInterAction != null) {
            svgaInterAction.startAnimation();
        }
    }
}
