/*
 * Shows a bottom-anchored picker of animated emoticons for a chat room, with a horizontal row of
 * category tabs above a four-column grid of items. show stores the room id, opens the dialog and
 * requests category 0, whose reply fills the tabs. That reply then chains a second request for the
 * first tab's category, which fills the grid. Both adapters report clicks to the same onItemClick,
 * which tells a tab from an emoticon by whether animUrl is empty. A chosen emoticon goes to the
 * registered callback, and only then is the dialog closed.
 */
package com.android.ralrorex.sevenle.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.adapter.ChatEnjoyAdapter;
import com.android.ralrorex.sevenle.dialog.adapter.ChatEnjoyTypeAdapter;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseChatEnjoy;
import com.android.ralrorex.sevenle.network.bean.ChatEnjoyBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 聊天魔法表情
 */
public class ChatEnjoyDialog extends FullScreenDialog implements QuickListAdapter.OnItemClickListener {
    RecyclerView tab;
    RecyclerView rv;
    TextView tv_type;
    ChatEnjoyTypeAdapter adapter;
    ChatEnjoyAdapter adapter2;
    String roomId;

    List<ChatEnjoyBean> mEnjoyTypeBeans = new ArrayList<>();
    List<ChatEnjoyBean> mEnjoyBeans = new ArrayList<>();
    /**
     * Position of the highlighted tab. onItemClick clears this entry before marking the newly
     * clicked one, so the previous highlight never lingers.
     */
    int selectIndex = 0;

    public ChatEnjoyDialog(@NonNull Context context) {
        super(context);
    }

    public ChatEnjoyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChatEnjoyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void initViews(View view) {
        tab = findViewById(R.id.tab);
        rv = findViewById(R.id.content);
        tv_type = findViewById(R.id.tv_type);

        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = (getWindow()).getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A zero dim amount leaves the screen behind the dialog undimmed, and the match-parent
        // width stretches the panel edge to edge.
        params.dimAmount = 0f;
        (getWindow()).setAttributes(params);

        tab.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        adapter = new ChatEnjoyTypeAdapter(activity, mEnjoyTypeBeans);
        tab.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter2 = new ChatEnjoyAdapter(activity, mEnjoyBeans);
        rv.setAdapter(adapter2);

        adapter2.setOnItemClickListener(this);
    }

    public void show(String roomId) {
        this.roomId = roomId;
        super.show();
        // Category 0 asks for the tab list. Its reply then triggers a second request for the first
        // tab's items.
        getEnjoys(0);
    }

    private void getEnjoys(int categoryId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("categoryId", categoryId);

        // Posts a JSON body with userId and categoryId, where categoryId 0 selects the tab list
        // and any other value the emoticons of that category. Both callbacks switch to the UI
        // thread through activity.runOnUiThread before touching views.
        HttpUtil.doPost("https://api.example/chatApi/emoticon/get", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onFailure(final String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request shows the returned text as a toast and leaves the
                        // current tabs and grid as they were.
                        ToastUtil.show(data);
                    }
                });
            }

            @Override
            public void onSuccess(final String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseChatEnjoy enjoyResponse = JsonUtil.getBean(data, HttpReponseChatEnjoy.class);
                        // With categoryId 0 the response holds the tabs. An empty tab list stops
                        // here, before element 0 is read.
                        if (categoryId == 0) {
                            adapter.setDatas(enjoyResponse.getDataBean());
                            if (enjoyResponse.getDataBean().isEmpty()) {
                                return;
                            }
                            getEnjoys(enjoyResponse.getDataBean().get(0).categoryId);
                            tv_type.setText(enjoyResponse.getDataBean().get(0).emName);

                            // Highlights the first tab to match selectIndex's starting value of 0,
                            // and refreshes only that row.
                            mEnjoyTypeBeans.get(0).select = true;
                            adapter.notifyItemChanged(0);
                        } else {
                            // A category reply replaces the grid's items and leaves the tabs
                            // untouched.
                            adapter2.setDatas(enjoyResponse.getDataBean());
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onItemClick(View view, int position, Object data) {
        ChatEnjoyBean chatEnjoyBean = (ChatEnjoyBean) data;
        // An item with no animUrl is treated as a tab. The old highlight is cleared, the clicked
        // position is marked, the header text follows it and that category is fetched. For
        // example, moving from tab 0 to tab 2 notifies rows 0 and 2 and requests tab 2's
        // categoryId.
        if (TextUtils.isEmpty(chatEnjoyBean.animUrl)) {
            mEnjoyTypeBeans.get(selectIndex).select = false;
            adapter.notifyItemChanged(selectIndex);
            mEnjoyTypeBeans.get(position).select = true;
            adapter.notifyItemChanged(position);
            selectIndex = position;
            tv_type.setText(mEnjoyTypeBeans.get(selectIndex).emName);
            getEnjoys(mEnjoyTypeBeans.get(position).categoryId);
        } else {
            // Without a callback, an emoticon click does nothing and the dialog stays open.
            if (callback != null) {
                callback.sendEnjoyMessage(chatEnjoyBean);
                dismiss();
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_chat_enjoy;
    }

    public void setCallback(ChatEnjoyDialogCallback callback) {
        this.callback = callback;
    }

    private ChatEnjoyDialogCallback callback;

    /**
     * Receives the emoticon the user picked, just before the dialog dismisses itself.
     */
    public interface ChatEnjoyDialogCallback {

        void sendEnjoyMessage(ChatEnjoyBean chatEnjoyBean);
    }
}
