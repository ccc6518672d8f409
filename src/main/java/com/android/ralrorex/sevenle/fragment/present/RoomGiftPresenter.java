/*
 * Presenter that requests room gift data for the current user and hands the result to
 * IViewRoomGift. A caller sets type and then calls getData. Type 0 starts RoomGiftPopupLoader, and
 * any other value starts RoomGiftLoader with that value as typeId. Both requests are a JSON string
 * stored under the Bundle key "data". The loaders receive this presenter, and setGiftData and
 * setGiftPopup pass each list on to the view.
 */
package com.android.ralrorex.sevenle.fragment.present;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.fragment.view.IViewRoomGift;
import com.android.ralrorex.sevenle.model.loader.RoomGiftLoader;
import com.android.ralrorex.sevenle.model.loader.RoomGiftPopupLoader;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.google.gson.JsonObject;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class RoomGiftPresenter extends ProgressPresenter<IViewRoomGift> {

    //一页显示的条数
    private final int pageSize = 15;
    //所有广场动态列表页数
    public int mAllSquarePages;
    /**
     * Must be set before getData, because it picks the loader and is sent as typeId.
     */
    public int type;

    public RoomGiftPresenter(AppCompatActivity cxt, IViewRoomGift view) {
        super(cxt, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    /**
     * Type 0 loads the gift popup list through restartLoader; any other value loads gifts for that
     * type id through restartLoader.
     */
    public void getData(){
        if (type == 0){
            roomGiftCoupon();
        }else {
            getGift();
        }
    }

    private void getGift(){
        Bundle data = new Bundle();
        JsonObject o = new JsonObject();
        o.addProperty("userId", Integer.valueOf(UserCache.userId));
        o.addProperty("typeId", type);
        data.putString("data", o.toString());
        // new Random(10000) has a fixed seed, so nextInt() returns the same number on every call
        // and restartLoader replaces the previous gift loader instead of adding one; userId is
        // added as a JSON number.
        restartLoader(new Random(10000).nextInt(), data, new RoomGiftLoader(getContext(), this));
    }

    private void roomGiftCoupon(){
        Bundle data = new Bundle();
        JsonObject o = new JsonObject();
        o.addProperty("userId", Integer.valueOf(UserCache.userId));
        data.putString("data", o.toString());
        // restartLoader replaces the earlier popup loader; the id is offset by one so it never
        // matches the gift loader's id.
        restartLoader(new Random(10000).nextInt() + 1, data, new RoomGiftPopupLoader(getContext(), this));
    }

    /**
     * Both setters pass only the bean's getData() list to the view, so data must be non-null.
     */
    public void setGiftData(RoomGiftListBean data){
        getView().refreshGift(data.getData());
    }

    public void setGiftPopup(RoomGiftListBean data){
        getView().refreshGiftPopup(data.getData());
    }
}
