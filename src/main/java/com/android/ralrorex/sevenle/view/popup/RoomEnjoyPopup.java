/*
 * Shows a bottom sheet with two tabs. One holds server-loaded animated emojis grouped by category;
 * the other, present only when a seat was passed in, is a fixed grid of seat interaction actions.
 * Creation wires every grid to the same item-click handler, loads the category list and opens the
 * emoji tab. Loading category 0 fills the tab strip, selects its first entry and requests that
 * category's emojis; tapping another tab reloads only the emoji grid. Picking an emoji or an
 * action sends it to the room through the chat room manager and closes the sheet.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.RoomEnjoyAdapter;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.adapter.ChatEnjoyAdapter;
import com.android.ralrorex.sevenle.dialog.adapter.ChatEnjoyTypeAdapter;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseChatEnjoy;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.network.bean.ChatEnjoyBean;
import com.android.ralrorex.sevenle.network.bean.RoomEnjoyBean;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tool.room.RoomFaceManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RoomEnjoyPopup extends BottomPopupView implements QuickListAdapter.OnItemClickListener, View.OnClickListener {

    private Context mContext;
    private String roomId;
    private MicStatus bean;
    private TextView tv_emoji;
    private TextView tv_enjoy;
    private RecyclerView rv_emoji_type;
    private RecyclerView rv_emoji;
    ChatEnjoyTypeAdapter adapterType;
    ChatEnjoyAdapter adapter2;
    private List<RoomEnjoyBean> mEnjoyBeans;
    private RecyclerView mRvEnjoy;

    /**
     * Both lists are handed to the adapters at creation, and the click handler and loader read
     * category selection state from mEnjoyTypeBeans by index.
     */
    List<ChatEnjoyBean> mEnjoyTypeBeans = new ArrayList<>();
    List<ChatEnjoyBean> mEnjoyBeansList = new ArrayList<>();

    public RoomEnjoyPopup(@NonNull Context mContext, String roomId, MicStatus bean) {
        super(mContext);
        this.mContext = mContext;
        this.roomId = roomId;
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_room_action;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvEnjoy = findViewById(R.id.rv_enjoy);
        rv_emoji = findViewById(R.id.rv_emoji);
        rv_emoji_type = findViewById(R.id.rv_emoji_type);
        tv_emoji = findViewById(R.id.tv_emoji);
        tv_enjoy = findViewById(R.id.tv_enjoy);
        tv_emoji.setOnClickListener(this);
        tv_enjoy.setOnClickListener(this);

        rv_emoji_type.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapterType = new ChatEnjoyTypeAdapter((AppCompatActivity) getContext(), mEnjoyTypeBeans,1);
        rv_emoji_type.setAdapter(adapterType);
        adapterType.setOnItemClickListener(this);
        rv_emoji.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter2 = new ChatEnjoyAdapter((AppCompatActivity) getContext(), mEnjoyBeansList);
        rv_emoji.setAdapter(adapter2);
        adapter2.setOnItemClickListener(this);
        // The interaction tab exists only when a seat was given; without one, the emoji tab is
        // preselected.
        tv_enjoy.setVisibility(bean != null ? View.VISIBLE : View.GONE);
        if (tv_enjoy.getVisibility() != View.VISIBLE)
            tv_emoji.setSelected(true);
        getEnjoys(0);
        if (bean != null) {
            tv_emoji.setSelected(true);
            //互动表情
            mRvEnjoy.setLayoutManager(new GridLayoutManager(getContext(), 6));
            mEnjoyBeans = RoomFaceManager.getEnjoyData(getContext());

            RoomEnjoyAdapter adapter = new RoomEnjoyAdapter((AppCompatActivity) getContext(), mEnjoyBeans);
            mRvEnjoy.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        // The action grid is hidden before the click below, which runs onClick for tv_emoji, so
        // the sheet opens on the emoji tab. The listener must already be set for performClick to
        // reach it.
        mRvEnjoy.setVisibility(View.GONE);
        tv_emoji.performClick();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_emoji:
                tv_emoji.setSelected(true);
                tv_enjoy.setSelected(false);
                rv_emoji_type.setVisibility(View.VISIBLE);
                rv_emoji.setVisibility(View.VISIBLE);
                mRvEnjoy.setVisibility(View.GONE);
                break;
            case R.id.tv_enjoy:
                tv_emoji.setSelected(false);
                tv_enjoy.setSelected(true);
                rv_emoji_type.setVisibility(View.GONE);
                rv_emoji.setVisibility(View.GONE);
                mRvEnjoy.setVisibility(View.VISIBLE);
                break;
        }
    }

    private long lastClickTime;

    /**
     * Serves all three grids, telling them apart by item type. Interaction actions are throttled:
     * a tap within 3000 ms of the last accepted one is dropped, and the sheet stays open.
     */
    @Override
    public void onItemClick(View view, int position, Object o) {
        //互动
        if (o instanceof RoomEnjoyBean) {
            if (System.currentTimeMillis() - lastClickTime < 3 * 1000L)
                return;

            lastClickTime = System.currentTimeMillis();

            // Position picks the action. 0 gives type 20 with code 0. 1 gives type 21 with a code
            // from 1 to 6, since nextInt(7) yields 0 to 6 and 0 becomes 1. 2 gives type 22 with a
            // code from 0 to 7. Any later position p gives type p - 2 and code 0, so position 5
            // sends type 3.
            int seatNo = position, actType, faceCode;
            if (seatNo == 0) {
                actType = 20;
                faceCode = 0;
            } else if (seatNo == 1) {
                actType = 21;
                Random random = new Random();
                int res = random.nextInt(7);
                faceCode = (res >= 1 && res <= 6) ? res : 1;
            } else if (seatNo == 2) {
                actType = 22;
                Random random = new Random();
                faceCode = random.nextInt(8);
            } else {
                actType = seatNo - 2;
                faceCode = 0;
            }
            ChatRoomManager.sendEnjoy(roomId, UserCache.userId,actType, faceCode);
            dismiss();
        }else {
            ChatEnjoyBean bean = (ChatEnjoyBean) o;

            // 无动画地址的条目是分类标签，切换分类
            if (TextUtils.isEmpty(bean.animUrl)){

                // Tapping the already selected category does nothing, so no repeat request is
                // made.
                if (selectIndex==position)
                    return;

                // Clears the old flag before setting the new one so only one tab stays marked,
                // then loads the chosen category's emojis.
                mEnjoyTypeBeans.get(selectIndex).select = false;
                mEnjoyTypeBeans.get(position).select = true;
                adapterType.notifyDataSetChanged();
                selectIndex = position;
                getEnjoys(mEnjoyTypeBeans.get(position).categoryId);
            }else {
                // The generated id is saved under ROOM_MESSAGE_ID and also passed with the emoji,
                // so the stored value matches the last emoji sent.
                String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                SharedPreferenceUtils.getInstance(mContext).put("ROOM_MESSAGE_ID", messageId);
                ChatRoomManager.roomSendEmoji(roomId, bean.animUrl, bean.emName,messageId);
                dismiss();
            }
        }
    }
    /**
     * Index of the selected category in mEnjoyTypeBeans; it starts at 0 and is set back to 0
     * whenever the category list reloads.
     */
    int selectIndex = 0;


    // 动态表情
    private void getEnjoys(int type) {
        // Posts the user id and category id. With type 0 the response is read as the category
        // list, otherwise as that category's emojis. Both callbacks hop to the UI thread through
        // the hosting activity, so the popup's context must be an AppCompatActivity.
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserCache.userId);
        obj.addProperty("categoryId", type);
        HttpUtil.doPost("https://chat-api.example/chatApi/emoticon/get", obj.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                ((AppCompatActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseChatEnjoy bean = JsonUtil.getBean(result, HttpReponseChatEnjoy.class);
                        // After a category reload, the previous selection is cleared, the first
                        // tab is selected, and a second request fetches the first category's
                        // emojis; get(0) needs a non-empty list.
                        if (type == 0){
                            adapterType.setDatas(bean.getDataBean());
                            mEnjoyTypeBeans.get(selectIndex).select = false;
                            adapterType.notifyItemChanged(selectIndex);
                            mEnjoyTypeBeans.get(0).select = true;
                            adapterType.notifyItemChanged(0);
                            selectIndex = 0;
                            getEnjoys(mEnjoyTypeBeans.get(0).categoryId);
                        }else
                            adapter2.setDatas(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                ((AppCompatActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the message is shown; the lists keep their current
                        // content.
                        ToastUtil.show(msg);
                    }
                });
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Setting the flag and rebinding lets the emoji adapter see that the sheet is gone.
        // adapter2 is null if onCreate never ran.
        if (adapter2 != null) {
            adapter2.stopAnimation = true;
            adapter2.notifyDataSetChanged();
        }
    }
}
