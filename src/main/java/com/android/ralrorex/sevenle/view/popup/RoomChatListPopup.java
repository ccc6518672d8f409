package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.WarnUnreadEvent;
import com.android.ralrorex.sevenle.module.message.adapter.RoomMessageListAdapter;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.MessageListWriteBean;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 消息列表
 */
public class RoomChatListPopup extends BasePopupWindow {

    private SmartRefreshLayout page_refreshLayout;
    private RecyclerView rv_item;
    public int mPageNum = 1;
    private int mPageSize = 50;
    private int mAllPages;
    private RoomMessageListAdapter mMessageListAdapter;
    private List<MessageListBean.DataBean.ChatListBean> mMessageListBean = new ArrayList<>();
    private Context mContext;
    private RelativeLayout empty;
    private LinearLayout ll_content;

    public RoomChatListPopup(@NonNull Context context) {
        super(context);
        mContext = context;
        onCreate();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPageNum = 1;
        getListMessage();
    }

    /**
     * Unregisters on dismiss and asks the room to refresh its unread count, since reading chats
     * here may have changed it.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
        ((RoomActivity) mContext).getPresenter().getChatUnread();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_chat_list);
    }

    /**
     * Called from the constructor, so it runs once per popup instance, after the content view
     * exists.
     */
    protected void onCreate() {

        page_refreshLayout = findViewById(R.id.page_refreshLayout);
        rv_item = findViewById(R.id.rv_item);
        empty = findViewById(R.id.empty);
        ll_content = findViewById(R.id.ll_content);
        rv_item.setHasFixedSize(true);
        rv_item.setFocusableInTouchMode(false);
        rv_item.setFocusable(false);
        page_refreshLayout.setEnableHeaderTranslationContent(true);

        page_refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh resets the no-more-data flag so loading more works again after the
            // last page was reached.
            page_refreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getListMessage();
        });

        page_refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // More pages are fetched only while the current page is below the total the server
            // reported; mAllPages stays 0 until the first reply arrives.
            if (mPageNum < mAllPages) {
                mPageNum++;
                getListMessage();
            } else {
                page_refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        mMessageListAdapter = new RoomMessageListAdapter(((AppCompatActivity) getContext()), mMessageListBean);
        rv_item.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_item.setAdapter(mMessageListAdapter);
        ((RoomActivity) getContext()).showProgress();
        ViewGroup.LayoutParams para = ll_content.getLayoutParams();
        // The content fills the screen width and 70% of its height, e.g. 2000 px tall gives 1400
        // px.
        para.width = ScreenUtils.getScreenWidth(mContext);
        para.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.7);
        ll_content.setLayoutParams(para);

    }


    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 获取私聊消息列表
     */
    public void getListMessage() {
        MessageListWriteBean write = new MessageListWriteBean();
        write.setUserId(UserCache.userId);
        write.setPageNum(mPageNum);
        write.setPageSize(mPageSize);
        HttpUtil.doPost("https://app-server.example/chatApi/chat/whisperList", JsonUtil.getJson(write), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // The instanceof test also rules out null, so the inner null check never fails.
                if (getContext() instanceof RoomActivity) {
                    if ((RoomActivity) getContext() != null) {
                        ((RoomActivity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((RoomActivity) getContext()).hideProgress();
                                MessageListBean mMessageListBean = (MessageListBean) HttpUtil.parseData(result, MessageListBean.class);
                                refreshMessage(mMessageListBean);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (getContext() instanceof RoomActivity) {
                    if ((RoomActivity) getContext() != null) {
                        ((RoomActivity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((RoomActivity) getContext()).hideProgress();
                                if (page_refreshLayout != null) {
                                    page_refreshLayout.finishLoadMore(false);
                                    page_refreshLayout.finishRefresh(false);
                                }
                                if (mPageNum > 1) {
                                    mPageNum--;
                                }
                                ToastUtil.show(error);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * 刷新消息记录
     */

    private void refreshMessage(MessageListBean bean) {
        try {
            if (bean != null && bean.getData() != null) {
                mAllPages = bean.getData().getPages();
                if (mContext != null) {
                    ((RoomActivity) mContext).showUnreadNum(bean.getData().getUnRead());
                }
                if (page_refreshLayout != null) {
                    page_refreshLayout.finishLoadMore(true);
                    page_refreshLayout.finishRefresh(true);
                }
                // A total of zero pages is treated as an empty inbox.
                if (mAllPages == 0) {
                    empty.setVisibility(View.VISIBLE);
                    rv_item.setVisibility(View.GONE);
                } else {
                   empty.setVisibility(View.GONE);
                    rv_item.setVisibility(View.VISIBLE);
                    if (mPageNum == 1) {
                        mMessageListBean.clear();
                        mMessageListBean.addAll(bean.getData().getList());
                        mMessageListAdapter.notifyDataSetChanged();
                    } else {
                        // The inserted range starts at the old size, e.g. 50 items before a
                        // 50-item page notifies positions 50 to 99. The count comes from
                        // getChatList while the items come from getList, so the two must return
                        // the same data.
                        int temp = mMessageListBean.size();
                        if (bean.getData() != null) {
                            mMessageListBean.addAll(bean.getData().getList());
                            mMessageListAdapter.notifyItemRangeInserted(temp, bean.getData().getChatList().size());
                            mMessageListAdapter.notifyItemRangeChanged(temp, bean.getData().getChatList().size());
                        }
                    }
                    // Reaching the last page disables further loading until the next refresh.
                    if (mPageNum == mAllPages) {
                        page_refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any unread warning reloads the list from page 1, dropping pages already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void warnUnreadEvent(WarnUnreadEvent event) {
        if (getContext() instanceof RoomActivity) {
            if ((RoomActivity) getContext() != null) {
                ((AppCompatActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum = 1;
                        getListMessage();
                    }
                });
            }
        }
    }


}
