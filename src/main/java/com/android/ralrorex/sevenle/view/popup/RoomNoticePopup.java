/*
 * Shows the current room's notice title and content, both read once from NewRoomManager when the
 * popup is built, and dismisses the popup when the iv_blank view is tapped.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;

import razerdp.basepopup.BasePopupWindow;

public class RoomNoticePopup extends BasePopupWindow {

    public RoomNoticePopup(Context context) {
        super(context);

        TextView tv_content = findViewById(R.id.tv_content);
        TextView notice_title = findViewById(R.id.notice_title);
        ImageView blank = findViewById(R.id.iv_blank);


        // Title and content are read separately, and each shows as empty text when its value is
        // null.
        String noticeContent = NewRoomManager.getInstance().getCurrentRoomInfo().getNoticeContent();

        String notice = NewRoomManager.getInstance().getCurrentRoomInfo().getNotice();

        tv_content.setText(noticeContent == null ? "" : noticeContent);

        notice_title.setText(notice == null ? "" : notice);

        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_notice);
    }
}
