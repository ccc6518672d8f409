/*
 * Drives a two-tier paid draw popup: it fetches the balance and per-draw cost on show, on each
 * tier switch and on each UpdateWheelEvent, and it posts draw requests for 1, 10 or 100 from the
 * three draw buttons. A successful draw refreshes the counts and hands the returned prize list to
 * the hosting RoomActivity. The canClick flag is shared by the click handler and the network and
 * animation callbacks. It is cleared before a draw starts and set back when the draw finishes, so
 * only one draw is pending at a time. Every network callback posts its view work through the
 * context's runOnUiThread. The EventBus registration made in onShowing is paired with the
 * unregister, SVGA stop and Glide cleanup done in dismiss.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.VerticalBottleAnimationView;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.UpdateWheelEvent;
import com.android.ralrorex.sevenle.glide.GlideUtils;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.android.ralrorex.sevenle.network.bean.RoomWheelNumBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * The same instance listens for clicks on every button and for touches on the three draw buttons.
 */
public class RoomBottlePopup extends BasePopupWindow implements View.OnClickListener, View.OnTouchListener {

    public static final int X = 0;
    public static final int Y = 1;
    /**
     * The value is sent as the type field in draw and count requests and selects the background
     * image and SVGA asset; it changes only through the tv_chu and tv_gao clicks.
     */
    private int type = 1; // 1 初，2 高

    private ImageView iv_add, iv_blank, iv_rank, iv_pool, iv_recorder, iv_intro, iv_one, iv_bai, iv_ten;

    /**
     * Kept as a field because onCreate reads its computed height again to place rl_right_btn.
     */
    private ViewGroup.LayoutParams lp;

    // 两个动画view
    private SVGAImageView svga_bg;
    private SVGAImageView svga_open;

    private TextView tv_num;
    private ImageView iv_bg, iv_switch, tv_chu, tv_gao;
    private TextView tv_tishen;

    /**
     * Holds the latest count data from getNumber; it is null before the first reply, and
     * showBuyPopup and showRulePopup return early while it is null.
     */
    RoomWheelNumBean.DataBean roomWheelNumBean;

    private RelativeLayout rl_type;
    private LinearLayout rl_right_btn;
    private RelativeLayout rl_content;
    private FrameLayout animationContainer;
    private SVGAParser parser;
    /**
     * Set to false when a draw starts; every outcome of luckDraw, and the finish or error of the
     * opening animation, sets it back to true.
     */
    boolean canClick = true;

    int addIndex = 0;
    int removeIndex = 0;

    List<RoomWheelListBean.DataBean> waitAdd = new ArrayList<>();


    Handler mHandler = new Handler();

    /**
     * Called from the constructor; binds views, sets listeners, sizes the content and starts the
     * tier-1 background before the first show.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate() {
        iv_add = findViewById(R.id.iv_add);
        iv_blank = findViewById(R.id.iv_blank);
        tv_num = findViewById(R.id.tv_num);

        iv_rank = findViewById(R.id.iv_rank);
        iv_pool = findViewById(R.id.iv_pool);
        iv_recorder = findViewById(R.id.iv_recorder);
        iv_intro = findViewById(R.id.iv_intro);
        iv_one = findViewById(R.id.iv_one);
        iv_bai = findViewById(R.id.iv_bai);
        iv_ten = findViewById(R.id.iv_ten);

        svga_bg = findViewById(R.id.svga_bg);
        svga_open = findViewById(R.id.svga_open);

        iv_bg = findViewById(R.id.iv_bg);
        tv_tishen = findViewById(R.id.tv_tishen);

        rl_content = findViewById(R.id.rl_content);
        animationContainer = findViewById(R.id.container);

        iv_switch = findViewById(R.id.iv_switch);
        tv_chu = findViewById(R.id.tv_chu);
        tv_gao = findViewById(R.id.tv_gao);
        rl_right_btn = findViewById(R.id.rl_right_btn);
        rl_type = findViewById(R.id.rl_type);


        iv_one.setOnClickListener(this);
        iv_bai.setOnClickListener(this);
        iv_ten.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        iv_rank.setOnClickListener(this);
        iv_pool.setOnClickListener(this);
        iv_recorder.setOnClickListener(this);
        iv_intro.setOnClickListener(this);
        tv_gao.setOnClickListener(this);
        tv_chu.setOnClickListener(this);
        iv_switch.setOnClickListener(this);

        // Only the three draw buttons get the touch listener, matching the ids onTouch checks.
        iv_one.setOnTouchListener(this);
        iv_ten.setOnTouchListener(this);
        iv_bai.setOnTouchListener(this);

        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // Content fills the screen width at a 750:1048 width-to-height ratio; for a 1080 px wide
        // screen, 1080*1048/750.0 = 1509.12, which is cast to 1509.
        lp.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1048 / 750.0);
        rl_content.setLayoutParams(lp);

        parser = new SVGAParser(getContext());

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rl_right_btn.getLayoutParams();
        // Top margin scales with that height: for a height of 1509 it is 143.99, truncated to 143.
        lp2.topMargin = (int) (lp.height * 0.09541984732824428);
        rl_right_btn.setLayoutParams(lp2);

        // Hidden from the start, though getNumber and tier switches still write its text.
        tv_tishen.setVisibility(View.GONE);

        // Matches the initial type of 1, so the first tab shows as selected.
        tv_chu.setSelected(true);

        setBgImg();
        showBgSvag();


    }

    public RoomBottlePopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_bottle);
    }


    private void setBgImg() {
        // Any type other than 1 gets the second image.
        ImageLoad.loadImage(getContext(), type == 1 ? R.mipmap.bottle_bg_n_ic : R.mipmap.bottle_bg_s_ic, iv_bg);
    }

    private void showBgSvag() {
        try {
            String fileName = type == 1 ? "bottle_chu_bg.svga" : "bottle_gao_bg.svga";
            // Decoding finishes in the callback, so the background changes after this method
            // returns.
            parser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    if (svga_bg != null) {
                        svga_bg.setVideoItem(svgaVideoEntity);
                        // Passing true to stepToFrame starts playback from frame 0.
                        svga_bg.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    // Only logs, so the previously set background animation stays on screen.
                    Logger.d("SVGA动画显示错误");
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while starting the decode; decode failures arrive
            // through onError instead.
            e.printStackTrace();
        }
    }

    /**
     * 显示抽奖动画
     */
    private void showWheelSvag(List<RoomWheelListBean.DataBean> list) {
        // Plays the opening animation, then re-enables drawing and shows the prize list passed in.
        // A decode error or an exception only re-enables drawing and shows no prizes.
        try {
            parser.decodeFromAssets("bottle_open.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {

                    if (svga_open != null) {
                        svga_open.setVisibility(View.VISIBLE);
                        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                        svga_open.setImageDrawable(svgaDrawable);
                        svga_open.startAnimation();
                    }

                    svga_open.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            // Hiding svga_open again leaves it ready for the next play before the
                            // prizes are shown.
                            canClick = true;
                            svga_open.setVisibility(View.GONE);
                            showAwardPopup(list);
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });

                }

                @Override
                public void onError() {
                    Logger.d("SVGA动画显示错误");
                    canClick = true;
                }
            });
        } catch (Exception e) {
            canClick = true;
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_one:
                // A draw needs both checks: isNotFastClick filters quick repeat taps, and canClick
                // blocks a new draw while one is pending. canClick is cleared before the request
                // is sent.
                if (StringUtils.isNotFastClick()) {
                    if (canClick) {
                        canClick = false;
                        // iv_one sends num 1; iv_ten below sends 10 and iv_bai sends 100.
                        luckDraw(1);
                    }
                }
                break;
            case R.id.iv_ten:
                if (StringUtils.isNotFastClick()) {
                    if (canClick) {
                        canClick = false;
                        luckDraw(10);
                    }
                }

                break;
            case R.id.iv_bai:
                if (StringUtils.isNotFastClick()) {
                    if (canClick) {
                        canClick = false;
                        luckDraw(100);
                    }
                }

                break;
            case R.id.iv_add:
                showBuyPopup();
                break;
            case R.id.tv_gao:
                // Returns early if this tier is already selected, so no duplicate requests are
                // sent. Otherwise it updates the selection and both backgrounds and then refetches
                // the counts.
                if (type == 2) return;
                type = 2;
                tv_chu.setSelected(type == 1);
                tv_gao.setSelected(type == 2);
                showBgSvag();
                setBgImg();
                getNumber();
                // getNumber is asynchronous, so the bean still holds the previous reply here. It
                // carries both the junior and senior costs, so the cost for the new tier can be
                // shown at once.
                if (roomWheelNumBean != null)
                    tv_tishen.setText((type == 1 ? roomWheelNumBean.junior : roomWheelNumBean.senior) + "钻/次");
                break;
            case R.id.tv_chu:
                // Same steps as the tv_gao case, for type 1.
                if (type == 1) return;
                type = 1;
                tv_chu.setSelected(type == 1);
                tv_gao.setSelected(type == 2);
                showBgSvag();
                setBgImg();
                getNumber();
                if (roomWheelNumBean != null)
                    tv_tishen.setText((type == 1 ? roomWheelNumBean.junior : roomWheelNumBean.senior) + "钻/次");
                break;
            case R.id.iv_pool:
                showPoolPopup();
                break;
            case R.id.iv_recorder:
                showRecorder();
                break;
            case R.id.iv_rank:
                showRankPopup();
                break;
            case R.id.iv_intro:
                showRulePopup();
                break;
            case R.id.iv_switch:
                // Requests the opposite of the current switch state; the switch flips only when
                // the server accepts the request.
                effects(iv_switch.isSelected() ? 0 : 1);
                break;
            default:
                break;
        }
    }

    /**
     * Posts userId, num, type and the current room id. On success it re-enables drawing, refreshes
     * the counts, and either toasts an empty result or passes the prize list to showAwardPopup. On
     * failure it re-enables drawing and shows the message.
     */
    private void luckDraw(int num) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("num", num);
        json.addProperty("type", type);
        json.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.sample-voice.example/voiceApi/driftBottle/luckDraw", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String s) {
                // When getContext returns null the reply is dropped and canClick stays false.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final RoomWheelListBean listBean = HttpUtil.parseData(s, RoomWheelListBean.class);
                            canClick = true;
                            // A null bean or a null data list leaves the counts unrefreshed and
                            // shows nothing. An empty list shows a toast instead of the award
                            // popup.
                            if (listBean != null && listBean.getData() != null) {
                                getNumber();

                                if (listBean.getData().size() == 0) {
                                    canClick = true;
                                    ToastUtil.show("您没有抽到任何奖品");
                                } else {
                                    canClick = true;
                                    showAwardPopup(listBean.getData());
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canClick = true;
                            // Code 2012 opens a confirm dialog whose OK opens the buy popup; any
                            // other code only toasts the server message.
                            if (code == 2012) {
                                ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getContext());
                                confirmNoTitleDialog.show(R.id.dialog_user, message, null, null, null);
                                confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                    @Override
                                    public void ok(int which, Object obj) {
                                        showBuyPopup();
                                    }

                                    @Override
                                    public void cancel(int which, Object obj) {

                                    }
                                });
                            } else {
                                ToastUtil.show(message);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 设置是否开启抽奖特效
     * 1：是
     * 0：否
     */
    private void effects(int type) {
        // The parameter shadows the tier field, so the type sent here is the 1/0 switch value, not
        // the tier.
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("type", type);
        json.addProperty("roomId", NewRoomManager.getInstance().getRoomId());

        HttpUtil.doPost("https://api.sample-voice.example/voiceApi/driftBottle/set/effects", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The switch state is set only on success, from the requested value; a
                            // failure leaves it unchanged and shows a toast.
                            iv_switch.setSelected(type == 1);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * 打开奖池记录
     */
    private void showPoolPopup() {
        // Passes the current tier to the pool popup.
        RoomBottlePoolPopup turntablePoolPopup = new RoomBottlePoolPopup(getContext(), type);
        turntablePoolPopup.setBackgroundColor(Color.TRANSPARENT);
        turntablePoolPopup.showPopupWindow();
    }

    /**
     * 显示转盘记录记录
     */
    private void showRecorder() {
        RoomBottleRecorderPopupNew tr = new RoomBottleRecorderPopupNew(getContext(), type);
        tr.setBackgroundColor(Color.TRANSPARENT);
        tr.showPopupWindow();
    }

    /**
     * 显示转盘游戏排行popup
     */
    private void showRankPopup() {
        ((RoomActivity) getContext()).showRankPopupNew(2, type);
    }

    /**
     * 显示游戏购买页面
     */
    private void showBuyPopup() {
        // Needs count data because the per-draw cost passed on is senior for type 2 and junior
        // otherwise. Until getNumber has stored a bean, tapping does nothing.
        if (roomWheelNumBean == null) return;
        RoomBottleBuyPopup roomWheelBuyPopup = new RoomBottleBuyPopup(getContext(), type == 2 ? roomWheelNumBean.senior : roomWheelNumBean.junior, type);
        roomWheelBuyPopup.setBackgroundColor(Color.TRANSPARENT);
        roomWheelBuyPopup.showPopupWindow();
        roomWheelBuyPopup.setAdjustInputMethod(false);
    }

    /**
     * 显示获取奖励页面
     */
    private void showAwardPopup(List<RoomWheelListBean.DataBean> list) {

        // The prizes are shown only when the host is a RoomActivity; otherwise the list is
        // dropped.
        if (getContext() != null && getContext() instanceof RoomActivity) {
            ((RoomActivity) getContext()).showBottleAwardPopup(list);
        }

    }

    /**
     * 显示普通动画效果
     * @param icon 图标
     */
    private void showNormalAnimation(String icon) {
        Integer[] targetLocationIn = null;
        VerticalBottleAnimationView floatingHeartView = new VerticalBottleAnimationView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PXUtil.dip2px(60), PXUtil.dip2px(60));
        // Each call adds a fresh 60dp view, and the removal callback takes it out again when its
        // animation ends.
        animationContainer.addView(floatingHeartView, params);
        int[] roomLocationIn ={0,0};
        // Fills roomLocationIn with the container's top-left corner in window coordinates.
        animationContainer.getLocationInWindow(roomLocationIn);
        // 从容器底部中间移动到顶部中间
        targetLocationIn = new Integer[]{roomLocationIn[0] + animationContainer.getWidth() / 2, roomLocationIn[1]};

        // Start is the bottom centre of the container and the target is the top centre. For a
        // container at (0, 200) that is 1080x900, start is (540, 1100) and the target is (540,
        // 200).
        Integer[] startLocationIn =  new Integer[]{roomLocationIn[0] + animationContainer.getWidth() / 2, roomLocationIn[1] + animationContainer.getHeight()};
        floatingHeartView.showAnimation(icon, roomLocationIn, startLocationIn, targetLocationIn, null, 0);
        // 动画结束后移除
        floatingHeartView.setAnimationCallback(() -> animationContainer.removeView(floatingHeartView));
    }


    /**
     * 开奖规则
     */
    private void showRulePopup() {
        // Returns until count data exists, because the rule page address comes from activityUrl in
        // that bean.
        if (roomWheelNumBean == null) return;
        RoomWheelRulePopup roomWheelRulePopup = new RoomWheelRulePopup(getContext(), roomWheelNumBean.activityUrl);
        roomWheelRulePopup.setBackgroundColor(Color.TRANSPARENT);
        roomWheelRulePopup.showPopupWindow();

    }

    /**
     * Receives events only between the register in onShowing and the unregister in dismiss, and
     * refetches the counts on the UI thread.
     */
    @Subscribe
    public void updateWheelEvent(UpdateWheelEvent event) {
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getNumber();
            }
        });
    }


    /**
     * 获取抽奖所需钻石数
     */
    private void getNumber() {
        // Posts userId and type only. On success it stores the bean, shows the diamond balance,
        // writes the junior cost only when type is 1, and turns the effects switch on when
        // drawEffect is 1.
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("type", type);
        HttpUtil.doPost("https://api.sample-voice.example/voiceApi/driftBottle/chanceNum", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String s) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RoomWheelNumBean wheelNumBean = HttpUtil.parseData(s, RoomWheelNumBean.class);
                            // Assigned before the null check, so a reply without data clears the
                            // cached bean and disables showBuyPopup and showRulePopup.
                            roomWheelNumBean = wheelNumBean.getData();

                            if (roomWheelNumBean == null || wheelNumBean.getData() == null) {
                                return;
                            }
                            tv_num.setText(roomWheelNumBean.diamond + "");
                            if (type == 1) {
                                tv_tishen.setText(roomWheelNumBean.junior + "钻/次");
                            }

                            iv_switch.setSelected(roomWheelNumBean.drawEffect == 1);
                        }
                    });
                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 2012 offers the buy popup through a dialog with a custom OK
                            // label; other failures toast and also close this popup.
                            if (code == 2012) {
                                ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(getContext());
                                confirmNoTitleDialog.show(R.id.dialog_user, message, null, "购买", null);
                                confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                    @Override
                                    public void ok(int which, Object obj) {
                                        showBuyPopup();
                                    }

                                    @Override
                                    public void cancel(int which, Object obj) {

                                    }
                                });
                            } else {
                                ToastUtil.show(message);
                                dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onShowing() {
        // The counts are fetched on every show, and the EventBus registration here is undone in
        // dismiss.
        getNumber();
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        // The popup closes first; then both SVGA players stop with their frames cleared, Glide
        // images are released, the EventBus subscription ends and Glide's memory cache is cleared.
        super.dismiss();
        if (svga_open != null) {
            // Clears the frames when the animation stops, so the last frame is not kept.
            svga_open.setClearsAfterStop(true);
            svga_open.stopAnimation(true);
        }
        if (svga_bg != null) {
            svga_bg.setClearsAfterStop(true);
            svga_bg.stopAnimation(true);
        }
        if (iv_bg != null) {
            // Releases the background and the three draw-button images from Glide's memory.
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(), iv_bg);
        }
        if (iv_one != null) {
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(), iv_one);
        }
        if (iv_bai != null) {
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(), iv_bai);
        }
        if (iv_ten != null) {
            GlideUtils.clearMemoryImage(BaseApplication.getInstance(), iv_ten);
        }
        EventBus.getDefault().unregister(this);
        GlideUtils.clearMemoryCache(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Shrinks a draw button to 85% on press and restores it to full size on release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v.getId() == R.id.iv_one || v.getId() == R.id.iv_ten || v.getId() == R.id.iv_bai) {
                    v.setScaleX(0.85f);
                    v.setScaleY(0.85f);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (v.getId() == R.id.iv_one || v.getId() == R.id.iv_ten || v.getId() == R.id.iv_bai) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs and onClick fires.
        return false;
    }
}
