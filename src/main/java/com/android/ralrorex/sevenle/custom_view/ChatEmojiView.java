/*
 * Shows an emoticon picker: a horizontal strip of categories above a four-column grid of
 * emoticons, both filled by the same POST request. Construction inflates the layout, makes this
 * view the click listener of both adapters and requests category 0. That reply fills the strip and
 * triggers a second request for the first category, and the second reply fills the grid. A click
 * on an item with no animation URL is treated as a category tap and reloads the grid. Any other
 * click goes to the callback as a message to send.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ChatEnjoyDialog;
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

import org.cocos2dx.lib.Cocos2dxHelper;

public class ChatEmojiView extends LinearLayout implements QuickListAdapter.OnItemClickListener {

    RecyclerView tab;
    RecyclerView rv;

    ChatEnjoyTypeAdapter adapter;
    ChatEnjoyAdapter adapter2;
    List<ChatEnjoyBean> mEnjoyTypeBeans = new ArrayList<>();
    List<ChatEnjoyBean> mEnjoyBeans = new ArrayList<>();
    private ChatEnjoyDialog.ChatEnjoyDialogCallback callback;
    TextView tv_type;
    /**
     * Position of the highlighted category in the strip. It starts at 0 to match the entry marked
     * when the categories first load.
     */
    int selectIndex = 0;

    public ChatEmojiView(Context context) {
        super(context);
        init(context);
    }

    public ChatEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_emoji_layout, this, true);
        tab = findViewById(R.id.tab);
        rv = findViewById(R.id.content);
        tv_type = findViewById(R.id.tv_type);

        // Layout managers and adapters use the Cocos2d-x host activity rather than the given
        // context. That activity must exist and be an AppCompatActivity when the view is built, or
        // the casts below fail.
        tab.setLayoutManager(new LinearLayoutManager(Cocos2dxHelper.getActivity(), RecyclerView.HORIZONTAL, false));
        adapter = new ChatEnjoyTypeAdapter((AppCompatActivity) Cocos2dxHelper.getActivity(), mEnjoyTypeBeans);
        tab.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        rv.setLayoutManager(new GridLayoutManager(Cocos2dxHelper.getActivity(), 4));
        adapter2 = new ChatEnjoyAdapter((AppCompatActivity) Cocos2dxHelper.getActivity(), mEnjoyBeans);
        rv.setAdapter(adapter2);
        adapter2.setOnItemClickListener(this);

        // Starts the two-step load. The grid stays empty until both replies have arrived.
        getEnjoys(0);
    }

    /**
     * categoryId 0 loads the category list, otherwise the emoticons of that category
     **/
    private void getEnjoys(int categoryId) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        json.addProperty("categoryId", categoryId);
        HttpUtil.doPost("https://api.example/chatApi/emoticon/get", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // Both outcomes are applied on the UI thread, because adapters, text views and
                // toasts may only be touched there.
                Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseChatEnjoy object = (HttpReponseChatEnjoy) JsonUtil.getBean(result, HttpReponseChatEnjoy.class);
                        // A reply that cannot be parsed, or has no data, is dropped silently and
                        // leaves both lists as they were.
                        if (object == null || object.getDataBean() == null) {
                            return;
                        }
                        // A category-zero reply is the category list: the first category is
                        // loaded, named and marked as selected straight away when the list is
                        // not empty.
                        if (categoryId == 0) {
                            if (object.getDataBean().isEmpty()) {
                                return;
                            }
                            adapter.setDatas(object.getDataBean());
                            // Example: categories A (id 5) and B (id 9) arrive. The strip shows A
                            // and B, a request for id 5 goes out, the header shows A's name and
                            // position 0 is highlighted. The grid fills when the id-5 reply comes
                            // back.
                            getEnjoys(object.getDataBean().get(0).categoryId);
                            tv_type.setText(object.getDataBean().get(0).emName);
                            mEnjoyTypeBeans.get(0).select = true;
                            adapter.notifyItemChanged(0);
                        } else {
                            // Any nonzero category reply replaces the grid contents, whichever
                            // category was asked for last.
                            adapter2.setDatas(object.getDataBean());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String s) {
                Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(s);
                    }
                });
            }
        });
    }

    @SuppressLint("ResourceType")
    @Override
    public void onItemClick(View view, int position, Object o) {
        ChatEnjoyBean bean = (ChatEnjoyBean) o;
        // Both adapters share this listener. An empty animUrl marks a category entry, and position
        // then indexes the category list.
        if (TextUtils.isEmpty(bean.animUrl)) {
            // The old selection is unmarked before the new one is marked. Tapping the selected
            // category again unmarks and re-marks the same entry and reloads its emoticons.
            mEnjoyTypeBeans.get(selectIndex).select = false;
            adapter.notifyItemChanged(selectIndex);

            mEnjoyTypeBeans.get(position).select = true;
            adapter.notifyItemChanged(position);
            this.selectIndex = position;
            tv_type.setText(mEnjoyTypeBeans.get(selectIndex).emName);

            getEnjoys(mEnjoyTypeBeans.get(position).categoryId);
        } else {
            // With no callback set, emoticon taps do nothing.
            if (null != callback) {
                callback.sendEnjoyMessage(bean);
            }
        }
    }

    public interface ChatEnjoyDialogCallback {
        public void sendEnjoyMessage(ChatEnjoyBean bean);
    }

    /**
     * Can be set at any time, because every emoticon tap reads the current value.
     */
    public void setCallback(ChatEnjoyDialog.ChatEnjoyDialogCallback callback) {
        this.callback = callback;
    }
}
