package com.android.ralrorex.sevenle.module.message.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.message.ChatActivity;
import com.android.ralrorex.sevenle.module.message.ChatGroupActivity;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.util.Logger;
import com.module.tools.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list: shows unread badge, mute state, and an animated "playing" indicator for
 * friends in a room or game.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ChatListBean, BaseViewHolder> {

    private static final String TAG = "MessageListAdapter";
    private OnItemChildClickCustomListener listener;
    public BasePopupView attachPopup;
    /**
     * Adapter positions, as strings, of rows whose playing animation is running.
     */
    public List<String> listAnimationPos = new ArrayList<>();
    /**
     * When true, bound rows stop and clear their playing animation instead of starting it.
     */
    public boolean stopAnimation;
    /**
     * Total unread count, lowered as conversations are opened and pushed to MainActivity.
     */
    public int unReadNum;

    public MessageListAdapter(int layoutResId, @Nullable List<MessageListBean.DataBean.ChatListBean> data) {
        super(layoutResId, data);
        listAnimationPos.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageListBean.DataBean.ChatListBean data) {
        if (data == null) {
            return;
        }
        // Muted conversations hide the time and show the silence icon; the badge's selected state
        // switches its look.
        if (data.getNotDisturb() == 0) {
            helper.getView(R.id.iv_silence).setVisibility(View.GONE);
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, TimeUtils.formatRelativeChat(mContext, data.getLastTime()));
            helper.getView(R.id.tv_number).setSelected(true);
        } else {
            helper.getView(R.id.iv_silence).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_number).setSelected(false);
        }
        helper.setText(R.id.tv_name, data.getAlias());
        helper.setText(R.id.tv_desc, data.getMessage());
        ImageLoad.loadImageCircle(mContext, data.getThumbIconURL(), ((ImageView) helper.getView(R.id.iv_icon)));

        helper.getView(R.id.ll_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A nonzero roomId with gameCode "0" means the friend is in a room; anything else
                // is treated as a game.
                if (data.getPlayStatus().roomId != 0 && !TextUtils.isEmpty(data.getPlayStatus().gameCode) && data.getPlayStatus().gameCode.equals("0")) {//房间
                    RoomInManager.getInstance((Activity) mContext).attemptEnterRoom("MessageListAdapter", data.getPlayStatus().roomId, helper.getAdapterPosition());
                } else {//游戏
                    // parseInt throws if gameCode is empty or not numeric, which the room check
                    // above doesn't rule out.
                    GameInManager.getInstance((Activity) mContext).getGameInfo("MessageListAdapter", Integer.parseInt(data.getPlayStatus().gameCode), data.getPlayStatus().roomId, null);
                }
            }
        });

        if (data.getUnreadNum() == 0) {
            helper.getView(R.id.tv_number).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_number).setVisibility(View.VISIBLE);
        }
        // Counts above 99 show as "99+", e.g. 150 becomes "99+".
        helper.setText(R.id.tv_number, data.getUnreadNum() > 99 ? "99+" : String.valueOf(data.getUnreadNum()));

        //进入聊天室
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    // Conversations open only while the socket is open; otherwise a reconnect is
                    // started and the tap does nothing more.
                    if (WsManagerRoomAndChat.getInstance().ws != null && WsManagerRoomAndChat.getInstance().ws.isOpen()) {
                        if (data.getSort() == 1 || data.getSort() == 3) {
                            //单聊
                            ChatActivity.start((Activity) mContext, data);
                            if (mContext instanceof MainActivity) {
                               // Subtracts this row's unread count before it is zeroed below, so
                               // the order matters.
                               unReadNum -= data.getUnreadNum();
                                ((MainActivity) mContext).showUnreadNum(unReadNum);
                                ((MainActivity) mContext).mMessageFragment.mDataBean.setUnRead(unReadNum);
                            }
                            if (data.getUnreadNum() > 0) {
                                if (data.getPlayStatus() == null) {
                                    data.setUnreadNum(0);
                                    notifyItemChanged(helper.getAdapterPosition());
                                } else {
                                    // With a play status the count is cleared without a row
                                    // refresh, avoiding a rebind that would restart the animation.
                                    getData().get(helper.getAdapterPosition()).setUnreadNum(0);
                                }
                            }
                        } else {
                            //群聊
                            if (mContext instanceof MainActivity) {
                                unReadNum -= data.getUnreadNum();
                                ((MainActivity) mContext).showUnreadNum(unReadNum);
                                ((MainActivity) mContext).mMessageFragment.mDataBean.setUnRead(unReadNum);
                            }
                            if (data.getUnreadNum() > 0) {
                                data.setUnreadNum(0);
                                notifyItemChanged(helper.getAdapterPosition());
                            }
                            ChatGroupActivity.start((Activity) mContext, data);
                        }
                    } else {
                        if (WsManagerRoomAndChat.getInstance().ws != null) {
                            WsManagerRoomAndChat.getInstance().ws.reconnect();
                        }
                    }
                }
            }
        });

        XPopup.Builder builder = new XPopup.Builder(mContext)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .watchView(helper.itemView);
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Lets XPopup attach the list to the long-pressed position.
                XPopup.fixLongClick(view);
                builder.dismissOnTouchOutside(true).autoDismiss(true).dismissOnBackPressed(true);
                // Menu item 0 toggles pinning and item 1 deletes; onSelect relies on that order.
                attachPopup = builder.asAttachList(new String[]{data.getFlagTop() == 1 ? "取消置顶" : "置顶", "删除"}, null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    if (listener != null) {
                                        listener.onItemChildClickFlagTop(helper.getAdapterPosition());
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onItemChildClickDelete(helper.getAdapterPosition());
                                    }
                                }
                            }
                        }).show();
                return true;
            }
        });

        if (data.getPlayStatus() != null) {
            ImageView iv = helper.getView(R.id.iv_play);
            // Stop mode ends only animations that are an AnimationDrawable, then forgets the
            // position.
            if (stopAnimation) {
                if (iv.getBackground() != null) {
                    if (iv.getBackground() instanceof AnimationDrawable) {
                        ((AnimationDrawable) iv.getBackground()).stop();
                        iv.setBackground(null);
                        listAnimationPos.remove(helper.getAdapterPosition() + "");
                        Logger.d("MessageListAdapter,stopAnimation==>" + helper.getAdapterPosition());
                        Logger.d("listAnimationPos==>remove" + helper.getAdapterPosition());
                    }
                }
            } else {
                // A null background means no animation is running yet, so one is started only once
                // per bound view.
                if (iv.getBackground() == null) {
                    helper.getView(R.id.ll_play).setVisibility(View.VISIBLE);
                    //房间
                    if (data.getPlayStatus().roomId != 0 && !TextUtils.isEmpty(data.getPlayStatus().gameCode) && data.getPlayStatus().gameCode.equals("0")) {
                        helper.getView(R.id.tv_play).setTag(data.getPlayStatus().roomId);
                        helper.setText(R.id.tv_play, data.getPlayStatus().gameName + mContext.getString(R.string.ing));
                    } else {
                        if (!TextUtils.isEmpty(data.getPlayStatus().gameCode)) {
                            //游戏
                            helper.setText(R.id.tv_play, data.getPlayStatus().gameName + mContext.getString(R.string.ing));
                            helper.getView(R.id.tv_play).setTag(data.getPlayStatus().gameCode);
                        }
                    }
                    listAnimationPos.add(helper.getAdapterPosition() + "");
                    Logger.d("listAnimationPos==>add" + helper.getAdapterPosition());
                    play_animationVoice(iv);
                }
            }
        }
    }

    public void setOnItemChildClickCustomListener(OnItemChildClickCustomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger.e("MessageListAdapteronViewAttachedToWindow,pos=" + holder.getAdapterPosition());
        try {
            // Guards against NO_POSITION (-1) and stale positions after the data changed.
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < getData().size()) {
                MessageListBean.DataBean.ChatListBean itemInfo = getData().get(holder.getAdapterPosition());
                ImageView iv = holder.getView(R.id.iv_play);
                if (itemInfo.getPlayStatus() != null && !stopAnimation) {
                    if (iv.getBackground() == null) {
                        holder.getView(R.id.ll_play).setVisibility(View.VISIBLE);
                        //房间
                        if (itemInfo.getPlayStatus().roomId != 0 && !TextUtils.isEmpty(itemInfo.getPlayStatus().gameCode) && itemInfo.getPlayStatus().gameCode.equals("0")) {
                            holder.getView(R.id.tv_play).setTag(itemInfo.getPlayStatus().roomId);
                            holder.setText(R.id.tv_play, itemInfo.getPlayStatus().gameName + mContext.getString(R.string.ing));
                        } else {
                            if (!TextUtils.isEmpty(itemInfo.getPlayStatus().gameCode)) {
                                //游戏
                                holder.setText(R.id.tv_play, itemInfo.getPlayStatus().gameName + mContext.getString(R.string.ing));
                                holder.getView(R.id.tv_play).setTag(itemInfo.getPlayStatus().gameCode);
                            }
                        }
                        listAnimationPos.add(holder.getAdapterPosition() + "");
                        Logger.d("listAnimationPos==>add" + holder.getAdapterPosition());
                        play_animationVoice(iv);
                    }
                } else {
                    // Rows without a play status, or while stopped, hide the playing area.
                    holder.getView(R.id.ll_play).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            Logger.e("MessageListAdapteronViewDetachedFromWindow,pos=" + holder.getAdapterPosition());
            // Animations are stopped when a row scrolls off, so recycled views start with no
            // background.
            if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < getData().size()) {
                MessageListBean.DataBean.ChatListBean itemInfo = getData().get(holder.getAdapterPosition());
                if (itemInfo.getPlayStatus() != null) {
                    ImageView iv = holder.getView(R.id.iv_play);
                    if (iv.getBackground() != null) {
                        if (iv.getBackground() instanceof AnimationDrawable) {
                            ((AnimationDrawable) iv.getBackground()).stop();
                            iv.setBackground(null);
                            listAnimationPos.remove(holder.getAdapterPosition() + "");
                            Logger.d("listAnimationPos==>remove" + holder.getAdapterPosition());
                            Logger.d("MessageListAdapter,stopAnimation==>" + holder.getAdapterPosition());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a four-frame looping animation, 250 ms per frame (one second per cycle), as the view
     * background.
     */
    private void play_animationVoice(View view) {
        try {
            ((ImageView) view).setImageBitmap(null);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            List<Integer> pictures = new ArrayList<>();
            pictures.add(R.drawable.msg_voice_play_1_white);
            pictures.add(R.drawable.msg_voice_play_2_white);
            pictures.add(R.drawable.msg_voice_play_3_white);
            pictures.add(R.drawable.msg_voice_play_4_white);
            for (int i = 0; i < pictures.size(); i++) {
                animationDrawable.addFrame(mContext.getResources().getDrawable(pictures.get(i), null), 250);// 每帧动画时长
                animationDrawable.setOneShot(false);//是否只播放一次,true一次;false循环
            }
            view.setBackground(animationDrawable);
            // Stopping first resets the animation before starting it.
            animationDrawable.stop();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnItemChildClickCustomListener {
        /**
         * 置顶
         */
        void onItemChildClickFlagTop(int pos);

        /**
         * 删除
         */
        void onItemChildClickDelete(int pos);
    }

}
