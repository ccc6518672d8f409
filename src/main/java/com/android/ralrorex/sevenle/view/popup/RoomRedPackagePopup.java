/*
 * Builds a room red-package form with two modes, gold and diamond. setSelect switches between
 * them, and the send button reads the mode back from tv_red_gold's selected state. Sending checks
 * both inputs against limits for that mode, fills a RoomSendRedPackageWriteBean and posts it in
 * roomSendRedPackage. The reply can open one shared ConfirmDialog: codes 8001 and 7001 lead to
 * WalletActivity, and 8002 offers an exchange that changeGold posts using the gold amount kept in
 * mRoomSendRedPackageBean. Every network callback switches to the UI thread before touching views
 * or toasts.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.WalletActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.math.BigInteger;

import razerdp.basepopup.BasePopupWindow;

public class RoomRedPackagePopup extends BasePopupWindow {

    private TextView tv_red_gold = findViewById(R.id.tv_red_gold);
    private TextView tv_red_zuan = findViewById(R.id.tv_red_zuan);
    private ImageView iv_icon = findViewById(R.id.iv_icon);
    private View vv_gold_line = findViewById(R.id.vv_gold_line);
    private View vv_zuan_line = findViewById(R.id.vv_zuan_line);
    private EditText et_gold = findViewById(R.id.et_gold);
    private EditText et_number = findViewById(R.id.et_number);
    private TextView tv_give_red_package = findViewById(R.id.tv_give_red_package);
    private TextView tv_zuan = findViewById(R.id.tv_zuan);

    /**
     * The room/global scope row and the intro are shown only in diamond mode.
     */
    private LinearLayout ll_type = findViewById(R.id.ll_type);
    private LinearLayout ll_intro = findViewById(R.id.ll_intro);
    private LinearLayout ll_room = findViewById(R.id.ll_room);
    private LinearLayout ll_global = findViewById(R.id.ll_global);
    /**
     * The send button takes the scope from iv_global_gou's visibility. These check marks must stay
     * in step with the selected state of ll_room and ll_global.
     */
    private ImageView iv_room_gou = findViewById(R.id.iv_room_gou);
    private ImageView iv_global_gou = findViewById(R.id.iv_global_gou);
    private TextView tv_intro_info = findViewById(R.id.tv_intro_info);



    public RoomRedPackagePopup(Context context) {
        super(context);
        // Lets the intro text scroll inside its own bounds when it is longer than the view.
        tv_intro_info.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Starts in gold mode, which also clears both inputs and sets the gold hints.
        setSelect(0);
        tv_red_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(0);
            }
        });
        tv_red_zuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(1);
            }
        });
        // Room and global are exclusive. Each click shows its own check mark, hides the other and
        // moves the selected state with it.
        ll_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_room_gou.setVisibility(View.VISIBLE);
                iv_global_gou.setVisibility(View.INVISIBLE);
                ll_room.setSelected(true);
                ll_global.setSelected(false);
            }
        });
        ll_global.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_room_gou.setVisibility(View.INVISIBLE);
                iv_global_gou.setVisibility(View.VISIBLE);
                ll_room.setSelected(false);
                ll_global.setSelected(true);
            }
        });
        tv_give_red_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode comes from the gold tab's selected state, set by setSelect(0); any
                // other state is treated as diamond.
                if(tv_red_gold.isSelected()) {
                    String gold = et_gold.getText().toString().trim();
                    String number = et_number.getText().toString().trim();
                    if (TextUtils.isEmpty(gold) || TextUtils.isEmpty(number)) {
                        ToastUtil.show("请输入金币数量和红包数量");
                        return;
                    }
                    // Upper bounds are checked before lower ones, and each toast names only the
                    // first rule that fails. Gold allows an amount of 10 to 1000000 and a count of
                    // 10 to 100. The upper bounds are compared as BigInteger, so a value above
                    // 2147483647 gets the maximum toast too.
                    if(new BigInteger(gold).compareTo(BigInteger.valueOf(1000000)) > 0) {
                        ToastUtil.show("金币最高不能超过1000000");
                        return;
                    }
                    // Anything above 1000000 has already returned, so for non-negative input this
                    // Integer.valueOf cannot overflow. For example, gold 50 with a count of 5
                    // passes both amount checks and stops at the count minimum.
                    if(Integer.valueOf(gold) < 10) {
                        ToastUtil.show("金币不能低于10");
                        return;
                    }
                    if(new BigInteger(number).compareTo(BigInteger.valueOf(100)) > 0) {
                        ToastUtil.show("红包最多不能超过100个");
                        return;
                    }
                    if(Integer.valueOf(number) < 10) {
                        ToastUtil.show("红包最少10个");
                        return;
                    }
                    RoomSendRedPackageWriteBean roomSendRedPackageWriteBean = new RoomSendRedPackageWriteBean();
                    // NewRoomManager holds the room id as a string, so it is parsed into the
                    // request's int here.
                    roomSendRedPackageWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
                    roomSendRedPackageWriteBean.setUserId(UserCache.userId);
                    roomSendRedPackageWriteBean.setRpNum(Integer.parseInt(number));
                    roomSendRedPackageWriteBean.setTotalAmount(Integer.parseInt(gold));
                    // Gold packages are sent as rpType 3 with rpMethod fixed at 0, because gold
                    // mode shows no scope choice.
                    roomSendRedPackageWriteBean.setRpType(3);
                    roomSendRedPackageWriteBean.setRpMethod(0);
                    roomSendRedPackage(roomSendRedPackageWriteBean);
                } else {
                    String gold = et_gold.getText().toString().trim();
                    String number = et_number.getText().toString().trim();
                    if (TextUtils.isEmpty(gold) || TextUtils.isEmpty(number)) {
                        ToastUtil.show("请输入钻石数量和红包数量");
                        return;
                    }
                    // Diamonds need an amount of 100 to 2147483647 (the most the request's int
                    // carries, compared as BigInteger) and a count of 1 to 100.
                    if(new BigInteger(gold).compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0) {
                        ToastUtil.show("钻石最高不能超过2147483647");
                        return;
                    }
                    // An amount of 99 stops here; 100 with a count of 1 passes all four checks.
                    if(Integer.valueOf(gold) < 100) {
                        ToastUtil.show("钻石不能低于100");
                        return;
                    }
                    if(new BigInteger(number).compareTo(BigInteger.valueOf(100)) > 0) {
                        ToastUtil.show("红包最多不能超过100个");
                        return;
                    }
                    if(Integer.valueOf(number) < 1) {
                        ToastUtil.show("红包最少1个");
                        return;
                    }
                    RoomSendRedPackageWriteBean roomSendRedPackageWriteBean = new RoomSendRedPackageWriteBean();
                    roomSendRedPackageWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
                    roomSendRedPackageWriteBean.setUserId(UserCache.userId);
                    roomSendRedPackageWriteBean.setRpNum(Integer.parseInt(number));
                    roomSendRedPackageWriteBean.setTotalAmount(Integer.parseInt(gold));
                    // Diamond packages use rpType 2. rpMethod is 1 when the global check mark is
                    // visible and 0 for room scope.
                    roomSendRedPackageWriteBean.setRpType(2);
                    if(iv_global_gou.getVisibility() == View.VISIBLE) {
                        roomSendRedPackageWriteBean.setRpMethod(1);
                    } else {
                        roomSendRedPackageWriteBean.setRpMethod(0);
                    }
                    roomSendRedPackage(roomSendRedPackageWriteBean);
                }
            }
        });

        int[] location = new int[2];
        et_number.getLocationInWindow(location);//获取在当前窗口内的坐标
        et_number.getLocationOnScreen(location);//获取在整个屏幕内的坐标
    }

    private RoomSendRedPackageBean mRoomSendRedPackageBean;

    /**
     * Posts the bean as JSON. The popup closes after every successful reply, including ones that
     * open a dialog. On failure it stays open with the inputs as typed and only shows the message.
     */
    private void roomSendRedPackage(RoomSendRedPackageWriteBean roomSendRedPackageWriteBean) {
        String url = "https://api.voiceroom.example/voiceApi/redPackets/sendRed";
        HttpUtil.doPost(url, JsonUtil.getJson(roomSendRedPackageWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing, dialog and dismiss calls are wrapped in runOnUiThread so all view work
                // happens on the main thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomSendRedPackageBean roomSendRedPackageBean = JsonUtil.getBean(result, RoomSendRedPackageBean.class);
                        if(roomSendRedPackageBean != null && roomSendRedPackageBean.getData() != null) {
                            // Stored only when data is present. changeGold reads its gold value
                            // later, and it is reached only through the 8002 dialog that this same
                            // response opens.
                            mRoomSendRedPackageBean = roomSendRedPackageBean;
                            // Codes 8001 and 7001 both show the nested tips text in a dialog whose
                            // confirm button opens the wallet. Code 8002 shows an exchange
                            // question built from resource strings and the response's diamond and
                            // gold amounts. Other codes show nothing.
                            if(roomSendRedPackageBean.getData() != null
                                    && roomSendRedPackageBean.getData().getCode() != null
                                    && (roomSendRedPackageBean.getData().getCode() == 8001 || roomSendRedPackageBean.getData().getCode() == 7001)) {
                                showChongDialog(R.id.dialog_red, roomSendRedPackageBean.getData().getMsg(), roomSendRedPackageBean.getData().getData().tips);
                            } else if(roomSendRedPackageBean.getData() != null
                                            && roomSendRedPackageBean.getData().getCode() != null
                                            && (roomSendRedPackageBean.getData().getCode() == 8002)) {
                                showChongDialog(R.id.dialog_red_change, roomSendRedPackageBean.getData().getMsg(),
                                        getContext().getString(R.string.ok) +
                                        getContext().getString(R.string.room_consume) +
                                        roomSendRedPackageBean.getData().getData().diamond +
                                        getContext().getString(R.string.wallet_diamond) +
                                        getContext().getString(R.string.wallet_exchange) +
                                        roomSendRedPackageBean.getData().getData().gold +
                                        getContext().getString(R.string.room_red_package_gold) + "?");
                            }
                        }
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Switches mode: 0 for gold, 1 for diamond. The selected tab gets 17sp text and a visible
     * underline, the other 15sp. Both inputs are cleared on every switch, so an amount typed for
     * one currency is never checked against the other currency's limits.
     */
    private void setSelect(int type) {
        tv_red_gold.setSelected(type == 0);
        tv_red_zuan.setSelected(type == 1);
        ImageLoad.loadImage(getContext(), type == 0 ? R.mipmap.ic_store_gold : R.mipmap.ic_store_diamond, iv_icon);
        vv_gold_line.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        vv_zuan_line.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_red_gold.setTextSize(TypedValue.COMPLEX_UNIT_PX, type == 0 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_17sp)
                : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        tv_red_zuan.setTextSize(TypedValue.COMPLEX_UNIT_PX, type == 1 ? getContext().getResources().getDimensionPixelSize(R.dimen.text_size_17sp)
                : getContext().getResources().getDimensionPixelSize(R.dimen.text_size_15sp));

        et_gold.setText("");
        et_gold.setHint(type == 0 ? getContext().getString(R.string.room_red_package_monkey_hint2) : getContext().getString(R.string.room_red_package_diamond_amount));
        et_number.setHint(type == 0 ? getContext().getString(R.string.room_red_package_number_hint2) : getContext().getString(R.string.room_red_package_number_hint3));
        et_number.setText("");
        tv_zuan.setText(type == 0 ? getContext().getString(R.string.room_red_package_gold) : getContext().getString(R.string.wallet_diamond));
        // Entering diamond mode always resets the scope to room. Gold mode needs no reset because
        // it ignores the scope.
        if(type == 1) {
            iv_room_gou.setVisibility(View.VISIBLE);
            iv_global_gou.setVisibility(View.INVISIBLE);
            ll_room.setSelected(true);
            ll_global.setSelected(false);
        }
        // INVISIBLE rather than GONE keeps the popup the same size in both modes.
        ll_type.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        ll_intro.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_red_package_send);
    }

    ConfirmDialog confirmDialog;

    /**
     * The dialog is created once and reused. The type passed to show comes back in ok, which sends
     * R.id.dialog_red to WalletActivity and R.id.dialog_red_change to changeGold; cancel does
     * nothing.
     */
    private void showChongDialog(int type, String title, String content) {
        if (null == confirmDialog) {
            confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setCancelable(false);

            confirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int type, Object data) {
                    if(type == R.id.dialog_red) {
                        WalletActivity.start(getContext());
                    } else if(type == R.id.dialog_red_change) {
                        changeGold();
                    }
                }

                @Override
                public void cancel(int type, Object data) {

                }
            });
        }
        // Each call sets a new title and content, so the shared dialog reflects only the latest
        // response.
        confirmDialog.show(type, title, content, null, null, null);
    }

    /**
     * Asks the server to exchange diamonds for the gold amount from the last stored send response.
     * mRoomSendRedPackageBean must already be set, which the 8002 path ensures. Both success and
     * failure only show a toast.
     */
    private void changeGold() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("gold", mRoomSendRedPackageBean.getData().getData().gold);
        String url = "https://api.voiceroom.example/orderApi/payment/diamondExGold";
        HttpUtil.doPost(url, JsonUtil.getJson(jsonObject), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(getContext().getString(R.string.room_red_package_exchange_success));
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
