/*
 * Shows a four-column grid of room actions in a popup and forwards a tapped entry to a callback.
 * The entries are built once, when the constructor calls onCreate. The full set is filtered by the
 * user's role, by whether they hold mic slot 0, and by whether they are on the mic. A few entries
 * are then always appended. A tap is routed by matching the entry's label text, the matching
 * method on RoomActionBottomCallBack is called, and the popup closes.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.ButtomBean;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.adapter.RoomActionAdapter;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomActionBottomPopup extends BasePopupWindow {

    /**
     * Backing list for the adapter; its order is the grid order, and taps are resolved by indexing
     * into it with the adapter position.
     */
    List<ButtomBean> list = new ArrayList<>();

    private RecyclerView rv;
    /**
     * Receives routed taps; setOnListener must be called before any entry is tapped, because the
     * click handler calls it without a null check.
     */
    RoomActionBottomCallBack mOnListener;
    private ImageView iv_blank;
    String unread;

    /**
     * onCreate runs here, after the base class is set up, so the grid is filled as soon as the
     * popup is constructed.
     */
    public RoomActionBottomPopup(@NonNull Context context,String unread) {
        super(context);
        this.unread = unread;
        onCreate();
    }

    public void setOnListener(RoomActionBottomCallBack listener){
        this.mOnListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_action_more);
    }

    /**
     * The context is cast to Activity in several places, so the popup must be created with an
     * Activity context or a ClassCastException follows.
     */
    protected void onCreate() {
        rv = findViewById(R.id.rv);
        iv_blank = findViewById(R.id.blank);
        rv.setLayoutManager(new GridLayoutManager((Activity) getContext(), 4));
        rv.addItemDecoration(new GridDecoration(4, PXUtil.dip2px(getContext(), 10), false));
         // The eleven candidate entries; those the user may not use are removed below by label, so
         // their text must stay in step with the hide strings.
         list.add(new ButtomBean(R.mipmap.ic_room_red_package_white, getContext().getString(R.string.room_bottom_red_package)));
         list.add(new ButtomBean(R.mipmap.ic_room_sound_effect, getContext().getString(R.string.room_bottom_sound_effect)));
         list.add(new ButtomBean(R.mipmap.ic_room_music, getContext().getString(R.string.room_bottom_music)));
         list.add(new ButtomBean(R.mipmap.ic_room_album, getContext().getString(R.string.room_bottom_album)));
         list.add(new ButtomBean(R.mipmap.ic_room_pk, getContext().getString(R.string.room_bottom_PK)));
         // The label depends on the room's ban-screen flag: 0 gives room_bottom_forbidden and any
         // other value gives room_bottom_forbidden2.
         list.add(new ButtomBean(R.mipmap.ic_room_forbidden, NewRoomManager.getInstance().getCurrentRoomInfo().getIsBanScreen() == 0 ? ((Activity) getContext()).getString(R.string.room_bottom_forbidden) : ((Activity) getContext()).getString(R.string.room_bottom_forbidden2)));
         // The label depends on the room's mic mode: 0 gives room_bottom_mc_model and any other
         // value gives room_free_mic_mode.
         list.add(new ButtomBean(R.mipmap.ic_room_mc_model, NewRoomManager.getInstance().getCurrentRoomInfo().getMicMode() == 0 ? ((Activity) getContext()).getString(R.string.room_bottom_mc_model) : ((Activity) getContext()).getString(R.string.room_free_mic_mode)));
         list.add(new ButtomBean(R.drawable. selector_room_meili, getContext().getString(R.string.charm_title)));
         list.add(new ButtomBean(R.mipmap.ic_room_setting, getContext().getString(R.string.set_title)));
         list.add(new ButtomBean(R.mipmap.ic_room_manage_white, getContext().getString(R.string.room_manage)));
         list.add(new ButtomBean(R.mipmap.ic_room_backgr, getContext().getString(R.string.room_background)));
        // names of entries to hide for the current user's role and mic state
        List<String> arr = new ArrayList<>();
        // Matches are gathered first and removed afterwards with removeAll, so the list is not
        // changed while the loop below walks it.
        List<ButtomBean> delList = new ArrayList<>();
        // A plain user is one who is neither master/manager nor system and is not the user in mic
        // slot 0. This reads statusList index 0, so the mic info must hold at least one slot.
        if (!(UserRoleUtil.isMasterOrManager()) && !(UserRoleUtil.isSystem()) && !NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {
            arr.add(getContext().getString(R.string.room_bottom_PK));
            arr.add(getContext().getString(R.string.room_public_chat));
            arr.add(getContext().getString(R.string.room_mode));
            arr.add(getContext().getString(R.string.charm_title));
            arr.add(getContext().getString(R.string.set_title));
            arr.add(getContext().getString(R.string.room_manage));
            arr.add(getContext().getString(R.string.room_background));
        }

        // Anyone off the mic loses the sound effect, album and music entries, whatever their role.
        if (!NewRoomManager.getInstance().isOnMic()) {
            arr.add(getContext().getString(R.string.room_bottom_sound_effect));
            arr.add(getContext().getString(R.string.room_bottom_album));
            arr.add(getContext().getString(R.string.room_bottom_music));
        }

        // A plain user who is on the mic also loses music; together with the check above, a plain
        // user never sees music.
        if (!(UserRoleUtil.isMasterOrManager()) && !(UserRoleUtil.isSystem()) && !NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {

            if (NewRoomManager.getInstance().isOnMic()) {
                arr.add(getContext().getString(R.string.room_bottom_music));
            }
        }

        // Matching uses contains, so a hide string hides every entry whose label includes it. For
        // example, if charm_title were "Charm", a label "Room Charm" would also be hidden.
        for (int i = 0; i < arr.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).name.contains(arr.get(i))) {
                    delList.add(list.get(j));
                }
            }
        }
        list.removeAll(delList);

         // These entries are added after filtering, so every user sees clear-screen, report and
         // the effects toggle.
         list.add(new ButtomBean(R.mipmap.ic_room_clear_screen, getContext().getString(R.string.room_clear_public)));
         list.add(new ButtomBean(R.mipmap.ic_room_report, getContext().getString(R.string.report)));
        // The toggle label follows the stored "gift_effect" flag: false gives room_hide_effects
        // and true gives room_open_effects.
        if (!SharedPreferenceUtil.getBoolean("gift_effect")) {
            list.add(new ButtomBean(R.mipmap.ic_room_gift_show, getContext().getString(R.string.room_hide_effects)));
        } else {
            list.add(new ButtomBean(R.mipmap.ic_room_gift_show, getContext().getString(R.string.room_open_effects)));
        }

        RoomActionAdapter adapter = new RoomActionAdapter((Activity) getContext(), list);
        rv.setAdapter(adapter);
        // The branches are tested in order and the first match wins, so a label containing two
        // keys goes to the earlier branch; moving branches changes the routing.
        adapter.setOnItemClick(new RoomActionAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                String name = list.get(position).name;
                if (name.contains(getContext().getString(R.string.room_bottom_red_package))) {
                    mOnListener.jumpToRedPackage();
                } else if (name.contains(getContext().getString(R.string.room_bottom_album))) {
                    mOnListener.jumpToAlbum();
                } else if (name.contains(getContext().getString(R.string.room_bottom_sound_effect))) {
                    mOnListener.showSound();
                } else if (name.contains(getContext().getString(R.string.room_bottom_music))) {
                    mOnListener.showMoreMusic();
                } else if (name.contains(getContext().getString(R.string.room_bottom_PK))) {
                    mOnListener.jumpToPK();
                }else if (name.contains(getContext().getString(R.string.room_background))) {
                    mOnListener.showMoreBg();
                } else if (name.contains(getContext().getString(R.string.room_mode))) {
                    mOnListener.showConfirmMC();
                } else if (name.equals(getContext().getString(R.string.set_title))) {
                    mOnListener.jumpToSet();
                } else if (name.contains(getContext().getString(R.string.room_clear_public))) {
                    mOnListener.clearHistory();
                } else if (name.contains(getContext().getString(R.string.room_public_chat))) {
                    mOnListener.showForbidden();
                } else if (name.contains(getContext().getString(R.string.charm_title))) {
                    mOnListener.showConfirmMeiLi();
                }else if (name.equals(getContext().getString(R.string.room_manage))) {
                    mOnListener.showRoomManage();
                }else if (name.equals(getContext().getString(R.string.report))) {
                    mOnListener.reportRoom();
                }else if (name.contains(getContext().getString(R.string.room_effects))) {
                    mOnListener.showOrHideGift();
                }
                // The popup closes after every tap, even one that matched no branch.
                dismiss();
            }
        });
        // A tap on the blank area outside the grid closes the popup without calling the listener.
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * One method per routable entry; each is called after the tap is matched by label, and the
     * popup then dismisses itself.
     */
    public interface RoomActionBottomCallBack{
        void jumpToSet();
        void jumpToRedPackage();
        void jumpToAlbum();
        void showSound();
        void showMoreMusic();
        void jumpToPK();
        void showForbidden();
        void showConfirmMC();
        void clearHistory();
        void showConfirmMeiLi();
        void showRoomManage();
        void reportRoom();
        void showOrHideGift();
        void showMoreBg();
    }
}
