/*
 * Drives the game room list through loaders. onCreate starts a loader for the user's settings.
 * setMoudel stores those settings and loads the first page, and later pages and room searches send
 * further loader requests. Results come back through setRoomList and showSearchResult.
 * mUserSetBean is the shared state: while it is null or teens mode is off, room and search
 * requests are sent without gameLimit.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.game.GameRoom;
import com.android.ralrorex.sevenle.model.bean.game.response.HttpResponseGameRoom;
import com.android.ralrorex.sevenle.model.loader.GameRoomListLoader;
import com.android.ralrorex.sevenle.model.loader.SearchGameRoomLoader;
import com.android.ralrorex.sevenle.model.loader.UserSetLoader;
import com.android.ralrorex.sevenle.module.game.view.IViewGameRoom;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.google.gson.JsonObject;
import com.module.tools.network.JsonUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class GameRoomPresenter extends ProgressPresenter<IViewGameRoom> {
    /**
     * Rooms requested per page. Pages start at 1, as setMoudel shows.
     */
    public static final int PAGESIZE = 16;
    private static final String TAG = "GameRoomPresenter";
    /**
     * Settings stored by setMoudel. The field is null until then, which the requests treat as
     * teens mode off.
     */
    public UserSetBean mUserSetBean;

    public GameRoomPresenter(AppCompatActivity context, IViewGameRoom view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle saveInstance, Intent intent) {
        super.onCreate(saveInstance, intent);
        getUserSet();
    }

    /**
     * 进入游戏先获取青少年模式
     */
    private void getUserSet() {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        bundle.putString("data", jsonObject.toString());
        // Random(10000) is a seeded generator, so nextInt() returns the same id on every call.
        // searchRoom offsets that id by one, so the two loaders do not replace each other.
        restartLoader(new Random(10000).nextInt(), bundle, new UserSetLoader(getContext(), this));
    }

    @Override
    public void onStart() {

    }

    public void getRoomList(int pageNum) {
        Bundle bundle = new Bundle();
        JsonObject jsObj = new JsonObject();
        jsObj.addProperty("userId", UserCache.userId);
        // UserCache.userInfo must be loaded before this is called, because its level is read while
        // the body is built.
        jsObj.addProperty("userGrade", UserCache.userInfo.getLevel());
        jsObj.addProperty("pageNum", pageNum);
        jsObj.addProperty("pageSize", PAGESIZE);
        // gameLimit is sent, always as 1, only when the stored settings have teensModel 1.
        if (mUserSetBean != null && mUserSetBean.getTeensModel() == 1) {
            jsObj.addProperty("gameLimit", 1);
        }
        bundle.putString("data", JsonUtil.getJson(jsObj));
        // The loader id is drawn at random from 0 to 9999 on each call.
        restartLoader(new Random().nextInt(10000), bundle, new GameRoomListLoader(getContext(), this));
    }

    public void setRoomList(HttpResponseGameRoom httpResponseGameRoom) {
        // Forwards the loaded response unchanged to refreshRoom.
        getView().refreshRoom(httpResponseGameRoom);
    }

    public void setMoudel(UserSetBean userSetBean) {
        mUserSetBean = userSetBean;
        // Every settings update restarts the list from page 1 using the new teens setting.
        getRoomList(1);
    }

    public void searchRoom(String roomId) {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // roomId is sent as the string given, without being converted to a number.
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("userGrade", UserCache.userInfo.getLevel());
        if (mUserSetBean != null && mUserSetBean.getTeensModel() == 1) {
            jsonObject.addProperty("gameLimit", 1);
        }
        bundle.putString("data", jsonObject.toString());
        restartLoader(new Random(10000).nextInt() + 1, bundle, new SearchGameRoomLoader(getContext(), this));
    }

    public void showSearchResult(GameRoom gameRoom) {
        // A null room does nothing. Otherwise GameInManager is asked for the room's game with this
        // presenter's TAG and a null final argument.
        if (gameRoom != null) {
            GameInManager.getInstance(getContext()).getGameInfo(TAG, gameRoom.gameCode, gameRoom.roomId, null);
        }
    }
}
