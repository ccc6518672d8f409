/*
 * Shows the wheel-draw popup: it loads the user's remaining chance count, spends 1, 10 or 100
 * draws per request, plays an SVGA spin, and then feeds the won items into a list that shows them
 * and clears them on a timer. Clicks go through onClick either to luckDraw or to the sibling
 * popups for buying, pool, records, rules and ranking. canClick is the shared lock: onClick sets
 * it false when a draw starts, and each path that ends a draw sets it back. onShowing refreshes
 * the count and registers with EventBus, and dismiss unregisters, so UpdateWheelEvent only
 * refreshes the count while the popup is shown. Won items queue in waitAdd, and two timer loops on
 * mHandler move them into and out of the result list.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.UpdateWheelEvent;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserCenter;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.room.adapter.RoomWheelResultAdapter;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.android.ralrorex.sevenle.network.bean.RoomWheelNumBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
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

public class RoomWheelPopup extends BasePopupWindow implements View.OnClickListener {


    private ImageView iv_add;
    private ImageView iv_blank;
    private TextView tv_num;
    private ImageView iv_rank;
    private ImageView iv_pool;
    private ImageView iv_recorder;
    private ImageView iv_intro;
    private Button iv_one;
    private Button iv_bai;
    private Button iv_ten;
    private SVGAImageView svga_bg;
    private SVGAImageView svga;
    private ImageView iv_wheel;
    private TextView tv_tishen;
    private RelativeLayout rl_content;
    private LinearLayout ll_tips;
    private RecyclerView rv_result;
    /**
     * Last parsed chance-count response, replaced on every successful getNumber. It is null until
     * the first response, and showBuyPopup and showRulePopup read it.
     */
    RoomWheelNumBean roomWheelNumBean;
    RoomWheelResultAdapter roomWheelResultAdapter;
    /**
     * Number of result rows that fit inside rl_content, computed in onCreate. The add loop in
     * showAwardPopup stops inserting while the adapter already holds this many rows.
     */
    int maxCount = 0;
    /**
     * Backing list handed to roomWheelResultAdapter; rows are added and removed through the
     * adapter, not by editing this list directly.
     */
    List<RoomWheelListBean.DataBean> resultList = new ArrayList<>();

    /**
     * False from the moment a draw button is accepted until the request fails, returns nothing, or
     * the spin animation finishes or errors.
     */
    boolean canClick = true;
    /**
     * Run flag for the add loop: 0 means no loop is scheduled, 100 means one is scheduled on
     * mHandler and will pick up anything queued in waitAdd.
     */
    int addIndex = 0;
    /**
     * Run flag for the remove loop, with the same 0 / 100 meaning as addIndex.
     */
    int removeIndex = 0;

    /**
     * Won items that are not yet shown. The add loop drains this from the front, one item per
     * second.
     */
    List<RoomWheelListBean.DataBean> waitAdd = new ArrayList<>();


    /**
     * onCreate runs right after super, once the content view from onCreateContentView exists, so
     * findViewById can resolve the views.
     */
    public RoomWheelPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel);
    }

    /**
     * Binds views and click listeners, sizes the panel, attaches the result adapter, then starts
     * the background animation and the first count request. Example: with a 1080 px wide screen
     * the height is 1080 * 1410 / 1125.0 = 1353.6, truncated to 1353. At density 3, maxCount is
     * (1353 - 450) / 180 = 5 rows.
     */
    protected void onCreate() {
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        tv_num = (TextView) findViewById(R.id.tv_num);
        iv_rank = (ImageView) findViewById(R.id.iv_rank);
        iv_pool = (ImageView) findViewById(R.id.iv_pool);
        iv_recorder = (ImageView) findViewById(R.id.iv_recorder);
        iv_intro = (ImageView) findViewById(R.id.iv_intro);
        iv_one = (Button) findViewById(R.id.iv_one);
        iv_bai = (Button) findViewById(R.id.iv_bai);
        iv_ten = (Button) findViewById(R.id.iv_ten);
        svga_bg = (SVGAImageView) findViewById(R.id.svga_bg);
        svga = (SVGAImageView) findViewById(R.id.svga);
        iv_wheel = (ImageView) findViewById(R.id.iv_wheel);
        tv_tishen = (TextView) findViewById(R.id.tv_tishen);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        ll_tips = (LinearLayout) findViewById(R.id.ll_tips);
        rv_result = (RecyclerView) findViewById(R.id.rv_result);
        iv_one.setOnClickListener(this);
        iv_bai.setOnClickListener(this);
        iv_ten.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        iv_rank.setOnClickListener(this);
        iv_pool.setOnClickListener(this);
        iv_recorder.setOnClickListener(this);
        iv_intro.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Dividing by 1125.0 keeps the product in double, so truncation happens only once, at the
        // int cast.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125.0);
        rl_content.setLayoutParams(layoutParams);
        maxCount = (layoutParams.height - PXUtil.dip2px(150.0F)) / PXUtil.dip2px(60.0F);

        roomWheelResultAdapter = new RoomWheelResultAdapter(R.layout.wheel_result_item, resultList);
        rv_result.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_result.setAdapter(roomWheelResultAdapter);


        showBgSvag();
        getNumber();
    }

    /**
     * Decodes the background SVGA from assets and plays it on svga_bg. The null check guards the
     * asynchronous completion, and decoding failures are only logged.
     */
    private void showBgSvag() {
        SVGAParser parser = new SVGAParser(getContext());
        try {
            parser.decodeFromAssets("wheel_bg.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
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
     * Swaps the static iv_wheel for the animated svga view while the spin plays. When the
     * animation finishes, it restores iv_wheel, releases canClick and hands the won list to
     * showAwardPopup. Both error paths also release canClick, so the draw buttons do not stay
     * locked after a failed decode.
     */
    private void showWheelSvag(List<RoomWheelListBean.DataBean> list) {
        // Clears the last frame once playback stops, so the hidden SVGA view does not keep a stale
        // image.
        svga.setClearsAfterStop(true);
        SVGAParser parser = new SVGAParser(getContext());
        try {
            parser.decodeFromAssets("wheel.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga.setImageDrawable(drawable);
                    svga.startAnimation();
                    svga.setVisibility(View.VISIBLE);
                    iv_wheel.setVisibility(View.GONE);
                    svga.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onFinished() {
                            canClick = true;
                            svga.setVisibility(View.GONE);
                            svga.stopAnimation(true);
                            iv_wheel.setVisibility(View.VISIBLE);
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


    /**
     * Navigation buttons act at once. Each draw button needs both StringUtils.isNotFastClick and
     * canClick, and it drops canClick before sending so a second tap cannot start a parallel draw.
     * iv_bai sends 100 draws and iv_ten sends 10.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            default:
                break;
        }
    }

    /**
     * Posts userId, the draw count and the current room id to the draw endpoint. Both callbacks
     * switch to the UI thread because they touch views and canClick. A non-empty result plays the
     * spin and leaves canClick false until the animation ends; every other outcome resets canClick
     * here.
     */
    private void luckDraw(int num) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("num", num);
        json.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://app-server.example/voiceApi/ferrisWheel/luckDraw", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean bean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // If the response body or its data is null, canClick is reset here, so
                        // the draw buttons stay usable.
                        if (bean != null && bean.getData() != null) {
                            // The count is refreshed whether or not anything was won, since the
                            // draw consumed chances either way.
                            getNumber();
                            if (bean.getData().size() == 0) {
                                canClick = true;
                                ToastUtil.show("您没有抽到任何奖品");
                            } else {
                                showWheelSvag(bean.getData());

                            }
                        } else {
                            canClick = true;
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                        // Code 2012 gets a confirm dialog whose OK button opens the buy popup; any
                        // other failure only shows the server message as a toast.
                        if (code == 2012) {
                            ConfirmNoTitleDialog promptDialog = new ConfirmNoTitleDialog(getContext());
                            promptDialog.show(R.id.dialog_user, error, null, null, null);
                            promptDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int type, Object extra) {
                                    showBuyPopup();
                                }

                                @Override
                                public void cancel(int type, Object extra) {
                                }
                            });
                        } else {
                            ToastUtil.show(error);
                        }
                    }
                });
            }
        });
    }


    /**
     * Opens the prize-pool popup with a transparent background, passing 1 as its second argument.
     */
    private void showPoolPopup() {
        RoomWheelPoolPopup roomWheelPoolPopup = new RoomWheelPoolPopup(getContext(), 1);
        roomWheelPoolPopup.setBackgroundColor(0x00000000);
        roomWheelPoolPopup.showPopupWindow();
    }

    /**
     * Opens the draw-record popup with a transparent background.
     */
    private void showRecorder() {
        RoomWheelRecorderPopup roomWheelRecorderPopup = new RoomWheelRecorderPopup(getContext());
        roomWheelRecorderPopup.setBackgroundColor(0x00000000);
        roomWheelRecorderPopup.showPopupWindow();

    }

    /**
     * Delegates to the hosting activity, so the popup's context must be a RoomActivity or the cast
     * throws ClassCastException.
     */
    private void showRankPopup() {
        ((RoomActivity) getContext()).showRankPopup(1, -1);
    }

    private void showBuyPopup() {

        // Passes the product and price ids from the last chance-count response; the buy popup does
        // not read them, so it also opens before roomWheelNumBean is loaded.
        RoomWheelNumBean.DataBean numData = roomWheelNumBean == null || roomWheelNumBean.getData() == null ? new RoomWheelNumBean.DataBean() : roomWheelNumBean.getData();
        RoomWheelBuyPopup roomWheelBuyPopup = new RoomWheelBuyPopup(getContext(), numData.productId, numData.priceId);
        roomWheelBuyPopup.setBackgroundColor(0x00000000);
        roomWheelBuyPopup.setAdjustInputMethod(false);
        roomWheelBuyPopup.showPopupWindow();
    }


    /**
     * Queues the won items, then starts the display loops only if no add loop is running; a
     * running loop just picks up the extra items. The add loop shows the first item at once, then
     * moves one item per second while there is room. The remove loop starts 3 s later and drops
     * the oldest row each second. Example with 3 items and maxCount 5: items appear at 0, 1 and 2
     * s, the add loop stops at 3 s, and rows disappear at 3, 4 and 5 s. The list must be
     * non-empty; luckDraw only plays the spin for non-empty results.
     */
    private void showAwardPopup(List<RoomWheelListBean.DataBean> list) {
        waitAdd.addAll(list);
        if (addIndex == 0) {
            roomWheelResultAdapter.addData(waitAdd.get(0));
            waitAdd.remove(0);
            addIndex = 100;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (waitAdd.size() > 0) {
                            // When the list is full, the item stays in waitAdd and the loop
                            // retries a second later, after the remove loop has freed a row.
                            if (roomWheelResultAdapter.getData().size() < maxCount) {
                                roomWheelResultAdapter.addData(waitAdd.get(0));
                                waitAdd.remove(0);
                            }
                            mHandler.postDelayed(this, 1000);
                        } else {
                            addIndex = 0;
                        }
                    } catch (Exception e) {
                        addIndex = 0;
                        e.printStackTrace();
                    }
                }
            }, 1000);

            // The remove loop is started only from here, so it begins only when a new add loop
            // starts and no remove loop is already scheduled.
            if (removeIndex == 0) {
                removeIndex = 100;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (roomWheelResultAdapter.getData().size() > 0) {
                            roomWheelResultAdapter.remove(0);
                            if (roomWheelResultAdapter.getData().size() > 0) {
                                mHandler.postDelayed(this, 1000);
                            } else {
                                removeIndex = 0;

                            }
                        } else {
                            removeIndex = 0;
                        }
                    }
                }, 3000);
            }
        }

    }

    /**
     * Does nothing until a chance-count response has loaded, because the rules page address comes
     * from that response's activityUrl.
     */
    private void showRulePopup() {
        if (roomWheelNumBean == null || roomWheelNumBean.getData() == null) {
            return;
        }
        RoomWheelRulePopup roomWheelRulePopup = new RoomWheelRulePopup(getContext(), roomWheelNumBean.getData().activityUrl);
        roomWheelRulePopup.setBackgroundColor(0x00000000);
        roomWheelRulePopup.showPopupWindow();
    }

    /**
     * Delivered only between onShowing and dismiss. It posts to the UI thread because getNumber's
     * callbacks update views and the event may arrive on another thread.
     */
    @Subscribe
    public void updateWheelEvent(UpdateWheelEvent updateWheelEvent) {
        getContext().runOnUiThread(() -> getNumber());
    }

    /**
     * Posts userId to the chance-count endpoint and shows chanceNum in tv_num. The tips row is
     * shown only when the response carries non-empty tips. A failure with code 2012 offers a
     * dialog whose OK button opens the buy popup; other failures show a toast.
     */
    private void getNumber() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://app-server.example/voiceApi/ferrisWheel/chanceNum", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is overwritten even when parsing yields null, which makes the
                        // rules popup unavailable until a later request succeeds.
                        roomWheelNumBean = HttpUtil.parseData(result, RoomWheelNumBean.class);
                        if (roomWheelNumBean != null && roomWheelNumBean.getData() != null) {
                            tv_num.setText(roomWheelNumBean.getData().chanceNum + "");
                            //设置提醒语
                            if (TextUtils.isEmpty(roomWheelNumBean.getData().tips)) {
                                ll_tips.setVisibility(View.GONE);
                            } else {
                                ll_tips.setVisibility(View.VISIBLE);
                                tv_tishen.setText(roomWheelNumBean.getData().tips);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 2012) {
                            ConfirmNoTitleDialog promptResourceDialog = new ConfirmNoTitleDialog(getContext());
                            promptResourceDialog.show(R.id.dialog_user, error, null, "购买", null);
                            promptResourceDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                                @Override
                                public void ok(int type, Object extra) {
                                    showBuyPopup();
                                }

                                @Override
                                public void cancel(int type, Object extra) {
                                }
                            });
                        } else {
                            ToastUtil.show(error);
                        }
                    }
                });

            }
        });
    }
    /**
     * 用户中心信息
     */
    public void getUserData() {
        // Fetches the user's detail record and writes its diamond count into tv_num, the same view
        // that getNumber fills with the chance count, so whichever response arrives last is what
        // shows.
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://app-server.example/userApi/user/getDetail", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        HttpResponseUserCenter responseUserCenter = HttpUtil.parseData(result, HttpResponseUserCenter.class);
                        PersonCenterBean bean = responseUserCenter.getDataBean();
                        tv_num.setText(String.valueOf(bean.getDiamond()));
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Refreshes the count on every show and starts receiving UpdateWheelEvent, which dismiss stops
     * again.
     */
    @Override
    public void onShowing() {
        getNumber();
        EventBus.getDefault().register(this);
    }

    /**
     * Clears queued results so they are not shown the next time the popup opens, stops the looping
     * background animation, and unregisters from EventBus to match the registration in onShowing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        waitAdd.clear();
        if (svga_bg != null) {
            svga_bg.stopAnimation(true);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to the Looper of the thread that builds the popup; both result loops post on it.
     */
    Handler mHandler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
