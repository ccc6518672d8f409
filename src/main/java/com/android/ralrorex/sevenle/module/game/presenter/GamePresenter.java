/*
 * Fetches the data for the game home screen. Each request method builds a JSON body and posts it
 * with HttpUtil.doPost, then passes the parsed reply, or the failure message, to the matching
 * GameContract.View method. The only state is mView, which is set once in the constructor. Each
 * callback returns early when there is no view to update, and otherwise forwards its work through
 * runOnUiThread, so parsing and view updates happen on the activity's UI thread. The requests do
 * not depend on one another, so they can be called in any order, and their replies arrive in
 * whatever order the network returns them.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.main.reponse.HttpResponseBusinessEntry;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthPlay;
import com.android.ralrorex.sevenle.module.game.contract.GameContract;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.network.bean.game.GameListResponse;
import com.android.ralrorex.sevenle.network.bean.home.CommLabelResponse;
import com.android.ralrorex.sevenle.network.bean.home.GetActivityResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserSetResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

public class GamePresenter implements GameContract.Presenter {
    /**
     * The view that receives every result. It is assigned only in the constructor and read
     * afterwards, so a null view turns every reply into an early return.
     */
    private GameContract.View mView;

    public GamePresenter(GameContract.View view) {
        this.mView = view;
    }

    @Override
    public void commonLabel() {
        // The catch covers only what runs during this call, which is building and sending the
        // request. Both callbacks run later, outside its scope, so exceptions thrown inside them
        // are not handled here.
        try {
            HttpUtil.doPost("https://api.gameapp.example/userApi/common/label", new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    // Parsing happens inside the runnable, so the reply string is decoded only
                    // once the UI thread takes it up, together with the view update.
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommLabelResponse commLabelResponse = (CommLabelResponse) HttpUtil.parseData(result, CommLabelResponse.class);
                            mView.commonLabelSuccess(commLabelResponse.getData());
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.commonLabelFail(message);
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void getUserSet(String token, String userId) {
        // Only userId goes into the body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        HttpUtil.doPost("https://api.gameapp.example/manageApi/centerService/getUserSettings", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // This try wraps only the scheduling of the runnable. The parsing inside the
                // runnable runs later and is outside its reach.
                try {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserSetResponse response = (UserSetResponse) HttpUtil.parseData(result, UserSetResponse.class);
                            mView.getUserSetSuccess(response.getData());
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final int code, String message) {
                if(mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only failure code 10000 changes the screen. For example, code 10000
                        // calls getNetEmptyView, while any other code leaves the view as it is and
                        // drops the message.
                        if(code == 10000) {
                            mView.getNetEmptyView();
                        }
                    }
                });
            }
        });
    }

    /**
     * 玩吧界面
     * @param token
     * @param userGrade
     * @param teensModel
     * @param gameCode 游戏类型
     */
    @Override
    public void playGame(String token, int userGrade, int teensModel, int gameCode, int gameHome) {
        JsonObject jsonObject = new JsonObject();
        // Always asks for the first page of ten games. The method has no page arguments, so it
        // cannot request further pages.
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("userGrade", userGrade);
        // gameLimit is sent only in teens mode, and always with the value 1. For teensModel 0, or
        // any other value, the key is left out entirely.
        if (teensModel == 1) {
            jsonObject.addProperty("gameLimit", teensModel);
        }
        // The label is sent as text, so gameCode 3 becomes "3" in the body, while gameHome stays a
        // number.
        jsonObject.addProperty("label", String.valueOf(gameCode));
        jsonObject.addProperty("gameHome", gameHome);

        HttpUtil.doPost("https://api.gameapp.example/gameApi/home/getHomeGameList", jsonObject.toString(),new BaseStringCallback(){
            @Override
            public void onSuccess(final String result) {
                try {
                    if(mView == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GameListResponse response = (GameListResponse) HttpUtil.parseData(result, GameListResponse.class);
                            mView.playGameSuccess(response.getData());
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if(mView == null || mView.getActivity() == null)
                    return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure reuses the success callback with null, so playGameSuccess has
                        // to treat null as a list that could not be loaded.
                        mView.playGameSuccess(null);
                    }
                });
            }
        });
    }

    @Override
    public void getActivity(String token, int pageNum, int pageSize) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNum", pageNum);
            jsonObject.addProperty("pageSize", pageSize);
            // userId comes from UserCache rather than from an argument, and type is fixed at 1.
            // The caller controls only the paging.
            jsonObject.addProperty("userId", UserCache.userId);
            jsonObject.addProperty("type", 1);
            HttpUtil.doPost("https://api.gameapp.example/manageApi/homeMessage/getCampaign", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This reply is decoded with JsonUtil.getBean instead of
                            // HttpUtil.parseData, and only its data part reaches the view.
                            GetActivityResponse bean = JsonUtil.getBean(result, GetActivityResponse.class);
                            mView.getActivitySuccess(bean.getData());
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getActivityFail(message);
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐的好友
     * @param token
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void getRecommendFriend(String token, int pageNum, int pageSize) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNum", pageNum);
            jsonObject.addProperty("pageSize", pageSize);
            // Builds the same paging body as getActivity, without the type field, and again takes
            // the user from UserCache.
            jsonObject.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.gameapp.example/userApi/recommend/getUser", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failures pass the server message to commendFriendFail.
                            mView.commendFriendFail(message);
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void roomList(String token, String userId, String roomType, int pageNum, int pageSize) {
        try {
            JsonObject jsonObject = new JsonObject();
            // userId and roomType arrive as strings and are sent as numbers. A value such as "12"
            // becomes 12, but null or "abc" makes parseInt throw. The catch below then prints the
            // error, no request is sent, and the view is not told.
            jsonObject.addProperty("userId", Integer.parseInt(userId));
            jsonObject.addProperty("roomType", Integer.parseInt(roomType));
            jsonObject.addProperty("pageSize", pageSize);
            jsonObject.addProperty("pageNum", pageNum);
            HttpUtil.doPost("https://api.gameapp.example/voiceApi/room/getList", jsonObject.toString(),new BaseStringCallback(){
                @Override
                public void onSuccess(String result) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RoomListBean bean = JsonUtil.getBean(result, RoomListBean.class);
                            // The whole RoomListBean goes to roomListSuccess, not just its data
                            // field as in the other methods.
                            mView.roomListSuccess(bean);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.roomListFail(message);
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void topicListWithPage(String token, int type, int pageNum, int pageSize) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageNum", pageNum);
            jsonObject.addProperty("pageSize", pageSize);
            // isHot is added only for type 1, and with the value 1. Any other type sends plain
            // paging with no filter key.
            if(type == 1) {
                jsonObject.addProperty("isHot", type);
            }
            HttpUtil.doPost("https://api.gameapp.example/postApi/topic/listWithPage", jsonObject.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failures are shown only as a toast, and no view method is called.
                            ToastUtil.show(message);
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the contract methods above, this uses BaseCallback, whose failure carries only a
     * message. It also reads the user id from the stored "user_id" preference rather than from
     * UserCache.
     */
    public void getServers() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            HttpUtil.doPost("https://api.gameapp.example/userApi/player/service/project", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String data) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseAuthPlay httpResponseAuthPlay = (HttpResponseAuthPlay) HttpUtil.parseData(data, HttpResponseAuthPlay.class);
                            // The reply is parsed as HttpResponseAuthPlay, and its data bean goes
                            // to refreshServers.
                            mView.refreshServers(httpResponseAuthPlay.getDataBean());
                        }
                    });
                }

                @Override
                public void onFailure(String message) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the same body and parses the same reply type as getServers. It differs only in the
     * endpoint and in passing the result to refreshServerList, so each list updates its own part
     * of the view.
     */
    public void getServerList() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            HttpUtil.doPost("https://api.gameapp.example/userApi/player/recommend/skills", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String data) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseAuthPlay httpResponseAuthPlay = (HttpResponseAuthPlay) HttpUtil.parseData(data, HttpResponseAuthPlay.class);
                            mView.refreshServerList(httpResponseAuthPlay.getDataBean());
                        }
                    });
                }

                @Override
                public void onFailure(String message) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Follows the same BaseCallback pattern with the stored user id. The business-entry data goes
     * to refreshJumpData, and failures only show a toast.
     */
    public void getBusinessEntry() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            HttpUtil.doPost("https://api.gameapp.example/manageApi/homeMessage/getBusinessEntry", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String data) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseBusinessEntry httpResponseBusinessEntry = (HttpResponseBusinessEntry) HttpUtil.parseData(data, HttpResponseBusinessEntry.class);
                            mView.refreshJumpData(httpResponseBusinessEntry.getDataBean());
                        }
                    });
                }

                @Override
                public void onFailure(String message) {
                    if(mView == null || mView.getActivity() == null)
                        return;
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
