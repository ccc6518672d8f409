/*
 * Lets the user pick two occupants of the current room's mic seats and start a PK contest between
 * them through PKPresenter.createPK. doInitViews maps the nine MicView widgets to seat indexes
 * 0–8, reads the seat list from NewRoomManager and fills the views. Tapping an occupied seat
 * stores its index in the tag of the left or right avatar; those tags are the only record of who
 * is picked. The mode is kept in type and the duration in timeCount, which the PKSelectTimeDialog
 * callback sets. The start button checks that a duration and both sides are chosen before calling
 * the presenter.
 */
package com.android.ralrorex.sevenle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.PKPresenter;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.activity.view.IViewPk;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.MicView;
import com.android.ralrorex.sevenle.dialog.PKSelectTimeDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.request.HttpRequestPk;
import com.android.ralrorex.sevenle.module.room.MicIndexInfo;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

public class PKActivity extends BaseNewActivity<PKPresenter> implements  IViewPk,PKSelectTimeDialog.PKSelectTimeDialogCallback {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.mic_0)
    MicView mic0;
    @BindView(R.id.mic_1)
    MicView mic1;
    @BindView(R.id.mic_2)
    MicView mic2;
    @BindView(R.id.mic_3)
    MicView mic3;
    @BindView(R.id.mic_4)
    MicView mic4;
    @BindView(R.id.mic_5)
    MicView mic5;
    @BindView(R.id.mic_6)
    MicView mic6;
    @BindView(R.id.mic_7)
    MicView mic7;
    @BindView(R.id.mic_8)
    MicView mic8;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_1)
    ImageView ivRight;
    @BindView(R.id.ll_mics)
    LinearLayout llMics;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_meili)
    RelativeLayout llMeili;
    @BindView(R.id.ll_renqi)
    RelativeLayout llRenqi;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.ll_time)
    RelativeLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.line_0)
    LinearLayout line0;
    @BindView(R.id.line_1)
    LinearLayout line1;
    @BindView(R.id.line_2)
    LinearLayout line2;
    @BindView(R.id.iv_left_gou)
    ImageView ivLeftGou;
    @BindView(R.id.iv_right_gou)
    ImageView ivRightGou;
    /**
     * Contest mode passed to createPK. It starts as PK_MEILI to match the meili tab selected in
     * doInitViews, and only the two tab clicks change it.
     */
    private int type = HttpRequestPk.PK_MEILI;

    /**
     * Chosen duration in minutes, written by setPKTime. Start multiplies it by 60, so 5 is sent as
     * 300.
     */
    private int timeCount  = 1;
    /**
     * Seat snapshot read once in doInitViews. The seat click listener takes avatar URLs from its
     * statusList.
     */
    MicIndexInfo micIndexInfo;

    /**
     * Built on the first showTimeDialog call and reused after that.
     */
    PKSelectTimeDialog mPKSelectTimeDialog;

    /**
     * Maps a seat index to its MicView. initVoiceChatManager fills it, and updateMic looks each
     * seat up here by position, so initVoiceChatManager must run first.
     */
    private SparseArray<MicView> sparseArray = new SparseArray<>(9);
    /**
     * doInitViews replaces this with micIndexInfo.statusList, so from then on both fields point at
     * the same list. Start reads the two chosen users from it using the indexes held in the avatar
     * tags.
     */
    private List<MicStatus> micStatusList = new ArrayList<>(9);

    public static void start(Context context) {
        Intent starter = new Intent(context, PKActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setStatusBar() {
        //设置状态栏颜色并使用light模式
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_pk);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("PK赛");
        llMeili.setSelected(true);
        llRenqi.setSelected(false);
        // Must run before updateMic, which fetches every MicView from sparseArray by its list
        // position.
        initVoiceChatManager();
        //获取当前房间用户信息
        micIndexInfo = NewRoomManager.getInstance().getMicIndexInfo();
        micStatusList = micIndexInfo.statusList;
        updateMic(micStatusList);
        //只有5个麦位时隐藏line2
        if(micIndexInfo.statusList.size() == 5){
            line2.setVisibility(View.GONE);
        } else {
            line2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets each seat's seatId to its list position, overwriting any earlier value, then gives each
     * status to the MicView at the same index. For example, the third entry gets seatId "2" and is
     * shown in mic2.
     */
    private void updateMic(List<MicStatus> micStatusList) {
        for(int i =0;i < micStatusList.size(); i++){
            micStatusList.get(i).seatId = String.valueOf(i);
        }

        for(int i = 0; i < micStatusList.size(); i++){
            MicView micView = sparseArray.get(i);
            /**更新数据*/
            micView.setUserData(micStatusList.get(i));
            //如果没有头像,填充默认头像
            if(TextUtils.isEmpty(micStatusList.get(i).thumbIconUrl)){
                // This default image is requested after setUserData, so it is the last image load
                // issued for that avatar.
                ImageLoad.loadImage(getActivity_(), R.drawable.pk_hua_ic, micView.avatar);
            }
        }
    }

    @Override
    public void doRegisterSubViews() {
        // The iv_back view must implement IViewBase for this cast to succeed.
        registerSubView(
                (IViewBase) find_view(R.id.iv_back)
        );
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new PKPresenter(this,this));
    }


    /**
     * Avatar tags hold the selected seat index as an Integer, and null means the slot is empty.
     * Every branch below reads or changes those tags.
     */
    @OnClick({R.id.iv_left, R.id.iv_right_1, R.id.tv_start, R.id.ll_time, R.id.ll_meili, R.id.ll_renqi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Tapping a filled avatar clears it: the tag goes back to null and a transparent
                // image replaces the photo.
                if (ivLeft.getTag() != null) {
                    ivLeft.setTag(null);
                    ImageLoad.loadImageCircle(getActivity_(), R.color.transparent, ivLeft);
                }
                break;
            case R.id.iv_right_1:
                if (ivRight.getTag() != null) {
                    ivRight.setTag(null);
                    ImageLoad.loadImageCircle(getActivity_(), R.color.transparent, ivRight);
                }
                break;
            case R.id.ll_meili:
                // The two tabs and their check marks stay mutually exclusive, and type records
                // which mode is chosen.
                llMeili.setSelected(true);
                llRenqi.setSelected(false);
                type =  HttpRequestPk.PK_MEILI;
                ivLeftGou.setVisibility(View.VISIBLE);
                ivRightGou.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_renqi:
                llMeili.setSelected(false);
                llRenqi.setSelected(true);
                type =  HttpRequestPk.PK_RENQI;
                ivLeftGou.setVisibility(View.INVISIBLE);
                ivRightGou.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_start:
                // Rapid repeat taps are dropped here, before any validation runs.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // The time label acts as the "duration chosen" flag. setPKTime is what fills it,
                // for example 3 becomes "3分钟".
                if(TextUtils.isEmpty(tvTime.getText().toString())){
                    ToastUtil.show("请选择PK时长");
                    return;
                }
                // Both tags must hold a seat index. Each tag is unboxed to int and used as an
                // index into micStatusList to pick the two users and their statuses. The duration
                // is sent as timeCount * 60.
                if(ivLeft.getTag() == null || ivRight.getTag() == null){
                    ToastUtil.show("请选择PK人");
                    return;
                }

                //开始发起pk
                getPresenter().createPK(NewRoomManager.getInstance().getRoomId(),
                        UserCache.userId,
                        micStatusList.get((int)ivLeft.getTag()).userId,
                        micStatusList.get((int)ivRight.getTag()).userId,
                        type,
                        timeCount * 60,micStatusList.get((int)ivLeft.getTag()),micStatusList.get((int)ivRight.getTag()));
                break;
            case R.id.ll_time:
                showTimeDialog();
                break;
        }
    }

    /**
     * 点击麦位头像
     */
    private final View.OnClickListener micIndexListener = (v)->{
        // The tag is the seat index 0–8 set in initVoiceChatManager, and taps on empty seats are
        // ignored. Otherwise a tap toggles selection: tapping a seat already in a slot clears that
        // slot, a new seat fills left first and then right, and a third seat while both slots are
        // full changes nothing.
        int index = (int) v.getTag();
        MicView micView = sparseArray.get(index);
        Logger.d("麦序下标" + index);
        if(!micView.isEmpty()){
            // Trace, starting with both slots empty: tap 2 gives left=2; tap 5 gives right=5; tap
            // 7 does nothing; tap 2 clears left; tap 7 gives left=7 because 7 differs from right's
            // 5.
            if(ivLeft.getTag() == null){
                if (ivRight.getTag() == null) {
                    //ivLeft和ivRight都空的
                    ImageLoad.loadImageCircle(getActivity_(), micIndexInfo.statusList.get(Integer.parseInt(micView.getTag().toString())).thumbIconUrl, ivLeft);
                    ivLeft.setTag(micView.getTag());
                } else {
                    //ivLeft为空ivRight不为空的
                    if((int) ivRight.getTag() == (int) micView.getTag()){
                        ImageLoad.loadImageCircle(getActivity_(), R.color.transparent, ivRight);
                        ivRight.setTag(null);
                    }else if((int) ivRight.getTag() != (int) micView.getTag()){
                        ImageLoad.loadImageCircle(getActivity_(), micIndexInfo.statusList.get(Integer.parseInt(micView.getTag().toString())).thumbIconUrl, ivLeft);
                        ivLeft.setTag(micView.getTag());
                    }
                }
            }else{//不为空的
                if((int) ivLeft.getTag() == (int) micView.getTag()){
                    ImageLoad.loadImageCircle(getActivity_(), R.color.transparent, ivLeft);
                    ivLeft.setTag(null);
                } else {
                    if (ivRight.getTag() == null) {
                        //左侧有值,右侧无值的
                        ImageLoad.loadImageCircle(getActivity_(), micIndexInfo.statusList.get(Integer.parseInt(micView.getTag().toString())).thumbIconUrl, ivRight);
                        ivRight.setTag(micView.getTag());
                    } else {
                        //左右都不为空
                        if((int) ivRight.getTag() == (int) micView.getTag()){
                            ImageLoad.loadImageCircle(getActivity_(), R.color.transparent, ivRight);
                            ivRight.setTag(null);
                        }
                    }
                }
            }
        }
    };

    /**
     * Sets up the seat-to-view mapping in both directions: sparseArray finds a view by index, and
     * each view's tag gives its index back. One shared listener serves all nine views.
     */
    private void initVoiceChatManager() {
        sparseArray.put(0, mic0);
        sparseArray.put(1, mic1);
        sparseArray.put(2, mic2);
        sparseArray.put(3, mic3);
        sparseArray.put(4, mic4);
        sparseArray.put(5, mic5);
        sparseArray.put(6, mic6);
        sparseArray.put(7, mic7);
        sparseArray.put(8, mic8);

        mic0.setTag(0);
        mic1.setTag(1);
        mic2.setTag(2);
        mic3.setTag(3);
        mic4.setTag(4);
        mic5.setTag(5);
        mic6.setTag(6);
        mic7.setTag(7);
        mic8.setTag(8);

        mic0.setOnClickListener(micIndexListener);
        mic1.setOnClickListener(micIndexListener);
        mic2.setOnClickListener(micIndexListener);
        mic3.setOnClickListener(micIndexListener);
        mic4.setOnClickListener(micIndexListener);
        mic5.setOnClickListener(micIndexListener);
        mic6.setOnClickListener(micIndexListener);
        mic7.setOnClickListener(micIndexListener);
        mic8.setOnClickListener(micIndexListener);
    }

    /**
     * The dialog is created once with this activity as its callback, so later taps reopen the same
     * instance.
     */
    private void showTimeDialog() {
        if (mPKSelectTimeDialog == null) {
            mPKSelectTimeDialog = new PKSelectTimeDialog(PKActivity.this);
            mPKSelectTimeDialog.setCallback(this);
        }
        mPKSelectTimeDialog.show();
    }

    @Override
    public void setPKTime(int timeCount) {
        tvTime.setText(timeCount+"分钟");
        this.timeCount = timeCount;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass's creation work falls inside the
        // traced span, which activityCreateEndIns then closes.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
