/*
 * Loads chat records from the server and hands them to whichever presenter asked. loadInBackground
 * posts the caller's JSON to the chat message endpoint and parses the reply. onLoadFinished then
 * passes the result to a chat or room presenter.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.module.message.presenter.ChatNewPresenter;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class ChatRecordLoader extends ProgressLoader<GetChatRecordBean, IPresenterProgress> {


    public ChatRecordLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    @Override
    public GetChatRecordBean loadInBackground(Bundle bundle) {
        // The caller must put the request JSON under the "data" key. This string is sent as the
        // body unchanged.
        String data = bundle.getString("data");
        return HttpUtil.getResponse("/chatApi/chat/getChatMessage",data,GetChatRecordBean.class);
    }

    @Override
    public void onLoadFinished(GetChatRecordBean response) {
        // A null response or null data is dropped, and no presenter is told.
        if (response != null && response.data != null) {
            // One loader serves two presenter types, so the type is checked. Any other presenter
            // gets nothing.
            if (getPresenter() instanceof ChatNewPresenter) {
                ((ChatNewPresenter) getPresenter()).setRecordList(response);
            } else if (getPresenter() instanceof RoomPresenter) {
                ((RoomPresenter) getPresenter()).setRecordList(response);
            }
        }
    }

}
