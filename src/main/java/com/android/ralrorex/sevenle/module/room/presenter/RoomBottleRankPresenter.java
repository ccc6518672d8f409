/*
 * Requests one page of an activity ranking from the server and hands the parsed list to the bound
 * rank view on the UI thread. The activity id picks one of four ranking endpoints. The request
 * body carries the cached user id, a zero-based type derived from the rank type, and the page
 * number. drawType is added only for the fallback endpoint, and any request failure is shown as a
 * toast.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomBottleRank;
import com.android.ralrorex.sevenle.network.bean.RoomBottleRankBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomBottleRankPresenter extends ProgressPresenter<IViewRoomBottleRank> {
    /**
     * 总页数
     */
    public int mAllSquarePages;
    /**
     * 每页条数
     */
    private final int pageSize = 15;

    public RoomBottleRankPresenter(AppCompatActivity context, IViewRoomBottleRank view) {
        super(context, view);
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

    // 按活动类型请求对应排行榜
    public void roomContribute(int id, int rankType, int drawType, int pageNum) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        // The server's type is one less than rankType, so rankType 1 is sent as type 0 and
        // rankType 2 as type 1.
        json.addProperty("type", Integer.valueOf(rankType - 1));
        json.addProperty("pageNum", pageNum);
        // The request always asks for 30 rows per page, whatever pageNum is.
        json.addProperty("pageSize", 30);

        String url;
        // Only ids 1, 3 and 4 get dedicated endpoints; any other id, such as 0 or 2, falls through
        // to the drift-bottle list, which is the only branch that also sends drawType.
        if (id == 1) {
            url = "https://api.voiceroom.example" + "/voiceApi/ferrisWheel/rankingList";
        } else if (id == 3) {
            url = "https://api.voiceroom.example" + "/voiceApi/midAutumn/rankingList";
        } else if (id == 4) {
            url = "https://api.voiceroom.example" + "/voiceApi/interstellar/rankingList";
        } else {
            json.addProperty("drawType", drawType);
            url = "https://api.voiceroom.example" + "/voiceApi/driftBottle/rankingList";
        }

        HttpUtil.doPost(url, json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Parsing and the view update are posted with runOnUiThread so that refreshRank
                // touches widgets on the main thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomBottleRankBean bean = (RoomBottleRankBean) HttpUtil.parseData(result, RoomBottleRankBean.class);
                        // A body that fails to parse or has no data leaves the current ranking
                        // untouched and shows no message.
                        if (bean != null && bean.getData() != null)
                            getView().refreshRank(bean.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
}
