/*
 * Creates a PK session in a chat room. createPK fills an HttpRequestPk from its arguments and
 * posts it as JSON. On success it switches to the UI thread, broadcasts a ShowPKEvent over
 * EventBus, hands the same request and both mic states to ChatRoomManager.sendPk, and then
 * finishes the activity. On failure it only shows the error, so the screen stays open for another
 * try.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewPk;
import com.android.ralrorex.sevenle.event.ShowPKEvent;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.request.HttpRequestPk;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class PKPresenter extends ProgressPresenter<IViewPk> {

    public PKPresenter(AppCompatActivity activity, IViewPk view)
    {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    /**
     * roomId must be a decimal integer string, or Integer.parseInt throws NumberFormatException
     * before any request is sent; for example "1024" becomes 1024, but "room1" throws. left and
     * right are sent unchanged as the two target user ids, and mic1 and mic2 are passed through
     * untouched to sendPk.
     */
    public void createPK(final String roomId, final int executeUser, final String left, final String right,
                         final int minute, final int giftNum, final MicStatus mic1, final MicStatus mic2) {

        // Final so that the success callback can pass the same object that was posted to
        // ChatRoomManager.sendPk.
        final HttpRequestPk httpRequestPk = new HttpRequestPk();
        httpRequestPk.roomId = Integer.parseInt(roomId);
        httpRequestPk.time = giftNum;
        httpRequestPk.type = minute;
        httpRequestPk.userId = executeUser;
        httpRequestPk.targetUserId1 = left;
        httpRequestPk.targetUserId2 = right;
        HttpUtil.doPost("https://api.app.example/voiceApi/pk/createPK", JsonUtil.getJson(httpRequestPk), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The event is posted and the room message sent before finish(), while the
                        // activity is still running.
                        EventBus.getDefault().post(new ShowPKEvent());
                        ChatRoomManager.sendPk(httpRequestPk, mic1, mic2);
                        getContext().finish();
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure nothing is sent to the room and the activity stays open.
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
