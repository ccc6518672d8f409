/*
 * Shows room users as RecyclerView rows whose look and actions depend on the type given at
 * construction, and lets rows be revoked through a popup. onBindViewHolder hides the optional
 * widgets, fills avatar, sex, name and level, then branches on type to show a VIP badge, a role
 * tag, the manager panel or an online marker. deleteType decides what the delete button undoes. A
 * manager or host role removal is posted to the server, and on success the row is dropped and the
 * chat room is notified. Undoing a mute or kick is passed to the RoomActivity presenter.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.room.RoomBlackActivity;
import com.android.ralrorex.sevenle.module.room.RoomManagerAddActivity;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class RoomManagerAdapter extends RecyclerView.Adapter<RoomManagerAdapter.ManagerViewHolder> {
    /**
     * Hosting activity. It is used for inflation, image loading, popups and UI-thread posting, and
     * it is checked against specific room activities before tap actions.
     */
    private Activity mContext;
    /**
     * List shared with the caller. Rows are removed from it in place after a successful role
     * removal, so the caller sees the change too.
     */
    public List<RoomUserListBean.DataBean> mDataBeans;
    /**
     * Display mode: 1 shows VIP badges, 2 role tags with row taps to addManage, 3 row taps to
     * showForbiddenPopup, 4 the delete button and online marker. 0 and other values show the
     * manager panel and online marker.
     */
    int type;
    /**
     * Request built by the last delete tap, overwritten on each tap.
     */
    RoomManagerAddDeleteWriteBean bean;
    /**
     * Chooses what the delete button undoes: 1 the manager role, 2 the host role, 3 a mute, 4 a
     * kick.
     */
    public int deleteType =1;


    /**
     * Leaves type at 0, so rows show the manager panel and the online marker.
     */
    public RoomManagerAdapter(Activity context , List<RoomUserListBean.DataBean> dataBeans) {
        this.mContext = context;
        this.mDataBeans = dataBeans;
    }

    public RoomManagerAdapter(Activity context , List<RoomUserListBean.DataBean> dataBeans ,int type) {
        this.mContext = context;
        this.mDataBeans = dataBeans;
        this.type = type;
    }


    /**
     * Told after a role removal empties the list, so the screen can switch to its empty state.
     */
    public interface ManageCallBack{
         void showEmptyUI();
    }

    /**
     * Only used for avatar taps when the activity is a RoomActivity. If it is left null, those
     * taps do nothing.
     */
    public OnClickCallBack mOnClickCallBack;
    public ManageCallBack mManageCallBack;

    @NonNull
    @Override
    public ManagerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, so the RecyclerView adds the row itself.
        return new ManagerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_manager2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ManagerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Optional widgets are hidden at the start of every bind, so a recycled row does not keep
        // them from its last bind. The type branches below turn on what they need.
        holder.vip.setVisibility(View.GONE);
        holder.ll_manager.setVisibility(View.GONE);
        holder.tv_type.setVisibility(View.GONE);
        RoomUserListBean.DataBean dataBean = mDataBeans.get(position);
        // With no thumbnail URL the image is cleared, so a recycled row does not keep the
        // previous user's avatar.
        if (!TextUtils.isEmpty(mDataBeans.get(position).getThumbIconUrl())) {
            // On an emulator the URL is first rewritten by ChangeImgUrlRule with the argument
            // "100". Either way it loads as a circle.
            ImageLoad.loadImageCircle(mContext, DeviceUtil.isEmulator()  ? ChangeImgUrlRule.ChangeUrlWithRule(mDataBeans.get(position).getThumbIconUrl() , "100") :mDataBeans.get(position).getThumbIconUrl(), holder.mIvIcon);
        } else {
            holder.mIvIcon.setImageDrawable(null);
        }
        // Sex 1 gets the male icon. Any other value, including 0, gets the female icon.
        if (mDataBeans.get(position).getSex() == 1) {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }

        holder.mTvName.setText(mDataBeans.get(position).getNickName());
        holder.mTvLevel.setLevelView(mDataBeans.get(position).getLevel());
        // These are base visibilities: the panel for types 0 and 2, the badge for type 1. The
        // branches below refine them, for example type 2 hides the panel again.
        holder.ll_manager.setVisibility((type==0 || type == 2)?View.VISIBLE:View.GONE);
        holder.vip.setVisibility(type==1?View.VISIBLE:View.GONE);
        if (type ==1){
            if (mDataBeans.get(position).getVip() > 0) {
                holder.vip.setVisibility(View.VISIBLE);
                // The drawable is looked up by a name built from the level, for example VIP 3
                // gives vip_leavel_3.
                int rId = GetResourcesUtils.getDrawableId(mContext, "vip_leavel_" + mDataBeans.get(position).getVip());
                holder.vip.setImageResource(rId);
            } else {
                holder.vip.setVisibility(View.GONE);
            }
        }else if (type ==2){
            holder.tv_type.setVisibility(View.VISIBLE);
            // Roles 1 to 4 each get their own label and background shape. Any other role hides the
            // tag again.
            switch (dataBean.getRole()) {
                case 1:
                    holder.tv_type.setText("房主");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_red_bg_r_12);
                    break;
                case 2:
                    holder.tv_type.setText("房管");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_yellow_bg_r_12);
                    break;
                case 3:
                    holder.tv_type.setText("官方");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_blue_bg_r_12);
                    break;
                case 4:
                    holder.tv_type.setText("主持");
                    holder.tv_type.setBackgroundResource(R.drawable.shape_poupap_bg_r_12);
                    break;
                default:
                    holder.tv_type.setVisibility(View.GONE);
                    break;
            }
            holder.ll_manager.setVisibility(View.GONE);
        }else if (type ==3){
            holder.vip.setVisibility(View.GONE);
            holder.ll_manager.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.GONE);
        }else if (type ==4){
            holder.vip.setVisibility(View.GONE);
            holder.ll_manager.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
            // The online marker shows only when isOnLine is exactly 1.
            holder.tv_online.setVisibility(mDataBeans.get(position).getIsOnLine() == 1?View.VISIBLE:View.GONE);
        }else {
            holder.ll_manager.setVisibility(View.VISIBLE);
            holder.tv_online.setVisibility(mDataBeans.get(position).getIsOnLine() == 1?View.VISIBLE:View.GONE);
        }

        // The listener is set again on every bind, so the tap acts on the row's current user and
        // position.
        holder.delete.setOnClickListener(view -> {
            if (deleteType == 1){
                // Choosing the first entry sends a manager-role removal (type 0, role 2) for this
                // row's user in the current room. Cancel does nothing.
                new XPopup.Builder(mContext).asBottomList("", new String[]{"撤销管理员", "取消"}, (position1, text) -> {
                    if (text.equals("撤销管理员")) {
                        bean = new RoomManagerAddDeleteWriteBean();
                        bean.setRoomId(NewRoomManager.getInstance().getRoomId());
                        bean.setTargetUserId(String.valueOf(mDataBeans.get(position).getUserId()));
                        bean.setType(0);
                        bean.setRole(2);
                        bean.setTargetNickName(mDataBeans.get(position).getNickName());
                        bean.setUserId("" + UserCache.userId);
                        roomManagerAddDelete(bean, position);
                    }
                }).show();
            }else {
                // The label follows deleteType: 3 and 4 name the mute and kick undo, and any other
                // value names the host undo.
                String text3 = deleteType==3?"撤销禁言":deleteType==4?"撤销踢出":"撤销主持";
                new XPopup.Builder(mContext).asBottomList("", new String[]{text3, "取消"}, (position12, text) -> {
                    // Any entry except cancel goes ahead.
                    if (!text.equals("取消")) {
                        if(deleteType==2){
                            bean = new RoomManagerAddDeleteWriteBean();
                            bean.setRoomId(NewRoomManager.getInstance().getRoomId());
                            bean.setTargetUserId(String.valueOf(mDataBeans.get(position).getUserId()));
                            bean.setType(0);
                            // Same request as the manager case, but role 4 removes the host role.
                            bean.setRole(4);
                            bean.setTargetNickName(mDataBeans.get(position).getNickName());
                            bean.setUserId("" + UserCache.userId);
                            roomManagerAddDelete(bean, position);
                        }else {//禁言 / 踢出
                            RoomRelationWriteBean bean = new RoomRelationWriteBean();
                            bean.setFromId(NewRoomManager.getInstance().getRoomId());
                            bean.setToId(mDataBeans.get(position).getUserId() + "");
                            // deleteType 3 maps to relation 2, and any other value here maps to
                            // relation 3. The request is sent only when hosted by RoomActivity,
                            // and the list is not changed in this branch.
                            bean.setRelation(deleteType==3?2:3);
                            bean.setType(0);
                            bean.setUserId(UserCache.userId);
                            if (mContext instanceof RoomActivity){
                                ((RoomActivity)mContext).getPresenter().roomRelation(bean , -1);
                            }
                        }

                    }
                }).show();
            }

        });

        // Row taps are wired only for types 2 and 3, and they act only when the host is the
        // matching activity.
        if(type == 2 ) {
            holder.itemView.setOnClickListener(v -> {
                if (mContext instanceof RoomManagerAddActivity){
                    ((RoomManagerAddActivity)mContext).addManage(position);
                }
            });
        }else if(type ==3){
            holder.itemView.setOnClickListener(v -> {
                if (mContext instanceof RoomBlackActivity){
                    ((RoomBlackActivity)mContext).showForbiddenPopup(position);
                }
            });
        }

        // Inside RoomActivity an avatar tap goes to the optional callback with the icon id.
        // Elsewhere it opens that user's profile page.
        holder.mIvIcon.setOnClickListener(v -> {
            if(mContext instanceof RoomActivity){
                if(mOnClickCallBack!=null) mOnClickCallBack.onclickChild(R.id.iv_icon,position);
            }else {
                UserInfoActivity.start(mContext,mDataBeans.get(position).getUserId()+"");
            }
        });
    }

    /**
     * Holds one row's views. The constructor binds the annotated fields by id, so each id must
     * exist in the inflated row layout.
     */
    class ManagerViewHolder extends RecyclerView.ViewHolder {



        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.level_view)
        LevelView mTvLevel;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.ll_manager)
        LinearLayout ll_manager;
        @BindView(R.id.vip)
        ImageView vip;
        @BindView(R.id.tv_online)
        TextView tv_online;

        public ManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }




    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataBeans == null ? 0 : mDataBeans.size();
    }

    public interface OnClickCallBack {
        void onclickChild(int id,int position);
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack){
        this.mOnClickCallBack = onClickCallBack;
    }
    public void setManageCallBack(ManageCallBack manageCallBack){
        this.mManageCallBack = manageCallBack;
    }

    /**
     * Posts the role change as JSON. Both callbacks move to the UI thread before touching the
     * adapter or showing a toast.
     */
    private void roomManagerAddDelete(RoomManagerAddDeleteWriteBean bean , int position){
        HttpUtil.doPost("https://api.example/voiceApi/room/role", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String json) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the position captured at bind time. The range notify rebinds the
                        // rows after it, so their listeners pick up shifted positions. For
                        // example, removing row 2 of 5 leaves 4 items and rebinds from row 2 on.
                        notifyItemRemoved(position);
                        mDataBeans.remove(position);
                        notifyItemRangeChanged(position, mDataBeans.size());
                        // Once the server accepts, the chat room is told about the change using
                        // the request's room, user, nickname and role, plus a final 0.
                        ChatRoomManager.managerAddDelete(
                                bean.getRoomId(),
                                bean.getTargetUserId(),
                                bean.getTargetNickName(),
                                bean.getRole(),
                                0);
                        // The empty state shows only when the list is now empty and a callback has
                        // been set.
                        if (mDataBeans.size() == 0 && mManageCallBack!= null) {
                            mManageCallBack.showEmptyUI();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The server's message is shown as is, and the list stays unchanged.
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }


}
