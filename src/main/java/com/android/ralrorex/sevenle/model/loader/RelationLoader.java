/*
 * Sends a room relation request and tells the room presenter which type it was. The type and JSON
 * body both come from the bundle. The type is kept on the loader until the reply arrives.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.module.room.presenter.RoomPresenter;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public class RelationLoader extends ProgressLoader<BaseHttpResponse, IPresenterProgress> {


    public RelationLoader(Context context, IPresenterProgress presenter) {
        super(context, presenter);
    }

    /**
     * Set in loadInBackground and read in onLoadFinished. If the same loader is reused, it holds
     * the type of the latest load.
     */
    int type;

    @Override
    public BaseHttpResponse loadInBackground(Bundle bundle) {
        // getInt returns 0 if the bundle has no "type" key.
        type = bundle.getInt("type");
        String data = bundle.getString("data");
        return HttpUtil.getResponse("/voiceApi/room/relation", data,BaseHttpResponse.class);
    }

    @Override
    public void onLoadFinished(BaseHttpResponse response) {
        // Only a null reply is rejected. The presenter is told of success without checking the
        // reply's data.
        if (response == null){
            return;
        }

        if (getPresenter() instanceof RoomPresenter) {
            ((RoomPresenter) getPresenter()).relationSuccess(type);
        }
    }

}
