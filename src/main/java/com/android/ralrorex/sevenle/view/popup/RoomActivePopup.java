/*
 * Shows a full-width popup where the user draws 1, 10 or 100 times from a room prize pool, sees a
 * balance, and watches prize animations. Showing the popup calls getNumber, which loads the
 * balance, the effect switch, the pool type and either a progress percentage or a countdown. The
 * pool type picks the background image and SVGA file. A draw button clears canClick and calls
 * luckDraw; its prizes either pass through an opening SVGA when the effect switch is selected, or
 * go straight to showAwardPopup, which animates them from a queue every 500 ms. onShowing
 * registers with EventBus and dismiss unregisters, stops the countdown and empties the queue.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.VerticalBottleAnimationView;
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
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.TimeUtils;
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

public class RoomActivePopup extends BasePopupWindow implements View.OnClickListener {
    public static final int X = 0;
    public static final int Y = 1;
    private ImageView iv_add;
    private ImageView iv_blank;
    private TextView tv_num;
    private ImageView iv_rank;
    private ImageView iv_pool;
    private ImageView iv_recorder;
    private ImageView iv_intro;
    private Button iv_one;
    private ImageView iv_type;
    private Button iv_bai;
    private Button iv_ten;
    private RelativeLayout rl_content;
    private LinearLayout ll_progress;
    private ImageView iv_progress;
    private TextView tv_progress;
    private SVGAImageView svga_bg;
    private SVGAImageView svga;
    private FrameLayout animationContainer;
    private ImageView iv_switch;
    /**
     * Held statically and reassigned by each onCreate; mRunnable writes the formatted countdown
     * into whatever view this currently points at.
     */
    private static TextView tv_left_time;
    private LinearLayout ll_left_time;
    /**
     * Pool type copied from the server's poolType. 0 means nothing loaded yet, so the first
     * successful getNumber always applies background and animation; 1 selects the room_active
     * assets, any other value the room_activing ones.
     */
    private int type = 0;
    /**
     * Cleared when a draw starts and set back on every ending path of luckDraw and showWheelSvag,
     * so draw taps are ignored while one draw is in progress.
     */
    boolean canClick = true;
    /**
     * addIndex acts as a flag for showAwardPopup: 0 while no prize loop is running, 100 while one
     * is.
     */
    int addIndex = 0, removeIndex = 0;
    /**
     * Prize entries still waiting to be animated; showAwardPopup appends here and the loop takes
     * entries from the front.
     */
    List<RoomWheelListBean.DataBean> waitAdd = new ArrayList<>();
    /**
     * Static handler shared by the countdown runnable and the prize loop, tied to the looper of
     * the thread that initialises the class.
     */
    public static Handler mHandler = new Handler();
    /**
     * Latest successful result of getNumber; showRulePopup reads the rule page address from it and
     * does nothing until it is loaded.
     */
    RoomWheelNumBean roomWheelNumBean;

    public RoomActivePopup(@NonNull Context context) {
        super(context);

        // Binds views and listeners right after construction so they exist before the popup is
        // first shown.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_active_popup);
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
        tv_left_time = findViewById(R.id.tv_left_time);
        ll_left_time = findViewById(R.id.ll_left_time);
        tv_progress = findViewById(R.id.tv_progress);
        rl_content = findViewById(R.id.rl_content);
        animationContainer = findViewById(R.id.container);
        iv_type = findViewById(R.id.iv_type);
        iv_switch = findViewById(R.id.iv_switch);
        iv_progress = findViewById(R.id.iv_progress);
        ll_progress = findViewById(R.id.ll_progress);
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
        // Fills the screen width and keeps the 1125:1410 ratio of the background art; a 1080 px
        // wide screen gives 1080 * 1410 / 1125.0 = 1353.6, cast down to 1353 px high.
        ViewGroup.LayoutParams params = rl_content.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125.0);
        rl_content.setLayoutParams(params);
    }

    /**
     * Decodes the pool background SVGA from assets and loops it in svga_bg. getNumber calls this
     * only when the pool type is first loaded or changes, so the background is not restarted on
     * every refresh.
     */
    private void showBgSvag() {
        SVGAParser parser = new SVGAParser(getContext());
        try {
            parser.decodeFromAssets(type == 1 ? "room_active.svga" : "room_activing.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    // Parsing finishes asynchronously, so the view is checked before use;
                    // stepToFrame(0, true) restarts playback from the first frame.
                    if (svga_bg != null) {
                        svga_bg.setVideoItem(videoItem);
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
     * Plays the one-shot opening animation over the popup before prizes appear. canClick is
     * restored only when it finishes or fails, so the draw buttons stay locked for its whole
     * length.
     */
    private void showWheelSvag(List<RoomWheelListBean.DataBean> data) {
        SVGAParser parser = new SVGAParser(getContext());
        try {
            parser.decodeFromAssets("room_active_open.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.startAnimation();
                    svga.setVisibility(View.VISIBLE);
                    svga.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            canClick = true;
                            svga.setVisibility(View.GONE);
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
                    canClick = true;
                }
            });
        } catch (Exception e) {
            // A decode that throws at once also unlocks the buttons, otherwise no further draw
            // could start.
            canClick = true;
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Each of the three draw buttons has the same guard: a fast-click check plus canClick,
        // which is cleared before the request so later taps are ignored until the draw ends.
        switch (view.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_one:
                if (StringUtils.isNotFastClick() && canClick) {
                    canClick = false;
                    luckDraw(1);
                }
                break;
            case R.id.iv_bai:
                if (StringUtils.isNotFastClick() && canClick) {
                    canClick = false;
                    luckDraw(100);
                }
                break;
            case R.id.iv_ten:
                if (StringUtils.isNotFastClick() && canClick) {
                    canClick = false;
                    luckDraw(10);
                }
                break;
            case R.id.iv_add:
                showBuyPopup();
                break;
            case R.id.iv_rank:
                showRankPopup();
                break;
            case R.id.iv_recorder:
                showRecorder();
                break;
            case R.id.iv_pool:
                showPoolPopup();
                break;
            case R.id.iv_intro:
                showRulePopup();
                break;
            case R.id.iv_switch:
                // Sends the opposite of the current switch state; the switch itself changes only
                // after the server accepts it.
                effects(iv_switch.isSelected()?0:1);
                break;
            default:
                break;
        }
    }

    /**
     * Posts a draw of num entries for the current user and room. On success the parsed prize list
     * picks the path: an empty list shows a toast, a selected effect switch plays the opening
     * animation first, otherwise prizes animate at once; in each success case getNumber then
     * refreshes the balance and pool state. On failure canClick is restored, code 2012 opens a
     * confirm dialog whose OK opens the buy popup, and other codes show the message.
     */
    private void luckDraw(int num) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("userId", Integer.valueOf(UserCache.userId));
        requestBody.addProperty("num", num);
        requestBody.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://voice.example/voiceApi/midAutumn/luckDraw", requestBody.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The network callback may run off the main thread, so all view and state work is
                // moved onto the UI thread of the hosting activity.
                if (getContext() != null)
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RoomWheelListBean bean = (RoomWheelListBean) HttpUtil.parseData(result, RoomWheelListBean.class);
                            // A null bean or null data still unlocks the buttons, so an unparsable
                            // response doesn't leave the popup stuck.
                            if (bean != null && bean.getData() != null) {
                                if (bean.getData().size() == 0) {
                                    canClick = true;
                                    ToastUtil.show("您没有抽到任何奖品");
                                } else {
                                    // The effect switch state decides whether canClick waits for
                                    // the opening animation or is restored right away.
                                    if (iv_switch.isSelected()) {
                                        showWheelSvag(bean.getData());
                                    } else {
                                        canClick = true;
                                        showAwardPopup(bean.getData());
                                    }

                                }
                            } else {
                                canClick = true;
                            }
                            // Refreshes the balance after any parsed success, so the shown count
                            // reflects what the draw spent.
                            getNumber();
                        }
                    });
            }

            @Override
            public void onFailure(int code, String message) {
                if (getContext() != null)
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canClick = true;
                            if (code == 2012) {
                                ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(getContext());
                                confirmDialog.show(R.id.dialog_user, message, null, null, null);
                                confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                    @Override
                                    public void ok(int id, Object var) {
                                        showBuyPopup();
                                    }

                                    @Override
                                    public void cancel(int id, Object var) {

                                    }
                                });
                            } else {
                                ToastUtil.show(message);
                            }

                        }
                    });
            }
        });
    }

    /**
     * Saves the draw-effect preference, type 1 meaning on and 0 off. The local switch mirrors type
     * only after a successful response; on failure it stays as it was and the message is shown.
     * This parameter shadows the pool-type field.
     */
    private void effects(int type) {
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("userId", Integer.valueOf(UserCache.userId));
        requestBody.addProperty("type", type);
        requestBody.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://voice.example/voiceApi/midAutumn/set/effects", requestBody.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getContext() != null)
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_switch.setSelected(type == 1);
                        }
                    });
            }

            @Override
            public void onFailure(int code, String message) {
                if (getContext() != null)
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
            }
        });
    }

    private void showPoolPopup() {
        // Pool, record and buy screens open as separate popups with a transparent background; the
        // pool and record popups both get the value 3.
        RoomWheelPoolPopup roomPointPopup = new RoomWheelPoolPopup(getContext(), 3);
        roomPointPopup.setBackgroundColor(Color.TRANSPARENT);
        roomPointPopup.showPopupWindow();
    }

    private void showRecorder() {
        RoomBottleRecorderPopup recorderPopup = new RoomBottleRecorderPopup(getContext(), 3);
        recorderPopup.setBackgroundColor(Color.TRANSPARENT);
        recorderPopup.showPopupWindow();
    }

    /**
     * Delegates to the hosting activity, passing 3 and the current pool type; the cast needs the
     * popup's context to be a RoomActivity.
     */
    private void showRankPopup() {
        ((RoomActivity) getContext()).showRankPopup(3,type);
    }

    private void showBuyPopup() {
        RoomCrashPopup roomPointPopup = new RoomCrashPopup(getContext());
        roomPointPopup.setBackgroundColor(Color.TRANSPARENT);
        roomPointPopup.showPopupWindow();
    }

    /**
     * Queues prizes and, when no loop is running, animates the first at once and then one more
     * every 500 ms until the queue is empty, when addIndex drops back to 0. Calls made during a
     * running loop only append, so a later draw's prizes join that loop. Three prizes animate at
     * 0, 500 and 1000 ms, and the run at 1500 ms ends the loop.
     */
    private void showAwardPopup(List<RoomWheelListBean.DataBean> awardlist) {
        try {
            // Callers pass a non-empty list, since luckDraw stops the empty case earlier; get(0)
            // relies on that.
            waitAdd.addAll(awardlist);
            if (addIndex == 0) {
                showNormalAnimation(waitAdd.get(0).giftUrl);
                waitAdd.remove(0);
                addIndex = 100;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (waitAdd.size() > 0) {
                                showNormalAnimation(waitAdd.get(0).giftUrl);
                                waitAdd.remove(0);
                                // Re-posts itself instead of scheduling all prizes up front, so
                                // prizes appended later are picked up.
                                mHandler.postDelayed(this, 500);
                            } else {
                                addIndex = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a 60 dp animation view to the container and moves the prize image from the container's
     * bottom centre to its top centre in window coordinates. With the container at window (0, 400)
     * and 1080 by 600 px, it moves from (540, 1000) to (540, 400). The end callback removes the
     * view so finished views don't pile up.
     */
    private void showNormalAnimation(String url) {
        Integer[] viewFrom = new Integer[2];
        VerticalBottleAnimationView verticalBottleAnimationView = new VerticalBottleAnimationView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PXUtil.dip2px(60), PXUtil.dip2px(60));
        animationContainer.addView(verticalBottleAnimationView, params);
        int[] location = {0, 0};
        animationContainer.getLocationInWindow(location);
        viewFrom[0] = location[0] + animationContainer.getWidth() / 2;
        viewFrom[1] = location[1] + animationContainer.getHeight();
        Integer[] viewTo = {location[0] + animationContainer.getWidth() / 2, location[1]};
        verticalBottleAnimationView.showAnimation(url, location, viewFrom, viewTo, null, 0);
        verticalBottleAnimationView.setAnimationCallback(() -> {
            animationContainer.removeView(verticalBottleAnimationView);
        });
    }

    private void showRulePopup() {
        // The rule page address only exists after getNumber has succeeded once.
        if (roomWheelNumBean == null || roomWheelNumBean.getData() == null) {
            return;
        }
        RoomWheelRulePopup rulePopup = new RoomWheelRulePopup(getContext(), roomWheelNumBean.getData().activityUrl);
        rulePopup.setBackgroundColor(Color.TRANSPARENT);
        rulePopup.showPopupWindow();
    }

    /**
     * EventBus subscriber, live between onShowing and dismiss; each UpdateWheelEvent refreshes the
     * numbers on the UI thread.
     */
    @Subscribe
    public void updateWheelEvent(UpdateWheelEvent event) {
        getContext().runOnUiThread(() -> {
            getNumber();
        });
    }

    /**
     * Loads the user's balance and pool state. Any pending countdown tick is removed first so a
     * refresh doesn't add a second tick chain. On success it sets the balance text and effect
     * switch, reapplies background and SVGA only on first load or pool change, then shows the
     * progress bar through setBillie for poolType 1, otherwise the countdown started from the
     * server's remainingTime.
     */
    private void getNumber() {
        mHandler.removeCallbacks(mRunnable);
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://voice.example/voiceApi/midAutumn/chanceNum", requestBody.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getContext() != null)
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            roomWheelNumBean = (RoomWheelNumBean) HttpUtil.parseData(result, RoomWheelNumBean.class);
                            if (roomWheelNumBean != null && roomWheelNumBean.getData() != null) {
                                tv_num.setText(roomWheelNumBean.getData().diamond + "");
                                iv_switch.setSelected(roomWheelNumBean.getData().drawEffect == 1);
                                // type 0 forces the first load; afterwards only a changed poolType
                                // redraws the background, avoiding a restart of the looping SVGA
                                // on each refresh.
                                if (type == 0 || type != roomWheelNumBean.getData().poolType) {
                                    type = roomWheelNumBean.getData().poolType;
                                    setBtnAndBg();
                                    showBgSvag();
                                }
                                if (roomWheelNumBean.getData().poolType == 1) {
                                    ll_progress.setVisibility(View.VISIBLE);
                                    ll_left_time.setVisibility(View.GONE);
                                    setBillie(roomWheelNumBean.getData().billie);
                                } else {
                                    ll_progress.setVisibility(View.GONE);
                                    ll_left_time.setVisibility(View.VISIBLE);
                                    remainingTime = roomWheelNumBean.getData().remainingTime;
                                    tv_left_time.setText(TimeUtils.second2Date2(remainingTime));
                                    // Starts the one-second tick chain that mRunnable keeps going
                                    // until the time runs out.
                                    mHandler.postDelayed(mRunnable, 1000);
                                }
                            }
                        }
                    });
            }

            @Override
            public void onFailure(int code, String message) {
                if (getContext() != null)
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same 2012 handling as luckDraw, except the dialog receives an extra
                            // text argument.
                            if (code == 2012) {
                                ConfirmNoTitleDialog confirmDialog = new ConfirmNoTitleDialog(getContext());
                                confirmDialog.show(R.id.dialog_user, message, null, "购买", null);
                                confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                    @Override
                                    public void ok(int id, Object var) {
                                        showBuyPopup();
                                    }

                                    @Override
                                    public void cancel(int id, Object var) {

                                    }
                                });
                            } else {
                                ToastUtil.show(message);
                            }
                        }
                    });
            }
        });
    }

    /**
     * Static countdown state: remainingTime counts seconds shown through second2Date2, lastSetTime
     * holds the wall-clock milliseconds of the last tick.
     */
    static long lastSetTime;
    static long remainingTime;
    /**
     * Ticks about once a second. The 900 ms guard drops a run that comes too soon after the last
     * tick, so an extra posted copy doesn't speed up the countdown. Below zero it asks the server
     * again through getNumber instead of showing a negative time: from 1 a tick shows 0, and the
     * next goes to -1 and triggers getNumber.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastSetTime > 900) {
                lastSetTime = System.currentTimeMillis();
                remainingTime -= 1;
                Logger.d("remainingTime==>" + remainingTime);
                if (remainingTime < 0) {
                    getNumber();
                } else {
                    tv_left_time.setText(TimeUtils.second2Date2(remainingTime));
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    private void setBtnAndBg() {
        // type 1 uses the room_active background, any other value the room_activing one, matching
        // the SVGA choice in showBgSvag.
        rl_content.setBackgroundResource(type == 1 ? R.mipmap.room_active_bg : R.mipmap.room_activing_bg);
    }

    @Override
    public void onShowing() {
        getNumber();
        // Registered on every show, paired with the unregister in dismiss.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the countdown and empties the prize queue. A prize loop already posted still runs
        // once more, finds waitAdd empty and resets addIndex to 0.
        mHandler.removeCallbacks(mRunnable);
        waitAdd.clear();
        if (svga_bg != null)
            svga_bg.stopAnimation(true);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sizes the progress bar for a percentage: 190 dp times billie/100 plus a 20 dp base, kept
     * between 20 and 190 dp, with a 5 dp left margin once billie is above 0. The division by 100
     * happens before the multiply: at density 2.0, 190 dp is 380 px, 380 / 100 = 3, and billie 50
     * gives 150 + 40 = 190 px. A negative value triggers a refresh through getNumber.
     */
    public void setBillie(int billie) {
        if (billie > -1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_progress.getLayoutParams();
            params.width = PXUtil.dip2px(190) / 100 * billie;
            params.width = params.width + PXUtil.dip2px(20);
            if (params.width < PXUtil.dip2px(20)) {
                params.width = PXUtil.dip2px(20);
            }
            if (billie > 0) {
                params.leftMargin = PXUtil.dip2px(5);
            }
            if (params.width > PXUtil.dip2px(190)) {
                params.width = PXUtil.dip2px(190);
            }
            iv_progress.setLayoutParams(params);
            tv_progress.setText(billie + "%");
        } else {
            getNumber();
        }
    }
}
