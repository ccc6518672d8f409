package com.android.ralrorex.sevenle.network.http;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.ModifyQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomCreateBean;
import com.android.ralrorex.sevenle.network.bean.RoomCreateWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomInitBean;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserInfoBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.network.bean.home.TopicDetailResponse;
import com.android.ralrorex.sevenle.network.bean.room.RoomInfoResponse;
import com.google.gson.JsonObject;

/**
 * Each method builds a JSON body, sends it with the caller's token through BaseHttp.getBaseHttp(1)
 * and reports through a listener that may be null. Every callback is guarded, so passing null
 * fires the request without any notification.
 */
public class HttpModel implements IHttpModel {


    /**
     * 获取话题列表
     */
    @Override
    public void topicList(String token,final topicListListener listener) {
        JsonObject jsonObject= new JsonObject();
        // userId goes out as a number rather than a string, matching the other requests that parse
        // userId into an int.
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        new AppSubscribe.Builder<TopicListBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).topicList(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<TopicListBean>() {
                    @Override
                    public void onNext(TopicListBean apiResponse) {

                        // A non-zero code is treated as failure even though the request itself
                        // succeeded. The server msg is forwarded, and return keeps the success
                        // callback from also running.
                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.topicListFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.topicListSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Transport or parse errors are converted to a message with errorMsg, so
                        // the listener gets the same callback type for server-side and network
                        // failures.
                        if (listener != null){
                            listener.topicListFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 获取话题详情
     */
    @Override
    public void topicDetail(String token,String id,final topicDetailListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("topicId",id);
        new AppSubscribe.Builder<TopicDetailResponse>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).topicDetail(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<TopicDetailResponse>() {
                    @Override
                    public void onNext(TopicDetailResponse response) {
                        // Unlike topicList, the return sits inside the listener check. A non-zero
                        // code with a null listener falls through to the success branch, where the
                        // second null check keeps anything from being called.
                        if (response.code != 0){
                            if (listener != null){
                                listener.topicDetailFail(response.msg);
                                return;
                            }
                        }
                        if (listener != null){
                            listener.topicDetailSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null){
                            listener.topicDetailFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * 获取房间列表
     */
    @Override
    public void roomList(String token,String userId,String parentId,int pageSize,int pageNum,final roomListListener listener) {
        JsonObject jsonObject = new JsonObject();
        // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric userId.
        // That happens synchronously, before any request is built, and no listener callback fires.
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        // parentId, pageSize and pageNum are forwarded unchanged. Paging bounds are not validated
        // here.
        jsonObject.addProperty("parentId",parentId);
        jsonObject.addProperty("pageSize",pageSize);
        jsonObject.addProperty("pageNum",pageNum);
        new AppSubscribe.Builder<RoomListBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomList(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean apiResponse) {

                        // The same code check as topicList. Exactly one of roomListFail or
                        // roomListSuccess is called per response when a listener is set.
                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.roomListFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.roomListSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomListFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 获取房间初始化信息
     */
    @Override
    public void roomInit(String token,String userId,final roomInitListener listener) {
        JsonObject jsonObject = new JsonObject();
        // userId is sent as a JSON number, so it must parse as an int. A parse failure throws to
        // the caller instead of reaching roomInitFail.
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        new AppSubscribe.Builder<RoomInitBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomInit(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomInitBean>() {
                    @Override
                    public void onNext(RoomInitBean apiResponse) {

                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.roomInitFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.roomInitSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomInitFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 创建房间
     */
    @Override
    public void roomCreate(String token,RoomCreateWriteBean writeBean,final roomCreateListener listener) {
        // The write bean is the whole request body. Unlike the other calls, no userId is added
        // here, so it must already be in writeBean if the server needs it.
        new AppSubscribe.Builder<RoomCreateBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomCreate(token,BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<RoomCreateBean>() {
                    @Override
                    public void onNext(RoomCreateBean apiResponse) {

                        // Only a zero code counts as a created room. Any other code delivers the
                        // server msg to roomCreateFail.
                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.roomCreateFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.roomCreateSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomCreateFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 关闭房间
     */
    @Override
    public void roomEnd(String token,String roomId,final roomEndListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId",roomId);
        // This pipeline does not call filtrationException, and onNext reports success without
        // looking at the response body. Any failure the server signals inside a normally delivered
        // body is reported as roomEndSuccess, and only errors routed to onError reach roomEndFail.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomEnd(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {

                        if (listener != null){
                            listener.roomEndSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomEndFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 进入房间
     */
    @Override
    public void enterRoom(String token,String userId,String roomId,String password,final enterRoomListener listener) {
        JsonObject jsonObject = new JsonObject();
        // A non-numeric userId throws here, so enterRoomFail is never called for that case. roomId
        // and password go out as strings unchanged, and a null password makes Gson add a JSON
        // null.
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        jsonObject.addProperty("password",password);
        // No filtrationException here either, and onNext ignores the body. Entering only fails for
        // the listener when AppResponse routes the error to onError.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).enterRoom(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.enterRoomSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.enterRoomFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 获取token
     */
    @Override
    public void createToken(String token,RoomGetTokenWriteBean writeBean,final createTokenListener listener) {
        // filtrationException is applied, but onNext never checks getCode(). Whatever
        // RoomGetTokenBean arrives is passed to createTokenSuccess, so the listener must check the
        // code itself.
        new AppSubscribe.Builder<RoomGetTokenBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).createToken(token,BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<RoomGetTokenBean>() {
                    @Override
                    public void onNext(RoomGetTokenBean apiResponse) {
                        if (listener != null){
                            listener.createTokenSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.createTokenFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 获取房间信息
     */
    @Override
    public void roomInfo(String token,String userId,String roomId,final roomInfoListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        new AppSubscribe.Builder<RoomInfoResponse>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomInfo(token,BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomInfoResponse>() {
                    @Override
                    public void onNext(RoomInfoResponse response) {
                        // Same shape as topicDetail. A non-zero code reports msg and stops only
                        // when a listener is present, otherwise the null check below it is what
                        // prevents a call.
                        if (response.code != 0){
                            if (listener != null){
                                listener.roomInfoFail(response.msg);
                                return;
                            }
                        }
                        if (listener != null){
                            listener.roomInfoSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null){
                            listener.roomInfoFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * 获取房间内用户信息
     */
    @Override
    public void roomUserInfo(String token,String roomId,String userId,String targetId,final roomUserInfoListener listener) {
        // targetId is sent as a string while userId is converted to an int. Only userId can throw
        // on bad input.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        jsonObject.addProperty("targetId",targetId);
        // As with createToken, the response code is not checked before the bean is handed to
        // roomUserInfoSuccess.
        new AppSubscribe.Builder<RoomUserInfoBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).roomUserInfo(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<RoomUserInfoBean>() {
                    @Override
                    public void onNext(RoomUserInfoBean apiResponse) {
                        if (listener != null){
                            listener.roomUserInfoSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomUserInfoFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 上座位
     */
    @Override
    public void roomJoinSeat(String token, int isJoin,String roomId,String seatId,String userId,final roomJoinSeatListener listener) {
        // The body is identical to roomLeavelSeat's. The server acts on isJoin alone, so callers
        // must pass the join value here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("seatId",seatId);
        jsonObject.addProperty("isJoin",isJoin);
        jsonObject.addProperty("roomId",roomId);
        // The result is typed as Object and ignored, so success means only that onNext was
        // reached.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomJoinSeat(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.roomJoinSeatSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomJoinSeatFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 离开座位（与上座位共用同一接口，由 isJoin 区分）
     */
    @Override
    public void roomleavelSeat(String token, int isJoin,String roomId,String seatId,String userId,final roomLeavelSeatListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("seatId",seatId);
        jsonObject.addProperty("isJoin",isJoin);
        jsonObject.addProperty("roomId",roomId);
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomJoinSeat(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.roomLeaveSeatSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomLeaveSeatFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 退出房间
     */
    @Override
    public void roomOut(String token,String userId,String roomId,final roomOutListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);

        // roomOut follows the same untyped pattern as roomEnd. Success does not depend on any
        // field of the reply.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomOut(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.roomOutSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomOutFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 设置房间关系
     */
    @Override
    public void roomRelation(String token,RoomRelationWriteBean writeBean,final roomRelationListener listener) {
        // The write bean is serialized through BaseHttp.getBody as is. This method adds no
        // validation, and the reply body is ignored on success.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).roomRelation(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.roomRelationSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.roomRelationFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 锁定或锁麦
     */
    @Override
    public void lockOrMcOperator(String token,String userId,String roomId,String seatId ,int isLock ,int type,int mic,final lockOrMcOperatorListener listener) {
        // All six fields are always sent, even when the operation only concerns locking or only
        // the mic. The server is left to interpret isLock, type and mic together.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        jsonObject.addProperty("seatId",seatId);
        jsonObject.addProperty("isLock",isLock);
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("mic",mic);

        // No filtrationException, and the body is not inspected. Only errors arriving through
        // onError become lockOrMcOperatorFail.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).lockOrMcOperator(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener!= null){
                            listener.lockOrMcOperatorSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.lockOrMcOperatorFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 上麦或下麦
     */
    @Override
    public void upMcOrDownMc(String token,String userId,String roomId,String seatId ,int type,String targetUserId,
                             final upMcOrDownMcListener listener) {
        // type selects up or down for the same endpoint. targetUserId is sent as a string, while
        // only userId is parsed and can throw.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",Integer.parseInt(userId));
        jsonObject.addProperty("roomId",roomId);
        jsonObject.addProperty("seatId",seatId);
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("targetUserId",targetUserId);

        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).upMcOrDownMc(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.upMcOrDownMcSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.upMcOrDownMcFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 开始或取消排麦
     */
    @Override
    public void startOrCancelQueueMc(String token, StartOrCancelQueueMcWriteBean writeBean, final startOrCancelQueueMcListener listener) {
        // The single endpoint both starts and cancels queuing. The write bean decides which, and
        // the reply is not inspected.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).startOrCancelQueueMc(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.startOrCancelQueueMcSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            // The fail callback name differs from the success one
                            // (startOrCancelQueueFail, not startOrCancelQueueMcFail). It must
                            // match the listener interface as declared.
                            listener.startOrCancelQueueFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 排麦列表
     */
    @Override
    public void getQueueMcList(String token,String roomId, final getQueueMcListListener listener) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId",roomId);
        new AppSubscribe.Builder<GetQueueMcListBean>()
                .filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).getQueueMcList(token, BaseHttp.getBody(jsonObject)))
                .subscribe(new AppResponse<GetQueueMcListBean>() {
                    @Override
                    public void onNext(GetQueueMcListBean apiResponse) {

                        // A non-zero code is reported with the server msg, and return keeps
                        // getQueueMcListSuccess from also firing.
                        if (apiResponse.getCode() != 0){
                            if (listener != null){
                                listener.getQueueMcListFail(apiResponse.getMsg());
                            }
                            return;
                        }

                        if (listener != null){
                            listener.getQueueMcListSuccess(apiResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.getQueueMcListFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

    /**
     * 修改排麦
     */
    @Override
    public void modifyQueueMc(String token, ModifyQueueMcWriteBean writeBean, final modifyQueueMcListener listener) {
        // The reply is untyped and unchecked, so modifyQueueMcSuccess fires for any body delivered
        // to onNext.
        new AppSubscribe.Builder<Object>()
                .setFlowable(BaseHttp.getBaseHttp(1).modifyQueueMc(token, BaseHttp.getBody(writeBean)))
                .subscribe(new AppResponse<Object>() {
                    @Override
                    public void onNext(Object apiResponse) {
                        if (listener != null){
                            listener.modifyQueueMcSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null){
                            listener.modifyQueueMcFail(errorMsg(throwable));
                        }
                    }
                }).build();
    }

}
