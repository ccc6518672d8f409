/*
 * Runs the star draw popup. It binds the views, scales the layout to the screen width, starts a
 * looping background animation and loads the user's draw count. The one, ten and hundred draw
 * buttons call luckDraw behind the canClick lock, which stays false until the result is handled:
 * by a toast, by the award popup, or at the end of the opening animation when the effect switch is
 * selected. getNumber stores roomWheelNumBean, which the buy and rule popups read, and refreshes
 * the count and the switch. It runs on construction, on showing, after each parsed draw result and
 * on UpdateWheelEvent. EventBus registration is made in onShowing and removed in dismiss.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.UpdateWheelEvent;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.android.ralrorex.sevenle.network.bean.RoomWheelNumBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class RoomStarPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_bottom_bg,iv_add,iv_blank,iv_rank,iv_pool,iv_recorder,iv_intro;
    private Button iv_one,iv_bai,iv_ten;
    private SVGAImageView svga_bg,svga;
    private RelativeLayout rl_content,rl_bottom,rl_buy;
    private TextView tv_num;
    /**
     * One parser is shared by the background and opening animations. It is created in onCreate
     * before showBgSvag first uses it.
     */
    private SVGAParser parser;
    /**
     * Draw lock. It is set to false just before a draw request is sent, and set back to true on
     * every handled outcome shown in luckDraw, showWheelSvag and their error paths, so a second
     * tap cannot start a parallel draw.
     */
    boolean canClick = true;
    private ImageView iv_switch;
    /**
     * It stays null until a getNumber response is parsed. showBuyPopup and showRulePopup return
     * without doing anything while it or its data is null.
     */
    RoomWheelNumBean roomWheelNumBean;//抽奖需要的价格
    /**
     * The views are bound, the background animation starts and the count request is sent at
     * construction time, before the popup is shown.
     */
    public RoomStarPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_popup);
    }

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
        svga = findViewById(R.id.svga);
        rl_content = findViewById(R.id.rl_content);
        rl_buy = findViewById(R.id.rl_buy);
        rl_bottom = findViewById(R.id.rl_bottom);
        iv_bottom_bg = findViewById(R.id.iv_bottom_bg);
        iv_switch = findViewById(R.id.iv_switch);
        iv_one.setOnClickListener(this);
        iv_bai.setOnClickListener(this);
        iv_ten.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        iv_rank.setOnClickListener(this);
        iv_pool.setOnClickListener(this);
        iv_recorder.setOnClickListener(this);
        iv_intro.setOnClickListener(this);
        iv_switch.setOnClickListener(this);
        //适配
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // The full-width content block keeps a 1410:1125 ratio. For example, a 1080 px screen
        // gives a height of 1353 px after truncation.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125d);
        rl_content.setLayoutParams(layoutParams);
        parser = new SVGAParser(getContext());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_bottom.getLayoutParams();
        // The bottom bar is scaled from a 750-wide design in which it is 200 tall. A 1080 px
        // screen gives 1080 / 750 * 200 = 288 px.
        params.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1.0 / 750 * 200);
        params.width =ScreenUtils.getScreenWidth(getContext());
        rl_bottom.setLayoutParams(params);
        // The same params object is applied to the bottom background image, so it matches the
        // bar's size exactly.
        iv_bottom_bg.setLayoutParams(params);

        RelativeLayout.LayoutParams params_buy = (RelativeLayout.LayoutParams) rl_buy.getLayoutParams();
        // The buy row is placed relative to the bar height. With a 288 px bar, its top margin is
        // 25 px (from 25.92) and its height is 66 px (from 66.24).
        params_buy.topMargin = (int) (params.height*0.09);
        params_buy.height = (int) (params.height*0.23);
        rl_buy.setLayoutParams(params_buy);
        showBgSvag();
        getNumber();

    }

    /**
     * Decodes star_bg.svga from assets and plays it from frame 0 once it has loaded. Decode errors
     * are only logged, and exceptions thrown while starting the decode are printed and swallowed.
     */
    private void showBgSvag() {
        try {
            parser.decodeFromAssets("star_bg.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    // The decode finishes asynchronously, so the view reference is checked again
                    // before use.
                    if (svga_bg != null) {
                        svga_bg.setVideoItem(svgaVideoEntity);
                        svga_bg.startAnimation();
                        svga_bg.stepToFrame(0, true);
                    }
                }

                @Override
                public void onError() {
                    Logger.d("SVGA动画显示错误");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Plays star_open.svga once and shows the award popup for data only when the animation
     * finishes. The draw lock stays held for the whole animation.
     */
    private void showWheelSvag(final List<RoomWheelListBean.DataBean> data) {
        try {
            parser.decodeFromAssets("star_open.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga.setImageDrawable(drawable);
                    // Clearing after stop removes the last frame, so the overlay leaves nothing
                    // behind once it is hidden.
                    svga.setClearsAfterStop(true);
                    svga.startAnimation();
                    svga.setVisibility(View.VISIBLE);
                    svga.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished() {
                            // The lock is released before the award popup opens, so the buttons
                            // are usable again once the popup is closed.
                            canClick = true;
                            svga.setVisibility(View.GONE);
                            svga.stopAnimation(true);
                            showAwardPopup(data);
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
                    // When decoding fails, the only thing done is releasing the lock.
                    canClick = true;
                }
            });
        } catch (Exception e) {
            canClick = true;
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the hosting RoomActivity. If the context is anything else, the result is
     * dropped silently.
     */
    private void showAwardPopup(List<RoomWheelListBean.DataBean> data) {
        if (getContext()==null || !(getContext() instanceof RoomActivity)) {
            return;
        }
        ((RoomActivity)getContext()).showStarAwardPopup(data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_one://单抽
                // A tap rejected by StringUtils.isNotFastClick returns before the lock is checked
                // or changed.
                if(!StringUtils.isNotFastClick()){
                    return;
                }
                // The lock is taken before the request is sent, so a tap landing while the request
                // is still in flight is ignored.
                if (canClick) {
                    canClick = false;
                    luckDraw(1);
                }
                break;
            case R.id.iv_bai://百连抽
                if(!StringUtils.isNotFastClick()){
                    return;
                }
                if (canClick) {
                    canClick = false;
                    luckDraw(100);
                }
                break;
            case R.id.iv_ten://十连抽
                if(!StringUtils.isNotFastClick()){
                    return;
                }
                if (canClick) {
                    canClick = false;
                    luckDraw(10);
                }
                break;
            case R.id.iv_add:
                showBuyPopup();
                break;
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_rank:
                showRankPopup();
                break;
            case R.id.iv_pool:
                showPoolPopup();
                break;
            case R.id.iv_recorder:
                showRecorder();
                break;
            case R.id.iv_intro:
                showRulePopup();
                break;
            case R.id.iv_switch:
                // This is the requested state, not the new one. The switch only changes after
                // changeEffect's request succeeds.
                boolean selected = !iv_switch.isSelected();
                changeEffect(selected?1:0);
                break;
        }
    }

    /**
     * Sends type 1 to turn the opening animation on and 0 to turn it off. On success the switch
     * mirrors the value that was sent, and on failure it keeps its old state while the server
     * message is shown.
     */
    private void changeEffect(int drawEffect) {
        JsonObject request = new JsonObject();
        request.addProperty("userId", Integer.valueOf(UserCache.userId));
        request.addProperty("type", drawEffect);
        HttpUtil.doPost("https://voice-api.example/voiceApi/interstellar/set/effects", request.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                getContext().runOnUiThread(()->{
                    iv_switch.setSelected(drawEffect==1);
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getContext().runOnUiThread(()->{
                    ToastUtil.show(message);
                });
            }
        });
    }

    /**
     * num is 1, 10 or 100, depending on which button was tapped.
     */
    private void luckDraw(int num) {
        JsonObject request = new JsonObject();
        request.addProperty("userId", Integer.valueOf(UserCache.userId));
        request.addProperty("num", num);
        request.addProperty("roomId", NewRoomManager.getInstance().getRoomId());

        HttpUtil.doPost("https://voice-api.example/voiceApi/interstellar/luckDraw", request.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                    getContext().runOnUiThread(()->{
                        RoomWheelListBean bean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // A null or unparsable body resets canClick and returns, so the draw
                        // buttons stay usable.
                        if (bean == null || bean.getData() == null) {
                            canClick = true;
                            return;
                        }
                        // The count is refreshed for every parsed result, including one with no
                        // prizes.
                        getNumber();
                        if (bean.getData().size() == 0) {
                            canClick = true;
                            ToastUtil.show("您没有抽到任何奖品");
                        } else {
                            // When the switch is selected, the lock is released by showWheelSvag's
                            // callbacks. Otherwise it is released right away and the prizes are
                            // shown immediately.
                            if (iv_switch.isSelected()) {
                                showWheelSvag(bean.getData());
                            } else {
                                canClick = true;
                                showAwardPopup(bean.getData());
                            }
                        }
                    });
            }

            @Override
            public void onFailure(int code, String message) {
                getContext().runOnUiThread(()->{
                    canClick = true;
                    // For error code 2012, a confirm dialog is shown whose OK opens the buy popup.
                    // Any other code just shows a toast.
                    if (code==2012) {
                        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(
                                getContext());
                        dialog.show(R.id.dialog_user, message, null, null,
                                null);
                        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                            @Override
                            public void ok(int id, Object reserved) {
                                showBuyPopup();
                            }

                            @Override
                            public void cancel(int id, Object reserved) {
                            }
                        });
                    }else{
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * A new pool popup instance is created on each tap. Its transparent background leaves the
     * dimming to the popup's own layout.
     */
    private void showPoolPopup() {
        RoomStarPoolPopup starPoolPopup = new RoomStarPoolPopup(getContext());
        starPoolPopup.setBackgroundColor(Color.TRANSPARENT);
        starPoolPopup.showPopupWindow();
    }

    private void showRecorder() {
        RoomStarRecorderPopup recorderPopup = new RoomStarRecorderPopup(getContext());
        recorderPopup.setBackgroundColor(Color.TRANSPARENT);
        recorderPopup.showPopupWindow();
    }

    private void showRankPopup() {
        ((RoomActivity)getContext()).showStarRankPopup(4, -1);
    }

    /**
     * The buy popup is given the price from the latest count response. Soft-keyboard adjustment is
     * turned off for it.
     */
    private void showBuyPopup() {
        if (roomWheelNumBean == null || roomWheelNumBean.getData() == null) {
            return;
        }
        RoomStarBuyPopup buyPopup = new RoomStarBuyPopup(getContext(), roomWheelNumBean.getData().price);
        buyPopup.setBackgroundColor(Color.TRANSPARENT);
        buyPopup.setAdjustInputMethod(false);
        buyPopup.showPopupWindow();
    }

    private void showRulePopup() {
        if (roomWheelNumBean == null || roomWheelNumBean.getData() == null) {
            return;
        }
        // The rule popup loads activityUrl from the latest count response.
        RoomWheelRulePopup rulePopup = new RoomWheelRulePopup(getContext(), roomWheelNumBean.getData().activityUrl);
        rulePopup.setBackgroundColor(Color.TRANSPARENT);
        rulePopup.showPopupWindow();
    }

    /**
     * This is only called between onShowing and dismiss, while the popup is registered. It hops to
     * the UI thread before starting the refresh.
     */
    @Subscribe
    public void updateWheelEvent(UpdateWheelEvent ev) {
        getContext().runOnUiThread(()->getNumber());
    }

    /**
     * Posts only the user id.
     */
    private void getNumber() {
        JsonObject request = new JsonObject();
        request.addProperty("userId", Integer.valueOf(UserCache.userId));

        HttpUtil.doPost("https://voice-api.example/voiceApi/interstellar/chanceNum", request.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is replaced even when parsing yields null. A bad response
                        // therefore disables the buy and rule popups until a later refresh
                        // succeeds.
                        roomWheelNumBean = HttpUtil.parseData(result, RoomWheelNumBean.class);
                        if (roomWheelNumBean != null && roomWheelNumBean.getData() != null) {
                            tv_num.setText(roomWheelNumBean.getData().chanceNum + "");
                            // drawEffect 1 selects the animation switch, and any other value
                            // clears it.
                            iv_switch.setSelected(roomWheelNumBean.getData().drawEffect==1);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 2012 gets the same confirm-then-buy dialog as in luckDraw, here
                        // with a "购买" button label.
                        if (code==2012) {
                            ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(getContext());
                            dialog.show(R.id.dialog_user, message, null, "购买", null);
                            dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int id, Object reserved) {
                                    showBuyPopup();
                                }

                                @Override
                                public void cancel(int id, Object reserved) {
                                }
                            });
                        }else{
                            ToastUtil.show(message);
                        }
                    }
                });
            }
        });
    }
    /**
     * The count is refreshed every time the popup shows, and it starts receiving UpdateWheelEvent
     * from then on.
     */
    @Override
    public void onShowing() {
        getNumber();
        EventBus.getDefault().register(this);
    }

    /**
     * The window is dismissed first, then both animations are stopped with their frames cleared,
     * then the popup unsubscribes from EventBus to match the registration in onShowing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(svga_bg !=null){
            svga_bg.stopAnimation(true);
        }
        if(svga!=null){
            svga.stopAnimation(true);
        }
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
