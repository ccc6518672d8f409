/*
 * Screen where a user enters a gold total and a recipient count for a room red packet, checks
 * them, and hands a request to RoomRedPackagePresenter. The presenter answers through
 * roomSendRedPackageSuccess or roomSendRedPackageFail. A success either returns the response to
 * the launching activity as an OK result or, for reply codes 8001 and 8002, opens a ConfirmDialog
 * that leads to the store or to a diamond-for-gold exchange. The exchange reads its gold amount
 * from the response kept in the bean field. User details are also fetched once at start into
 * mPersonCenterBean.
 */
package com.android.ralrorex.sevenle.module.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigInteger;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmDialog;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserCenter;
import com.android.ralrorex.sevenle.module.mine.StoreActivity;
import com.android.ralrorex.sevenle.module.room.contract.RoomRedPackageContract;
import com.android.ralrorex.sevenle.module.room.presenter.RoomRedPackagePresenter;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class RoomRedPackageActivity extends BaseActivity implements RoomRedPackageContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_gold)
    EditText mEtGold;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.tv_give_red_package)
    TextView mTvGiveRedPackage;

    /**
     * Extra key shared by start, which writes the room id, and initData, which reads it back.
     */
    private static final String KEY_ROOM_ID = "room_id";

    public NBSTraceUnit _nbs_trace;

    /**
     * Created in initPresenter and set to null in onDestroyActivity; onClick checks it for null
     * before sending.
     */
    private RoomRedPackagePresenter mPresenter;

    /**
     * Both are read from SharedPreferences in initData. The token goes to the presenter call and
     * the user id into the request bean, while the HTTP calls in this class take the id from
     * UserCache instead.
     */
    private String mToken;
    private String mUserId;

    private String mRoomId;

    /**
     * Uses startActivityForResult so the caller gets requestCode back with RESULT_OK and the
     * serialized "redPackageBean" extra when a send succeeds without code 8001 or 8002.
     */
    public static void start(Activity activity, String roomId, int requestCode) {
        Intent intent = new Intent(activity, RoomRedPackageActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initToolBar() {
        // The light status bar flag exists only from API 23 (M); it makes the status-bar icons
        // dark, and it takes effect only while the window draws the system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomRedPackagePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the extra, mRoomId stays null and goes into the request bean that way.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // Nothing on this screen waits for this call; its result only fills mPersonCenterBean.
        getUserData();
    }
    PersonCenterBean mPersonCenterBean;
    private void getUserData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.redpacket.example/userApi/user/getDetail", JsonUtil.getJson(jo), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The response is parsed and the field written inside runOnUiThread, so they run
                // on the UI thread; failures show their toast there too.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseUserCenter article = JsonUtil.getBean(result, HttpResponseUserCenter.class);
                        mPersonCenterBean = article.getDataBean();
                    }
                });
            }

            @Override
            public void onFailure(final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_red_package;
    }

    /**
     * Every path out of this method calls NBSActionInstrumentation.onClickEventExit once to match
     * the enter call, which is why each early return repeats it.
     */
    @OnClick({R.id.iv_back, R.id.tv_give_red_package})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
                // isNotFastClick gates both buttons against quick repeat taps.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_give_red_package:
                if (mPresenter == null || !StringUtils.isNotFastClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                String gold = mEtGold.getText().toString().trim();
                String number = mEtNumber.getText().toString().trim();
                // Empty fields are rejected here, before any numeric parsing.
                if (TextUtils.isEmpty(gold) || TextUtils.isEmpty(number)) {
                    showToast("请输入金币数量和红包数量");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Each upper bound is checked with BigInteger before Integer.valueOf runs, so
                // input too large for an int, such as "99999999999", stops at the limit message
                // instead of reaching the int parse. Accepted gold is 10 to 100000: "5" passes
                // this check and stops at the next one.
                if(new BigInteger(gold).compareTo(BigInteger.valueOf(100000))>0){
                    showToast("金币最高不能超过100000");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if(Integer.valueOf(gold)<10){
                    showToast("金币数量不能低于10");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The count follows the same order and must be 1 to 50: "60" stops here and "0"
                // stops at the next check.
                if(new BigInteger(number).compareTo(BigInteger.valueOf(50))>0){
                    showToast("红包最多不能超过50人");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if(Integer.valueOf(number)<=0){
                    showToast("红包最少1人");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The amount and count are sent as the trimmed strings the user typed, not as the
                // parsed numbers.
                RoomSendRedPackageWriteBean roomSendRedPackageWriteBean = new RoomSendRedPackageWriteBean();
                roomSendRedPackageWriteBean.setRoomId(mRoomId);
                roomSendRedPackageWriteBean.setUserId(mUserId);
                roomSendRedPackageWriteBean.setRpNum(number);
                roomSendRedPackageWriteBean.setTotalAmount(gold);
                mPresenter.roomSendRedPackage(mToken, roomSendRedPackageWriteBean);

                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    RoomSendRedPackageBean bean;
    @Override
    public void roomSendRedPackageSuccess(RoomSendRedPackageBean redPackageBean) {
        // A null response or null data is dropped without a toast, and unlike the failure path it
        // does not call hideLoading.
        if (redPackageBean == null || redPackageBean.getData() == null) {
            return;
        }
        // Kept so changeGold can read the gold amount from the 8002 reply after the user confirms.
        bean=redPackageBean;

        // The code is null-checked before each == comparison because comparing a null boxed code
        // with == would unbox it and throw.
        if (redPackageBean.getData() != null && redPackageBean.getData().getCode() != null && redPackageBean.getData().getCode() == 8001) {//金币不足
            showChongDialog(R.id.dialog_red, redPackageBean.getData().getData().tips);
        } else if (redPackageBean.getData() != null && redPackageBean.getData().getCode() != null && redPackageBean.getData().getCode() == 8002) {//钻石兑换金币
            // The prompt is built from the reply's diamond and gold fields; diamond 10 and gold
            // 100 give "是否消耗10钻石兑换100金币".
            showChongDialog(R.id.dialog_red_change, "是否消耗"+redPackageBean.getData().getData().diamond+"钻石兑换"+redPackageBean.getData().getData().gold+"金币");
        }else{
            // Any other code counts as success: the whole response goes back to the caller as a
            // Serializable extra and the screen closes.
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putSerializable("redPackageBean", redPackageBean);
            intent.putExtras(b);
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    @Override
    public void roomSendRedPackageFail(String error) {
        hideLoading();
        showToast(error);
    }
    /**
     * Created on first use and reused after that, so the callback set here serves both dialog
     * kinds.
     */
    ConfirmDialog confirmDialog;
    public void showChongDialog(int id, String strTip){
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int id, Object data) {
                    if (id == R.id.dialog_red) {
                        StoreActivity.start(mActivity);
                    }else if(id == R.id.dialog_red_change){
                        changeGold();
                    }
                }

                @Override
                public void cancel(int id, Object data) {
                }
            });
        }
        // The title is "金币不足" for both kinds; only the id and the message differ.
        confirmDialog.show(id, "金币不足", strTip, null, null, null);
    }

    /**
     * Posts the user id and the gold amount from the stored 8002 reply. On success it only shows a
     * toast; the red packet itself is not sent again here.
     */
    private void changeGold(){
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", Integer.valueOf(UserCache.userId));
        jo.addProperty("gold", Integer.valueOf(bean.getData().getData().gold));
        HttpUtil.doPost("https://api.redpacket.example/orderApi/payment/diamondExGold", JsonUtil.getJson(jo), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("兑换成功");


                    }
                });
            }

            @Override
            public void onFailure(final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyActivity() {
        // With the presenter cleared, any later tap on send returns early at the null check in
        // onClick.
        mPresenter = null;
    }
    // Performance monitoring instrumentation hooks
    @Override
    public void onCreate(Bundle savedInstanceState){
        // Tracing starts before super.onCreate so the setup done there falls inside the trace, and
        // the end hook runs after it. onRestart and onResume below wrap their super calls the same
        // way.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onResume(){
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    public void onStart(){
        // Start and stop report to the application state monitor before delegating; only start has
        // an end hook after super.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
