/*
 * Offers the user the first server-wide red packet in NewRoomManager's mRedPackageBeanFullList and
 * sends a grab request for it. onCreate sizes the content to the screen and reads that first entry
 * once, showing its sender's avatar and a shortened name. Pressing ok turns the stored entry into
 * a RoomRobRedPacakgeWriteBean and hands it to the hosting RoomActivity's presenter. Close
 * dismisses the popup, but a grab request leaves it open.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.util.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

public class RoomRedPacketPopup extends BasePopupWindow implements View.OnClickListener {


    private ImageView iv_close, iv_head, iv_ok;
    private TextView tv_nickname;
    private RelativeLayout rl_content;
    ViewGroup.LayoutParams lp;

    /**
     * The popup has to be built from a RoomActivity, because onClick casts the context to it.
     * mRedPackageBeanFullList must also hold at least one entry, because onCreate reads index 0.
     */
    public RoomRedPacketPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }


    protected void onCreate() {
        iv_ok = findViewById(R.id.iv_ok);
        iv_close = findViewById(R.id.iv_close);
        iv_head = findViewById(R.id.iv_head);
        tv_nickname = findViewById(R.id.tv_nickname);
        rl_content = findViewById(R.id.rl_content);

        iv_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // The content spans the full screen width at a 750:640 aspect. For example, a 1080 px wide
        // screen gives 1080*640/750.0 = 921.6, truncated to 921 px tall.
        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        lp.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 640 / 750.0);
        rl_content.setLayoutParams(lp);

        bean = NewRoomManager.getInstance().mRedPackageBeanFullList.get(0);
        ImageLoad.loadImageCircle(getContext(), bean.getSendIconURL(), iv_head);

        // Names longer than five characters are cut to five plus "...", so "abcdefgh" becomes
        // "abcde...". Names of five or fewer characters stay whole.
        String nickname = bean.getSendNickName().length() > 5 ? bean.getSendNickName().substring(0, 5) + "..." : bean.getSendNickName();
        tv_nickname.setText(nickname + " 的全服红包");
    }

    /**
     * Set once in onCreate and read by the ok handler, so each grab request refers to the packet
     * on screen, even if the shared list changes later.
     */
    SocketRoomRedPackageBean bean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_ok:
                if (StringUtils.isNotFastClick()) {


                    // The grab uses the entry that was read when the popup was built, which is
                    // the one shown.
                    SocketRoomRedPackageBean bean = this.bean;

                    //抢红包
                    RoomRobRedPacakgeWriteBean robRedPacakgeWriteBean = new RoomRobRedPacakgeWriteBean();
                    robRedPacakgeWriteBean.setRoomId(bean.getRoomId());
                    robRedPacakgeWriteBean.setRpId(bean.getRpId());
                    robRedPacakgeWriteBean.setSendUserId(bean.getSendUserId());
                    // The grabbing user is whatever UserCache.userId holds when ok is pressed,
                    // sent as a string.
                    robRedPacakgeWriteBean.setUserId(String.valueOf(UserCache.userId));
                    robRedPacakgeWriteBean.setRpMethod(1);
                    ((RoomActivity) getContext()).getPresenter().roomRobRedPackage(robRedPacakgeWriteBean);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onShowing() {

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_redpacket);

    }
}
