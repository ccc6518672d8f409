/*
 * Popup listing a room's mic queue, fetched from the server each time the popup shows. Users who
 * are master or manager, system users, and the user recorded in the first mic seat's status entry
 * get a clear button and per-row delete and up-mic controls. Everyone else gets a join/cancel
 * button. Each write (join or cancel, reorder, clear) posts JSON. On success it re-fetches the
 * list, which refills mDataBeanList and both id lists and redraws the rows; reorder and clear also
 * send a room socket update. Every network callback switches to the UI thread through the context
 * before touching views.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.room.contract.ItemTouchHelperAdapter;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.ModifyQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.util.XPopupUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomQueueMcPopup extends BasePopupWindow {

    private TextView tv_finish;
    private RecyclerView mRvItem;
    private ImageView iv_blank;
    private RelativeLayout empty;
    private RelativeLayout rl_paimai;
    private TextView tv_paimai;

    Context context;
    /**
     * Rows shown by the adapter. A fetch refills this same instance with clear() and addAll(), so
     * the adapter never needs a new list reference.
     */
    private List<GetQueueMcListBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Queue order after a local reorder, sent as the new order. Ids are parsed with
     * Integer.parseInt, so a user id that is not numeric throws.
     */
    private List<Integer> currentUserIds = new ArrayList<>();
    /**
     * Queue order as last fetched, sent next to currentUserIds on every reorder. Only a fetch
     * rebuilds it, so several drag steps between fetches all report the same prior order.
     */
    private List<Integer> originalUserIds = new ArrayList<>();

    public RoomQueueMcPopup(Context context) {
        super(context);
        this.context = context;
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        mRvItem = (RecyclerView) findViewById(R.id.rv_item);
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        empty = (RelativeLayout) findViewById(R.id.empty);
        rl_paimai = (RelativeLayout) findViewById(R.id.rl_paimai);
        tv_paimai = (TextView) findViewById(R.id.tv_paimai);

        // Privilege check: master or manager, system, or the current user id equals the userId of
        // the first mic status entry. The same check is repeated in onBindViewHolder for the
        // delete and up-mic controls, so a change must be made in all three places. It needs the
        // status list to hold at least one entry.
        if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()
                || (NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId).equals(String.valueOf(UserCache.userId))) {
            tv_finish.setVisibility(View.VISIBLE);
            rl_paimai.setVisibility(View.GONE);
        } else {
            tv_finish.setVisibility(View.GONE);
            rl_paimai.setVisibility(View.VISIBLE);
        }

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the room id at click time rather than at construction.
                clearQueueMcList(NewRoomManager.getInstance().getRoomId());

            }
        });

        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter starts out empty. The first rows arrive when onShowing triggers
        // getQueueMcList.
        mRvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        mQueueMcAdapter = new QueueMcAdapter();
        mRvItem.setAdapter(mQueueMcAdapter);

        tv_paimai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    ((RoomActivity) getContext()).showProgress();
                    StartOrCancelQueueMcWriteBean startOrCancelQueueMcWriteBean = new StartOrCancelQueueMcWriteBean();
                    startOrCancelQueueMcWriteBean.setUserId(UserCache.userId + "");
                    startOrCancelQueueMcWriteBean.setRoomId(NewRoomManager.getInstance().getRoomId());
                    // Sends type 0 when the button shows the label getQueueMcList sets for a user
                    // already in the queue, and 1 for any other label. The request type therefore
                    // follows the text of the last fetch.
                    startOrCancelQueueMcWriteBean.setType(tv_paimai.getText().toString().equals("取消排麦") ? 0 : 1);
                    startOrCancelQueueMc(startOrCancelQueueMcWriteBean);
                }

            }

        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_queue_mc);
    }

    /**
     * Screen height scaled by 0.7 and truncated. For example, a screen 2000 px high gives 1400.
     */
    public int getMaxHeight() {

        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.7f);
    }

    // The requested value is ignored; the height is always capped at 70% of the screen
    @Override
    public BasePopupWindow setMaxHeight(int maxHeight) {
        return super.setMaxHeight(getMaxHeight());
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Refreshes from the server on every show, so the rows and the join button reflect the
        // current queue.
        getQueueMcList(NewRoomManager.getInstance().getRoomId());
    }

    QueueMcAdapter mQueueMcAdapter;

    /**
     * Adapter that also receives drag and dismiss events through ItemTouchHelperAdapter. Those
     * events change mDataBeanList in place.
     */
    class QueueMcAdapter extends RecyclerView.Adapter<QueueMcAdapter.QueueMcViewHolder> implements ItemTouchHelperAdapter {

        @NonNull
        @Override
        public QueueMcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new QueueMcViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_queue_mc, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull QueueMcViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            //头像
            if (!TextUtils.isEmpty(mDataBeanList.get(position).getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getContext(), mDataBeanList.get(position).getThumbIconUrl(), holder.mIvIcon);
            }
            //性别
            if (mDataBeanList.get(position).getSex() == 2) {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            } else {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            }
            //昵称
            holder.mTvName.setText(mDataBeanList.get(position).getNickName());
            //等级
            holder.mLevelView.setLevelView(mDataBeanList.get(position).getLevel());

            if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()
                    || (NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId).equals(String.valueOf(UserCache.userId))) {
                holder.mIvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mIvDelete.setVisibility(View.GONE);
            }
            // Removes the row's user from the queue by sending the same type-0 request as the
            // cancel button, using that row's user id instead of the current user's.
            holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotFastClick()) {
                        StartOrCancelQueueMcWriteBean startOrCancelQueueMcWriteBean = new StartOrCancelQueueMcWriteBean();
                        startOrCancelQueueMcWriteBean.setUserId(mDataBeanList.get(position).getUserId());
                        startOrCancelQueueMcWriteBean.setRoomId(NewRoomManager.getInstance().getRoomId());
                        startOrCancelQueueMcWriteBean.setType(0);
                        startOrCancelQueueMc(startOrCancelQueueMcWriteBean);
                    }

                }
            });
            // The move button is hidden for every row.
            holder.mIvMove.setVisibility(View.GONE);


            holder.mIvMove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the row to the top. The row is first inserted at index 0, which shifts
                    // the original one place down, so index position+1 is removed. For [A,B,C]
                    // with position 2: add gives [C,A,B,C], removing index 3 gives [C,A,B].
                    if (position != 0) {
                        if (position > 0) {
                            mDataBeanList.add(0, mDataBeanList.get(position));
                            mDataBeanList.remove(position + 1);
                            currentUserIds.clear();
                            for (int i = 0; i < mDataBeanList.size(); i++) {
                                currentUserIds.add(Integer.parseInt(mDataBeanList.get(i).getUserId()));
                            }
                            // Sends the new order together with the order from the last fetch. On
                            // success the refetch replaces the local order with the server's.
                            ModifyQueueMcWriteBean modifyQueueMcWriteBean = new ModifyQueueMcWriteBean();
                            modifyQueueMcWriteBean.setRoomId(NewRoomManager.getInstance().getRoomId());
                            modifyQueueMcWriteBean.setUserId(UserCache.userId + "");
                            modifyQueueMcWriteBean.setCurrentUserIds(currentUserIds);
                            modifyQueueMcWriteBean.setOriginalUserIds(originalUserIds);

                            modifyQueueMc(modifyQueueMcWriteBean);
                        }
                    }

                }
            });

            if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()
                    || (NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId).equals(String.valueOf(UserCache.userId))) {
                holder.tv_up_mc.setVisibility(View.VISIBLE);
            } else {
                holder.tv_up_mc.setVisibility(View.GONE);
            }

            // Asks the room presenter to put the row's user on a mic, passing an empty first
            // argument and mode 2.
            holder.tv_up_mc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RoomActivity) getContext()).getPresenter().upMcOrDownMc("", 2, mDataBeanList.get(position).getUserId());

                }
            });

        }


        /**
         * Swaps two adjacent rows reported by the drag callback. The swap is applied and animated
         * before any request, so the list follows the finger. Each step that changes positions
         * sends its own reorder request. Example: dragging A in [A,B,C] from 0 to 1 gives [B,A,C],
         * and the request carries B,A,C as the current order with the last fetched order
         * unchanged.
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Collections.swap(mDataBeanList, fromPosition, toPosition);

            notifyItemMoved(fromPosition, toPosition);

            if (fromPosition != toPosition) {
                currentUserIds.clear();
                for (int i = 0; i < mDataBeanList.size(); i++) {
                    currentUserIds.add(Integer.parseInt(mDataBeanList.get(i).getUserId()));
                }
                ModifyQueueMcWriteBean modifyQueueMcWriteBean = new ModifyQueueMcWriteBean();
                modifyQueueMcWriteBean.setRoomId(NewRoomManager.getInstance().getRoomId());
                modifyQueueMcWriteBean.setUserId(UserCache.userId + "");
                modifyQueueMcWriteBean.setCurrentUserIds(currentUserIds);
                modifyQueueMcWriteBean.setOriginalUserIds(originalUserIds);

                modifyQueueMc(modifyQueueMcWriteBean);

            }
        }

        /**
         * Removes the row locally only. No request is sent, so the next fetch brings the row back
         * if the server still has it.
         */
        @Override
        public void onItemDismiss(int position) {
            mDataBeanList.remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            // Guards against null, although the field is initialised when the popup is created.
            return mDataBeanList == null ? 0 : mDataBeanList.size();
        }

        /**
         * Row view holder. ButterKnife.bind fills the annotated fields from itemView, through the
         * view-binding class declared for this holder.
         */
        class QueueMcViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_up_mc)
            TextView tv_up_mc;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.level_view)
            LevelView mLevelView;
            @BindView(R.id.iv_move)
            ImageView mIvMove;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.ll)
            LinearLayout mLl;

            public QueueMcViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binding must happen in the constructor because onBindViewHolder reads these
                // fields straight away.
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Touch rules for drag reordering: up and down drags only, with zero swipe flags, so swiping
     * never reaches onSwiped.
     */
    private class ItemTouchCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // The adapter has a single view type, so this check passes for every pair of rows.
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            // 拖动 互相调用
            mQueueMcAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // 滑动删除 互相调用
            mQueueMcAdapter.onItemDismiss(viewHolder.getAdapterPosition());
        }

        /**
         * @return 控制是否可以长按拖动
         */
        @Override
        public boolean isLongPressDragEnabled() {
            // A long press starts the drag, so no separate drag handle is needed.
            return true;
        }

    }

    /**
     * Posts a new queue order. On success it notifies the room over the socket and then
     * re-fetches. On failure it only shows the error, and the locally moved order stays on screen
     * until the next fetch.
     */
    private void modifyQueueMc(ModifyQueueMcWriteBean modifyQueueMcWriteBean) {
        String url = "https://api.voiceroom.example/voiceApi/room/upQueueMic";
        HttpUtil.doPost(url, JsonUtil.getJson(modifyQueueMcWriteBean), new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The socket update goes out before the refetch, so other clients are told
                        // even if this fetch later fails.
                        initWebSocketModifyQueueMc();
                        getQueueMcList(NewRoomManager.getInstance().getRoomId());

                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    private void initWebSocketModifyQueueMc() {
        // The room id must parse as an int, otherwise parseInt throws.
        ChatRoomManager.updateRoomQueueMc(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
    }

    /**
     * Posts a join or cancel request (type 1 or 0). Success hides the progress indicator and
     * re-fetches. Failure hides it and shows the error text.
     */
    private void startOrCancelQueueMc(StartOrCancelQueueMcWriteBean startOrCancelQueueMcWriteBean) {

        String url = "https://api.voiceroom.example/voiceApi/room/queueMic";

        HttpUtil.doPost(url, JsonUtil.getJson(startOrCancelQueueMcWriteBean), new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();
                        getQueueMcList(NewRoomManager.getInstance().getRoomId());
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ((RoomActivity) getContext()).hideProgress();

                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Fetches the queue for roomId and rebuilds every view state from the response. On UI-thread
     * success it hides progress and parses the JSON. An empty or null list shows the empty view
     * with the join styling. Otherwise it refills the rows and both id lists, then styles the join
     * button according to whether the current user is queued.
     */
    public void getQueueMcList(String roomId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        String url = "https://api.voiceroom.example/voiceApi/room/getMicList";

        HttpUtil.doPost(url, jsonObject.toString(), new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((RoomActivity) getContext()).hideProgress();

                        GetQueueMcListBean getQueueMcListBean = (GetQueueMcListBean) JsonUtil.getBean(result, GetQueueMcListBean.class);
                        List<GetQueueMcListBean.DataBean> dataBeans = getQueueMcListBean.getData();
                        // A null list and an empty list are handled the same way: the empty view
                        // is shown, the list is hidden, and the button is reset to join.
                        if ((dataBeans == null || getQueueMcListBean.getData().size() == 0)) {
                            empty.setVisibility(View.VISIBLE);
                            mRvItem.setVisibility(View.GONE);
                            rl_paimai.setBackgroundResource(R.drawable.shape_red_border_r_20);
                            tv_paimai.setText("加入排麦");
                            tv_paimai.setTextColor(Color.parseColor("#E12F2F"));
                            return;
                        }

                        mDataBeanList.clear();
                        mDataBeanList.addAll(getQueueMcListBean.getData());

                        empty.setVisibility(View.GONE);
                        mRvItem.setVisibility(View.VISIBLE);

                        // Both id lists are rebuilt in server order, so they agree again until the
                        // next local move.
                        originalUserIds.clear();
                        currentUserIds.clear();
                        for (GetQueueMcListBean.DataBean dataBean : mDataBeanList) {
                            originalUserIds.add(Integer.parseInt(dataBean.getUserId()));
                            currentUserIds.add(Integer.parseInt(dataBean.getUserId()));
                        }
                        // The adapter is created in the constructor before any fetch can finish,
                        // so this check always passes.
                        if (mQueueMcAdapter != null)
                            mQueueMcAdapter.notifyDataSetChanged();

                        boolean join = false;
                        for (int i = 0; i < mDataBeanList.size(); i++) {
                            // Compares the user id strings with the current user id as text. For
                            // example, user id 42 matches a row whose userId is "42".
                            if ((mDataBeanList.get(i).getUserId()).equals(String.valueOf(UserCache.userId))) {
                                join = true;
                                break;
                            }
                        }


                        // A user already on a mic gets no join/cancel button at all. Otherwise the
                        // background, label and colour follow whether the user is queued.
                        if (NewRoomManager.getInstance().isOnMic()) {
                            rl_paimai.setVisibility(View.GONE);
                        } else {
                            rl_paimai.setBackgroundResource(join ? R.drawable.shape_gray_border_r_20 : R.drawable.shape_red_border_r_20);
                            tv_paimai.setText(join ? "取消排麦" : "加入排麦");
                            tv_paimai.setTextColor(join ? Color.parseColor("#999999") : Color.parseColor("#E12F2F"));
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ((RoomActivity) getContext()).hideProgress();

                        ToastUtil.show(errorMsg);

                    }
                });
            }
        });
    }


    /**
     * Clears the whole queue for roomId on the seat endpoint. Success shows a confirmation, sends
     * the socket update and re-fetches; failure only shows the error.
     */
    public void clearQueueMcList(String roomId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        // The user id is sent as a number here, whereas the write beans receive it as a string.
        jsonObject.addProperty("userId", UserCache.userId);
        // Type 4 on the seat endpoint is the request sent by the clear button. On success the
        // socket notification goes out and the list is reloaded.
        jsonObject.addProperty("type", 4);
        String url = "https://api.voiceroom.example/voiceApi/room/seatPerson";

        HttpUtil.doPost(url, jsonObject.toString(), new BaseCallback() {

            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("清空成功");
                        initWebSocketModifyQueueMc();
                        getQueueMcList(NewRoomManager.getInstance().getRoomId());
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

}
