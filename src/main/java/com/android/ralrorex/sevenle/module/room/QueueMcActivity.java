/*
 * Shows a room's queue as a reorderable list and sends each reorder or removal to the server. The
 * room id comes from the intent written by start, and the token and user id come from shared
 * preferences. initData asks the presenter for the list, and the success callback fills
 * mDataBeanList and both id lists. Dragging a row or tapping its move icon rebuilds currentUserIds
 * from the new row order and sends it with originalUserIds as a modify request. The delete icon
 * sends a start-or-cancel request and drops the row locally. After either request succeeds, a
 * socket frame goes to the room and the list is fetched again, which resets both id lists.
 */
package com.android.ralrorex.sevenle.module.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.socketmanager.WebSocketRoomAndChatClient;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.contract.ItemTouchHelperAdapter;
import com.android.ralrorex.sevenle.module.room.contract.QueueMcContract;
import com.android.ralrorex.sevenle.module.room.presenter.QueueMcPresenter;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.ModifyQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.ralrorex.live.proto.c20001msg.C20001;
import com.jaeger.library.StatusBarUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describe：连麦排队
 */
public class QueueMcActivity extends BaseActivity implements QueueMcContract.View {

    /**
     * Intent extra key shared by start, which writes the room id, and initData, which reads it
     * back.
     */
    private static final String KEY_ROOM_ID = "room_id";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.empty)
    RelativeLayout empty;

    private QueueMcPresenter mPresenter;
    private String mRoomId, mUserId, mToken;
    private QueueMcAdapter mQueueMcAdapter;
    /**
     * Rows in display order, read directly by the adapter, so its order is the order every request
     * sends. Null until the first list response, and each non-empty response replaces it.
     */
    private List<GetQueueMcListBean.DataBean> mDataBeanList;
    /**
     * User ids in the current row order, rebuilt from mDataBeanList right before each modify
     * request. This list object is the one handed to the write bean.
     */
    private List<Integer> currentUserIds = new ArrayList<>();
    /**
     * Order as last received from the server. It is rewritten only when a non-empty list arrives,
     * so every modify request compares against the last fetched order, not against the previous
     * local edit.
     */
    private List<Integer> originalUserIds = new ArrayList<>();

    public static void start(Activity activity, String RoomId) {
        Intent intent = new Intent(activity, QueueMcActivity.class);
        intent.putExtra(KEY_ROOM_ID, RoomId);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_queue_mc;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 0x00000001);
        StatusBarUtil.setLightMode(this);
    }


    @Override
    public void initPresenter() {
        mPresenter = new QueueMcPresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Without extras mRoomId stays null, and that null is what the list request and the write
        // beans then carry.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
        }
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mQueueMcAdapter = new QueueMcAdapter();
        mRvItem.setAdapter(mQueueMcAdapter);
        // Wires ItemTouchCallback to the list, so long-press drags reach
        // QueueMcAdapter.onItemMove.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        itemTouchHelper.attachToRecyclerView(mRvItem);
        // Requested after the adapter is attached. Until the success callback fills mDataBeanList,
        // getItemCount reports zero rows.
        mPresenter.getQueueMcList(mToken, mRoomId);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Rapid repeat taps are filtered out, so one tap finishes the activity once.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The finish button starts hidden. Its handler sends the same modify request that dragging
        // and the move icon send, built from the current row order.
        mTvFinish.setVisibility(View.GONE);
        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (mPresenter != null && StringUtils.isNotFastClick()) {
                    currentUserIds.clear();
                    for (int i = 0; i < mDataBeanList.size(); i++) {
                        currentUserIds.add(Integer.parseInt(mDataBeanList.get(i).getUserId()));
                    }
                    // The loading indicator is hidden again in modifyQueueMcSuccess or
                    // modifyQueueMcFail.
                    showLoading();
                    ModifyQueueMcWriteBean modifyQueueMcWriteBean = new ModifyQueueMcWriteBean();
                    modifyQueueMcWriteBean.setUserId(mUserId);
                    modifyQueueMcWriteBean.setRoomId(mRoomId);
                    modifyQueueMcWriteBean.setCurrentUserIds(currentUserIds);
                    modifyQueueMcWriteBean.setOriginalUserIds(originalUserIds);
                    mPresenter.modifyQueueMc(mToken, modifyQueueMcWriteBean);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void getQueueMcListSuccess(GetQueueMcListBean getQueueMcListBean) {
        mDataBeanList = getQueueMcListBean.getData();
        // An empty or missing list shows the empty view and returns before the id lists are
        // touched, so both keep their previous contents.
        if (mDataBeanList == null || mDataBeanList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            mRvItem.setVisibility(View.GONE);
            return;
        }
        empty.setVisibility(View.GONE);
        mRvItem.setVisibility(View.VISIBLE);
        originalUserIds.clear();
        currentUserIds.clear();
        // Both lists start out equal. For example, rows with user ids "12" and "7" give [12, 7] in
        // each. A non-numeric id makes parseInt throw NumberFormatException.
        for (GetQueueMcListBean.DataBean dataBean : mDataBeanList) {
            originalUserIds.add(Integer.parseInt(dataBean.getUserId()));
            currentUserIds.add(Integer.parseInt(dataBean.getUserId()));
        }
        if (mQueueMcAdapter != null) {
            mQueueMcAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getQueueMcListFail(String errMessage) {
        hideLoading();
        showToast(errMessage);
    }

    @Override
    public void modifyQueueMcSuccess() {
        hideLoading();
        // The room frame is sent only after the server accepted the change. The list is then
        // refetched, so originalUserIds matches the stored order before the next edit.
        initWebSocketModifyQueueMc();
        if (mPresenter != null) {
            mPresenter.getQueueMcList(mToken, mRoomId);
        }
    }

    private void initWebSocketModifyQueueMc() {
        WebSocketRoomAndChatClient ws = WsManagerRoomAndChat.getInstance().ws;
        // The client builds the frame header from the fixed numbers passed here and the user id.
        // The protobuf body written after it carries only the room id.
        ByteBuf buf = ws.setSocketHeader(20001, 9, mUserId);
        // Long.valueOf throws NumberFormatException when mRoomId is null or not numeric.
        C20001.C200019c2s c20001 = C20001.C200019c2s.newBuilder()
                .setRoomId(Long.valueOf(mRoomId))
                .build();

        buf.writeBytes(c20001.toByteArray());
        // The frame is sent as the buffer's readable bytes.
        ws.send(StringUtils.changeReadableByteBuf(buf));
    }

    @Override
    public void modifyQueueMcFail(String errMessage) {
        hideLoading();
        showToast(errMessage);
    }

    @Override
    public void startOrCancelQueueMcSuccess() {
        hideLoading();
        // Runs the same path as modifyQueueMcSuccess: a room frame, then a fresh list.
        initWebSocketModifyQueueMc();
        if (mPresenter != null) {
            mPresenter.getQueueMcList(mToken, mRoomId);
        }
    }

    @Override
    public void startOrCancelQueueFail(String errMessage) {
        hideLoading();
        showToast(errMessage);
    }

    @Override
    public void onDestroyActivity() {
        // With the presenter nulled, the guarded request calls in the click handlers, onItemMove
        // and the success callbacks stop issuing requests.
        mPresenter = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the trace covers the base class's creation
        // work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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

    private class ItemTouchCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only vertical drags are allowed. Swipe flags are 0, so no swipe direction is
            // enabled.
            final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlag,0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // getItemViewType is not overridden, so every row reports the same type and this check
            // passes for each pair.
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            // ItemTouchHelper calls onMove once per row the dragged item passes. For example,
            // dragging row 0 down to row 2 calls onItemMove(0,1) and then (1,2), each swapping
            // neighbours and each sending its own modify request.
            mQueueMcAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Removes the row locally only. No request is sent from here.
            mQueueMcAdapter.onItemDismiss(viewHolder.getAdapterPosition());
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press on any row starts a drag, with no separate handle needed.
            return true;
        }
    }

    class QueueMcAdapter extends RecyclerView.Adapter<QueueMcAdapter.QueueMcViewHolder> implements ItemTouchHelperAdapter {

        @Override
        public QueueMcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_queue_mc, parent, false);
            return new QueueMcViewHolder(itemView);
        }

        /**
         * Listeners are replaced on every bind. The handlers read the holder's position when
         * tapped, not the bound position, so a row that has moved since binding acts on its
         * current index.
         */
        @Override
        public void onBindViewHolder(QueueMcViewHolder holder, int position) {
            //头像
            if (!TextUtils.isEmpty(mDataBeanList.get(position).getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(), mDataBeanList.get(position).getThumbIconUrl(), holder.mIvIcon);
            }

            //性别
            if (mDataBeanList.get(position).getSex() == 2) {
                // Only the value 2 selects this icon. Every other value, including an unset one,
                // takes the else branch.
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            } else {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            }

            //昵称
            holder.mTvName.setText(mDataBeanList.get(position).getNickName());

            //等级
            holder.mTvLevel.setText("Lv" + mDataBeanList.get(position).getLevel());

            //删除
            holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // getAdapterPosition gives the row's current index, or NO_POSITION while the
                    // row is being removed. The check below skips the tap in that case.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && mPresenter != null && StringUtils.isNotFastClick()) {
                        StartOrCancelQueueMcWriteBean startOrCancelQueueMcWriteBean=new StartOrCancelQueueMcWriteBean();
                        // The user id is read before the row is removed, since remove(pos) would
                        // shift a different row into pos.
                        startOrCancelQueueMcWriteBean.setUserId(mDataBeanList.get(pos).getUserId());
                        startOrCancelQueueMcWriteBean.setRoomId(mRoomId);
                        startOrCancelQueueMcWriteBean.setType(0);
                        mPresenter.startOrCancelQueueMc(mToken,startOrCancelQueueMcWriteBean);
                        // The row disappears at once. Both id lists stay unchanged until the
                        // success callback refetches the list.
                        mDataBeanList.remove(pos);
                        QueueMcAdapter.this.notifyItemRemoved(pos);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            //移动至首位
            holder.mIvMove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    int pos = holder.getAdapterPosition();
                    // A row already at index 0 needs no move, and NO_POSITION (-1) also fails this
                    // test.
                    if (pos > 0) {
                        // Inserting at the front shifts the original row to pos + 1, which is why
                        // that index is removed. For example, [A,B,C] with pos 2 becomes [C,A,B,C]
                        // and then [C,A,B], reported as a move from 2 to 0.
                        mDataBeanList.add(0, mDataBeanList.get(pos));
                        mDataBeanList.remove(pos + 1);
                        QueueMcAdapter.this.notifyItemMoved(pos, 0);
                        currentUserIds.clear();
                        for (int i = 0; i < mDataBeanList.size(); i++) {
                            currentUserIds.add(Integer.parseInt(mDataBeanList.get(i).getUserId()));
                        }
                        if (mPresenter != null) {
                            ModifyQueueMcWriteBean modifyQueueMcWriteBean = new ModifyQueueMcWriteBean();
                            modifyQueueMcWriteBean.setRoomId(mRoomId);
                            modifyQueueMcWriteBean.setUserId(mUserId);
                            modifyQueueMcWriteBean.setCurrentUserIds(currentUserIds);
                            modifyQueueMcWriteBean.setOriginalUserIds(originalUserIds);
                            mPresenter.modifyQueueMc(mToken, modifyQueueMcWriteBean);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Only the two given positions are exchanged. This gives the right order because
            // ItemTouchHelper reports one neighbouring step at a time.
            Collections.swap(mDataBeanList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // A move onto its own position changes nothing, so no request is built.
            if (fromPosition != toPosition) {
                currentUserIds.clear();
                for (int i = 0; i < mDataBeanList.size(); i++) {
                    currentUserIds.add(Integer.parseInt(mDataBeanList.get(i).getUserId()));
                }
                if (mPresenter != null) {
                    ModifyQueueMcWriteBean modifyQueueMcWriteBean = new ModifyQueueMcWriteBean();
                    modifyQueueMcWriteBean.setRoomId(mRoomId);
                    modifyQueueMcWriteBean.setUserId(mUserId);
                    modifyQueueMcWriteBean.setCurrentUserIds(currentUserIds);
                    modifyQueueMcWriteBean.setOriginalUserIds(originalUserIds);
                    mPresenter.modifyQueueMc(mToken, modifyQueueMcWriteBean);
                }
            }
        }

        @Override
        public void onItemDismiss(int position) {
            // Local removal only. The server queue and both id lists are left as they were.
            mDataBeanList.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            // Reports 0 before the first response, so onBindViewHolder never reads a null list.
            return mDataBeanList == null ? 0 : mDataBeanList.size();
        }

        /**
         * Holder for one queue row. Its view fields are filled by the generated QueueMcViewHolder
         * binding when ButterKnife.bind runs in the constructor.
         */
        class QueueMcViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.tv_level)
            TextView mTvLevel;
            @BindView(R.id.iv_move)
            ImageView mIvMove;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.ll)
            LinearLayout mLl;

            public QueueMcViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
