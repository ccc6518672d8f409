/*
 * Shows voice rooms as cards and decides how a tap enters a room. A tap first checks the shared
 * room socket, then reopens the room NewRoomManager already holds, stops a user who is master of a
 * live room, or asks the server for the room's base info. From that reply it jumps straight in for
 * the room's owner, shows a PasswordPopup for a locked room, or calls enterRoom, which posts an
 * entry request and saves the room before jumping. Network callbacks switch to the activity's UI
 * thread before touching the list or views.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.RoomBase;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomBase;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.view.password.PasswordPopup;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomListAdapter extends RecyclerView.Adapter<VoiceRoomListAdapter.VoiceRoomListViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list object itself, so rows
     * removed here also leave the caller's list.
     */
    private List<RoomListBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    /**
     * An Activity rather than a plain Context is needed for runOnUiThread and for the window decor
     * view the password popup anchors to.
     */
    private Activity mContext;

    public VoiceRoomListAdapter(Activity context, List<RoomListBean.DataBean.ListBean> list) {
        mBeanList = list;
        mContext = context;
    }

    @Override
    public VoiceRoomListAdapter.VoiceRoomListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the card the parent's layout params while
        // leaving attachment to RecyclerView.
        return new VoiceRoomListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice_room_home, parent, false));
    }

    @Override
    public void onBindViewHolder(VoiceRoomListAdapter.VoiceRoomListViewHolder holder, int position) {
        ImageLoad.loadImage(mContext, mBeanList.get(position).getCoverUrl(), holder.mIvCover);
        // Radius and elevation are reset on every bind, so a recycled card always gets the same
        // look.
        holder.mCardView.setRadius(15.0f);
        holder.mCardView.setCardElevation(0.0f);
        holder.mTvRoomName.setText(mBeanList.get(position).getName());
        holder.tv_theme.setText(mBeanList.get(position).getThemeName());
        // Each bind sets a new listener, replacing the one from this holder's previous bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no open room socket, the click only asks for a reconnect and goes no
                // further; the user must tap again. If ws is null, there is nothing to reconnect.
                if (WsManagerRoomAndChat.getInstance().ws == null || !WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                    if (WsManagerRoomAndChat.getInstance().ws != null) {
                        WsManagerRoomAndChat.getInstance().ws.reconnect();
                    }
                    // The early return must close the instrumentation action opened above, just as
                    // the normal path does at the end.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                mBeanList.get(position).getIsLock();
                int roomId = mBeanList.get(position).getRoomId();
                // The item object is kept for the async reply, which looks the row up by this
                // object rather than by position.
                final RoomListBean.DataBean.ListBean clickedItem = mBeanList.get(position);
                // The held room ID is a String, so the int ID is turned into text to compare, e.g.
                // 42 becomes "42".
                if (NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId))) {
                    // The held room is reopened as it is. Every visitor entry passes false: "open"
                    // makes RoomActivity announce the room's start, which only its creator sends.
                    NewRoomManager.getInstance().jumpToRoom(mContext, roomId, false);
                } else if (NewRoomManager.getInstance().isLive() && NewRoomManager.getInstance().isMaster(UserCache.userId)) {
                    ToastUtil.show("您开播的语音房尚未结束!");
                } else {
                    // The base-info request body looks like {"userId":..., "roomId":42}.
                    JsonObject postJson = new JsonObject();
                    postJson.addProperty("userId", UserCache.userId);
                    postJson.addProperty("roomId", roomId);
                    HttpUtil.doPost("https://voice.example/voiceApi/room/baseInfo", postJson.toString(), new BaseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Entry goes ahead only when the reply has a data body with
                                    // status 1; anything else drops the row.
                                    HttpResponseRoomBase bean = (HttpResponseRoomBase) JsonUtil.getBean(result, HttpResponseRoomBase.class);
                                    RoomBase base = bean.getDataBean();
                                    if (base != null && base.status == 1) {
                                        // The room's own user skips both the password and the
                                        // entry request and jumps in directly.
                                        if (base.userId == UserCache.userId) {
                                            NewRoomManager.getInstance().jumpToRoom(mContext, roomId, false);
                                        } else {
                                            if (base.isLock == 1) {
                                                PasswordPopup popup = new PasswordPopup(mContext);
                                                Rect rect = new Rect();
                                                mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                                                // The y offset is the decor height minus the visible
                                                // frame's bottom, e.g. 2000 - 1200 = 800 when a
                                                // keyboard covers 800 px, so the popup sits just
                                                // above it.
                                                int rootViewHeight = mContext.getWindow().getDecorView().getHeight();
                                                popup.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, rootViewHeight - rect.bottom);
                                                popup.setListener(new PasswordPopup.OnPopWindowClickListener() {
                                                    @Override
                                                    public void onPopWindowClickListener(String password, boolean isCreate) {
                                                        // Only a callback with isCreate true submits;
                                                        // otherwise the popup stays open and nothing is
                                                        // sent.
                                                        if (isCreate) {
                                                            popup.dismiss();
                                                            // The last argument is true when the album ID is
                                                            // non-null and not "0", e.g. "17" gives true and "0"
                                                            // gives false.
                                                            enterRoom(roomId, password, clickedItem.getThumbIconUrl(), clickedItem.getAlbumId() != null && !clickedItem.getAlbumId().equals("0"));
                                                        }
                                                    }
                                                });
                                            } else {
                                                // An unlocked room passes an empty password, which
                                                // enterRoom leaves out of the request.
                                                enterRoom(roomId, "", clickedItem.getThumbIconUrl(), clickedItem.getAlbumId() != null && !clickedItem.getAlbumId().equals("0"));
                                            }
                                        }
                                    } else {
                                        // A status other than 1 removes the clicked item's row,
                                        // looked up again because rows may have moved before the
                                        // reply came back.
                                        int index = mBeanList.indexOf(clickedItem);
                                        if (index >= 0) {
                                            mBeanList.remove(index);
                                            // Rows after the removed one are also marked changed
                                            // so they rebind with their new positions, e.g.
                                            // removing index 2 of 5 rebinds the range starting at
                                            // 2 with count 2.
                                            notifyItemRemoved(index);
                                            notifyItemRangeChanged(index, mBeanList.size() - index);
                                        }
                                        ToastUtil.show("语音房已结束");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(String result) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The failure text from the callback is shown to the user
                                    // unchanged.
                                    ToastUtil.show(result);
                                }
                            });
                        }
                    });
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never reached with it.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * The annotated fields are filled by the generated binding class; they must stay non-private
     * for it to assign them.
     */
    class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_theme)
        TextView tv_theme;
        @BindView(R.id.tv_room_name)
        TextView mTvRoomName;
        @BindView(R.id.card_view)
        CardView mCardView;

        public VoiceRoomListViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder at creation, so a layout missing any of the four IDs
            // fails here, not during bind.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 进入房间
     */
    private void enterRoom(int roomId, String password, String headPortrait, boolean isPlaying) {
        // The entry request carries the user and room, plus the password only when one was typed.
        JsonObject postJson = new JsonObject();
        postJson.addProperty("userId", UserCache.userId);
        postJson.addProperty("roomId", roomId);
        // TextUtils.isEmpty treats both null and "" as empty, so neither sends a password field.
        if (!TextUtils.isEmpty(password)) {
            postJson.addProperty("password", password);
        }
        HttpUtil.doPost("https://voice.example/voiceApi/room/in", postJson.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The room ID and thumbnail URL are stored under "room_id" and
                        // "room_head_portrait" before the jump, so they are saved by the time the
                        // room opens.
                        SharedPreferenceUtils.getInstance(mContext).put("room_id", roomId);
                        SharedPreferenceUtils.getInstance(mContext).put("room_head_portrait", headPortrait);
                        // As at every visitor entry, the room is opened with false.
                        NewRoomManager.getInstance().jumpToRoom(mContext, roomId, false);
                    }
                });
            }

            @Override
            public void onFailure(String result) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Entry failures only show the server's text; the row stays in the list.
                        ToastUtil.show(result);
                    }
                });
            }
        });
    }
}
