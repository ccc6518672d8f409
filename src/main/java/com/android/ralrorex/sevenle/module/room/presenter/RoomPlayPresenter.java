/*
 * Connects a room screen's view to the network layer and supplies two fixed lists for the room UI.
 * Each network method forwards its arguments to one shared HttpModel, together with an anonymous
 * listener. That listener passes the model's success or failure result to the view whenever the
 * model invokes it. Several listeners also capture request arguments and hand them back on
 * success, so the view can tell which seat, user or action a reply belongs to. The two list
 * methods, getEffectData and getEnjoyData, build their lists locally with no network call.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.room.contract.RoomPlayContract;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.RoomEffectBean;
import com.android.ralrorex.sevenle.network.bean.RoomEnjoyBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSeatBean;
import com.android.ralrorex.sevenle.network.bean.RoomSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserInfoBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

import java.util.ArrayList;
import java.util.List;

/*
 * 房间内具体联网操作
 *
 */

public class RoomPlayPresenter implements RoomPlayContract.Presenter {

    /**
     * Set once in the constructor and read by every listener without a null check, so the view
     * must stay able to take callbacks as long as a request may still report back.
     */
    private RoomPlayContract.View mView;
    /**
     * One model instance is created per presenter and serves every request it makes.
     */
    private final HttpModel mModel;

    /**
     * The constructor only stores the view and creates the model, so nothing is sent until a
     * contract method is called.
     */
    public RoomPlayPresenter(RoomPlayContract.View view) {
        this.mView = view;
        mModel = new HttpModel();
    }

    @Override
    public void createToken(String roomId, RoomGetTokenWriteBean bean) {
        // The write bean goes to the model as given, and the token bean the model returns goes to
        // the view unchanged.
        mModel.createToken(roomId, bean, new IHttpModel.createTokenListener() {
            @Override
            public void createTokenSuccess(RoomGetTokenBean roomGetTokenBean) {
                mView.createTokenSuccess(roomGetTokenBean);
            }

            @Override
            public void createTokenFail(String fail) {
                mView.createTokenFail(fail);
            }
        });
    }

    @Override
    public void roomInfo(String roomId, String userId, String token) {
        // The room, user and token strings pass straight through; the view gets the parsed room
        // info or the failure text.
        mModel.roomInfo(roomId, userId, token, new IHttpModel.roomInfoListener() {
            @Override
            public void roomInfoSuccess(RoomInfoBean roomInfoBean) {
                mView.roomInfoSuccess(roomInfoBean);
            }

            @Override
            public void roomInfoFail(String fail) {
                mView.roomInfoFail(fail);
            }
        });
    }

    @Override
    public void roomJoinSeat(String roomId, int join, String token, String seatId, String userId, boolean isLock) {
        // isLock is not passed to the model; only the listener keeps it. On success it goes back
        // to the view with join, seatId and userId, so the view can update that seat without a
        // second request.
        mModel.roomJoinSeat(roomId, join, token, seatId, userId, new IHttpModel.roomJoinSeatListener() {
            @Override
            public void roomJoinSeatSuccess() {
                mView.roomJoinSeatSuccess(join, seatId, userId, isLock);
            }

            @Override
            public void roomJoinSeatFail(String fail) {
                mView.roomJoinSeatFail(fail);
            }
        });
    }

    @Override
    public void roomleavelSeat(String roomId, int join, String token, String seatId, String userId, boolean isLock) {
        // This mirrors roomJoinSeat, using the model's roomleavelSeat call and the view's leave
        // callbacks. isLock again stays local and is echoed back on success.
        mModel.roomleavelSeat(roomId, join, token, seatId, userId, new IHttpModel.roomLeavelSeatListener() {
            @Override
            public void roomLeaveSeatSuccess() {
                mView.roomLeaveSeatSuccess(join, seatId, userId, isLock);
            }

            @Override
            public void roomLeaveSeatFail(String fail) {
                mView.roomLeaveSeatFail(fail);
            }
        });
    }

    @Override
    public void roomOut(String roomId, String userId, String token) {
        // The success callback carries no data, so the view must already know which room it left.
        mModel.roomOut(roomId, userId, token, new IHttpModel.roomOutListener() {
            @Override
            public void roomOutSuccess() {
                mView.roomOutSuccess();
            }

            @Override
            public void roomOutFail(String fail) {
                mView.roomOutFail(fail);
            }
        });
    }

    @Override
    public void roomEnd(String roomId, String token) {
        // Only the room id and token are sent; success and failure are relayed with no extra
        // state.
        mModel.roomEnd(roomId, token, new IHttpModel.roomEndListener() {
            @Override
            public void roomEndSuccess() {
                mView.roomEndSuccess();
            }

            @Override
            public void roomEndFail(String fail) {
                mView.roomEndFail(fail);
            }
        });
    }

    @Override
    public void roomUserInfo(String roomId, String myUserId, String token, String userId, boolean isMasterOrManager) {
        // isMasterOrManager is not sent to the server. It rides along in the listener so the view
        // can decide how to show the returned user info, for example which actions to offer.
        mModel.roomUserInfo(roomId, myUserId, token, userId, new IHttpModel.roomUserInfoListener() {
            @Override
            public void roomUserInfoSuccess(RoomUserInfoBean roomUserInfoBean) {
                mView.roomUserInfoSuccess(roomUserInfoBean, isMasterOrManager);
            }

            @Override
            public void roomUserInfoFail(String fail) {
                mView.roomUserInfoFail(fail);
            }
        });
    }

    @Override
    public void roomRelation(String roomId, RoomRelationWriteBean bean, int type) {
        // The type argument is kept only for the success callback, so one view handler can tell
        // which relation change finished. The bean is what the model sends.
        mModel.roomRelation(roomId, bean, new IHttpModel.roomRelationListener() {
            @Override
            public void roomRelationSuccess() {
                mView.roomRelationSuccess(type);
            }

            @Override
            public void roomRelationFail(String fail) {
                mView.roomRelationFail(fail);
            }
        });
    }

    @Override
    public void lockOrMcOperator(String roomId, String userId, String token, String targetId, int mc, int black, int operateStatus) {
        // Every numeric flag goes to the model unchanged. On success the view gets userId, the
        // caller's own id passed first, not targetId.
        mModel.lockOrMcOperator(roomId, userId, token, targetId, mc, black, operateStatus, new IHttpModel.lockOrMcOperatorListener() {
            @Override
            public void lockOrMcOperatorSuccess() {
                mView.lockOrMcOperatorSuccess(userId);
            }

            @Override
            public void lockOrMcOperatorFail(String fail) {
                mView.lockOrMcOperatorFail(fail);
            }
        });
    }

    @Override
    public void addFriend(String roomId, AddFriendWriteBean bean) {
        // The add-friend request bean is passed as given; both outcomes reach the view with no
        // extra data beyond the failure text.
        mModel.addFriend(roomId, bean, new IHttpModel.addFriendListener() {
            @Override
            public void addFriendSuccess() {
                mView.addFriendSuccess();
            }

            @Override
            public void addFriendFail(String fail) {
                mView.addFriendFail(fail);
            }
        });
    }

    @Override
    public void upMcOrDownMc(String roomId, String userId, String token, String mcUserId, int join, String downUserId) {
        // Both mcUserId and downUserId go to the model. Only downUserId is echoed to the view on
        // success, letting it know whose mic state changed.
        mModel.upMcOrDownMc(roomId, userId, token, mcUserId, join, downUserId, new IHttpModel.upMcOrDownMcListener() {
            @Override
            public void upMcOrDownMcSuccess() {
                mView.upMcOrDownMcSuccess(downUserId);
            }

            @Override
            public void upMcOrDownMcFail(String fail) {
                mView.upMcOrDownMcFail(fail);
            }
        });
    }

    @Override
    public void startOrCancelQueueMc(String roomId, StartOrCancelQueueMcWriteBean bean) {
        // The failure callback here is named startOrCancelQueueFail on both the model listener and
        // the view, unlike the success callback's longer name.
        mModel.startOrCancelQueueMc(roomId, bean, new IHttpModel.startOrCancelQueueMcListener() {
            @Override
            public void startOrCancelQueueMcSuccess() {
                mView.startOrCancelQueueMcSuccess();
            }

            @Override
            public void startOrCancelQueueFail(String fail) {
                mView.startOrCancelQueueFail(fail);
            }
        });
    }

    @Override
    public void getQueueMcList(String roomId, String token) {
        // The queue list bean from the model is handed to the view as is.
        mModel.getQueueMcList(roomId, token, new IHttpModel.getQueueMcListListener() {
            @Override
            public void getQueueMcListSuccess(GetQueueMcListBean bean) {
                mView.getQueueMcListSuccess(bean);
            }

            @Override
            public void getQueueMcListFail(String fail) {
                mView.getQueueMcListFail(fail);
            }
        });
    }

    @Override
    public void commonLabel() {
        // This takes no arguments: the label request needs no room, user or token from this
        // presenter.
        mModel.commonLabel(new IHttpModel.commonLabelListener() {
            @Override
            public void commonLabelSuccess(LabelBean bean) {
                mView.commonLabelSuccess(bean);
            }

            @Override
            public void commonLabelFail(String fail) {
                mView.commonLabelFail(fail);
            }
        });
    }

    @Override
    public void roomReset(String token, RoomSetWriteBean bean) {
        // On success the model returns a fresh RoomInfoBean, which the view can use in place of
        // the data from roomInfo.
        mModel.roomReset(token, bean, new IHttpModel.roomResetListener() {
            @Override
            public void roomResetSuccess(RoomInfoBean bean) {
                mView.roomResetSuccess(bean);
            }

            @Override
            public void roomResetFail(String fail) {
                mView.roomResetFail(fail);
            }
        });
    }

    @Override
    public void personCenter(String token, String userId) {
        // The token comes first here, while the room-level calls above take roomId first.
        mModel.personCenter(token, userId, new IHttpModel.personCenterListener() {
            @Override
            public void personCenterSuccess(PersonCenterBean personCenterBean) {
                mView.personCenterSuccess(personCenterBean);
            }

            @Override
            public void personCenterFail(String fail) {
                mView.personCenterFail(fail);
            }
        });
    }

    @Override
    public void roomSeatList(String token, String roomId) {
        // The argument order is token then roomId, the reverse of getQueueMcList and roomEnd, so
        // callers must match this signature.
        mModel.roomSeatList(token, roomId, new IHttpModel.roomSeatListener() {
            @Override
            public void roomSeatSuccess(RoomSeatBean roomSeatBean) {
                mView.roomSeatSuccess(roomSeatBean);
            }

            @Override
            public void roomSeatFail(String fail) {
                mView.roomSeatFail(fail);
            }
        });
    }

    @Override
    public void roomRobRedPackage(String token, RoomRobRedPacakgeWriteBean bean) {
        // The grab result bean is relayed so the view can show the outcome of this request.
        mModel.roomRobRedPackage(token, bean, new IHttpModel.roomRobRedPackageListener() {
            @Override
            public void roomRobRedPackageSuccess(RoomRobRedPackageBean bean) {
                mView.roomRobRedPackageSuccess(bean);
            }

            @Override
            public void roomRobRedPackageFail(String fail) {
                mView.roomRobRedPackageFail(fail);
            }
        });
    }

    /**
     * A new list is built on each call, so callers may change it without affecting later calls. It
     * holds four entries in a fixed order. Each entry pairs a mipmap icon, a display name and a
     * sound file name, and that order is the order callers receive them in.
     */
    @Override
    public List<RoomEffectBean> getEffectData() {
        List<RoomEffectBean> effectList = new ArrayList<>();

        RoomEffectBean effectSmile = new RoomEffectBean();
        effectSmile.setImage(R.mipmap.ic_room_effect_smile);
        effectSmile.setName("大笑");
        // The effect value is a file name string, not a resource id, so it must match an audio
        // file the player can find under that exact name.
        effectSmile.setEffect("es_effect_1.mp3");
        effectList.add(effectSmile);

        RoomEffectBean effectQihong = new RoomEffectBean();
        effectQihong.setImage(R.mipmap.ic_room_effect_qihong);
        effectQihong.setName("起哄");
        effectQihong.setEffect("es_effect_2.mp3");
        effectList.add(effectQihong);

        RoomEffectBean effectHandclap = new RoomEffectBean();
        effectHandclap.setImage(R.mipmap.ic_room_effect_handclap);
        effectHandclap.setName("鼓掌");
        effectHandclap.setEffect("es_effect_3.mp3");
        effectList.add(effectHandclap);

        RoomEffectBean effectCrow = new RoomEffectBean();
        effectCrow.setImage(R.mipmap.ic_room_effect_crow);
        effectCrow.setName("乌鸦");
        effectCrow.setEffect("es_effect_4.mp3");
        effectList.add(effectCrow);

        return effectList;
    }

    /**
     * A new list is built on each call. It holds fifteen entries: three special faces, then faces
     * 1 through 12 in numeric order. Each entry sets an enjoy key, a display name and a drawable
     * resource id.
     */
    @Override
    public List<RoomEnjoyBean> getEnjoyData() {
        List<RoomEnjoyBean> enjoyList = new ArrayList<>();

        RoomEnjoyBean faceBao = new RoomEnjoyBean();
        // The enjoy key is the same text as the drawable's name, here "es_face_bao" with
        // R.drawable.es_face_bao. Keep the two in step when adding or renaming an entry.
        faceBao.setEnjoy("es_face_bao");
        faceBao.setName("爆灯");
        faceBao.setResourceId(R.drawable.es_face_bao);
        enjoyList.add(faceBao);

        RoomEnjoyBean faceShai = new RoomEnjoyBean();
        faceShai.setEnjoy("es_face_shai");
        faceShai.setName("骰子");
        faceShai.setResourceId(R.drawable.es_face_shai);
        enjoyList.add(faceShai);

        RoomEnjoyBean faceYao = new RoomEnjoyBean();
        faceYao.setEnjoy("es_face_yao");
        faceYao.setName("摇号");
        faceYao.setResourceId(R.drawable.es_face_yao);
        enjoyList.add(faceYao);

        // Faces 1 to 12 follow the same pattern as the three before them. For example, face 3 uses
        // key "es_face_3" and R.drawable.es_face_3, and it is the sixth item in the list (index
        // 5).
        RoomEnjoyBean face1 = new RoomEnjoyBean();
        face1.setEnjoy("es_face_1");
        face1.setName("大笑");
        face1.setResourceId(R.drawable.es_face_1);
        enjoyList.add(face1);

        RoomEnjoyBean face2 = new RoomEnjoyBean();
        // Calling setResourceId before setName here only changes the setter order; the result
        // matches the entries above.
        face2.setEnjoy("es_face_2");
        face2.setResourceId(R.drawable.es_face_2);
        face2.setName("坏笑");
        enjoyList.add(face2);

        RoomEnjoyBean face3 = new RoomEnjoyBean();
        face3.setEnjoy("es_face_3");
        face3.setResourceId(R.drawable.es_face_3);
        face3.setName("捂脸");
        enjoyList.add(face3);

        RoomEnjoyBean face4 = new RoomEnjoyBean();
        face4.setEnjoy("es_face_4");
        face4.setResourceId(R.drawable.es_face_4);
        face4.setName("擦汗");
        enjoyList.add(face4);

        RoomEnjoyBean face5 = new RoomEnjoyBean();
        face5.setEnjoy("es_face_5");
        face5.setResourceId(R.drawable.es_face_5);
        face5.setName("爱你");
        enjoyList.add(face5);

        RoomEnjoyBean face6 = new RoomEnjoyBean();
        face6.setEnjoy("es_face_6");
        face6.setResourceId(R.drawable.es_face_6);
        face6.setName("再见");
        enjoyList.add(face6);

        RoomEnjoyBean face7 = new RoomEnjoyBean();
        face7.setEnjoy("es_face_7");
        face7.setResourceId(R.drawable.es_face_7);
        face7.setName("鼓掌");
        enjoyList.add(face7);

        RoomEnjoyBean face8 = new RoomEnjoyBean();
        face8.setEnjoy("es_face_8");
        face8.setResourceId(R.drawable.es_face_8);
        face8.setName("拥抱");
        enjoyList.add(face8);

        RoomEnjoyBean face9 = new RoomEnjoyBean();
        face9.setEnjoy("es_face_9");
        face9.setResourceId(R.drawable.es_face_9);
        face9.setName("大哭");
        enjoyList.add(face9);

        RoomEnjoyBean face10 = new RoomEnjoyBean();
        face10.setEnjoy("es_face_10");
        face10.setResourceId(R.drawable.es_face_10);
        face10.setName("生气");
        enjoyList.add(face10);

        RoomEnjoyBean face11 = new RoomEnjoyBean();
        face11.setEnjoy("es_face_11");
        face11.setResourceId(R.drawable.es_face_11);
        face11.setName("鄙视");
        enjoyList.add(face11);

        RoomEnjoyBean face12 = new RoomEnjoyBean();
        face12.setEnjoy("es_face_12");
        face12.setResourceId(R.drawable.es_face_12);
        face12.setName("点赞");
        enjoyList.add(face12);

        return enjoyList;
    }
}
