/*
 * Declares the contract between the room screen and its presenter for the room's network actions:
 * tokens, seats, room info, leaving or ending, relations, profiles, friends, labels, mic queueing
 * and red packets. Each void request on Presenter is answered by a matching Success and Fail pair
 * on View, and each Fail method takes a message string. getEffectData and getEnjoyData are the
 * only Presenter methods that return a value directly, with no View callback. An implementation
 * must therefore keep a View reference to report results.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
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

import java.util.List;

public interface RoomPlayContract {

    /**
     * Request side: apart from the two list getters, calls return nothing, and results reach the
     * screen only through the View methods below.
     */
    interface Presenter extends IBasePresenter {
        void createToken(String roomId, RoomGetTokenWriteBean writeBean);

        void roomSeatList(String roomId, String accid);

        void roomInfo(String roomId, String accid, String token);

        void roomReset(String roomId, RoomSetWriteBean writeBean);

        void roomOut(String roomId, String userId, String token);

        void roomEnd(String roomId,String userId);

        /**
         * The int type passed here is not the int state that roomRelationSuccess receives, so the
         * view cannot assume the reply repeats the request type.
         */
        void roomRelation(String roomId, RoomRelationWriteBean bean, int type);

        void personCenter(String roomId,String accid);

        void addFriend(String roomId, AddFriendWriteBean bean);

        /**
         * isSelf also appears in roomUserInfoSuccess, so one callback can tell the user's own
         * profile apart from another member's.
         */
        void roomUserInfo(String roomId, String accid, String token, String roomuid, boolean isSelf);

        /**
         * Leaving and joining a seat take the same seat, accid, roomuid and isQueue values that
         * their Success callbacks receive, so the view can act on the specific seat without
         * keeping its own record of pending requests.
         */
        void roomleavelSeat(String roomId, int seat, String accid,
                          String roomuid, String mode, boolean isQueue);

        void roomJoinSeat(String roomId, int seat, String accid,
                          String roomuid, String mode, boolean isQueue);


        /**
         * upMcOrDownMc addresses one seat by seatId, while lockOrMcOperator carries int type,
         * voiceflag and operatorType codes instead; both answer with a message string on success.
         */
        void upMcOrDownMc(String roomId, String userId, String receiverIds,
                          String toId, int seatId, String open);

        void lockOrMcOperator(String roomId, String userId, String receiverIds,
                              String toId,int type, int voiceflag,int operatorType);

        void commonLabel();

        /**
         * Its callbacks are startOrCancelQueueMcSuccess and startOrCancelQueueFail, whose names do
         * not match, so search for both when tracing this request.
         */
        void startOrCancelQueueMc(String roomId, StartOrCancelQueueMcWriteBean bean);
        void getQueueMcList(String roomId,String accid);

        void roomRobRedPackage(String roomId, RoomRobRedPacakgeWriteBean bean);

        /**
         * Returns the effect and enjoy lists synchronously rather than through View, so callers
         * use the returned list directly.
         */
        List<RoomEffectBean> getEffectData();

        List<RoomEnjoyBean> getEnjoyData();
    }

    /**
     * Response side: every request above has one Success and one Fail method here.
     */
    interface View extends IBaseView {
        void createTokenSuccess(RoomGetTokenBean roomGetTokenBean);
        void createTokenFail(String msg);

        void roomSeatSuccess(RoomSeatBean roomSeatBean);
        void roomSeatFail(String msg);

        /**
         * A reset answers with the same RoomInfoBean type as roomInfoSuccess, so both can refresh
         * the room display the same way.
         */
        void roomResetSuccess(RoomInfoBean roomInfoBean);
        void roomResetFail(String msg);

        void roomInfoSuccess(RoomInfoBean roomInfoBean);
        void roomInfoFail(String msg);

        void roomOutSuccess();
        void roomOutFail(String msg);

        void roomEndSuccess();
        void roomEndFail(String msg);

        void roomRelationSuccess(int state);
        void roomRelationFail(String msg);

        void personCenterSuccess(PersonCenterBean personCenterBean);
        void personCenterFail(String msg);

        void addFriendSuccess();
        void addFriendFail(String msg);

        void roomUserInfoSuccess(RoomUserInfoBean roomUserInfoBean,boolean isSelf);
        void roomUserInfoFail(String msg);

        void roomLeaveSeatSuccess(int seat, String accid, String roomuid, boolean isQueue);
        void roomLeaveSeatFail(String msg);

        void roomJoinSeatSuccess(int seat, String accid, String roomuid, boolean isQueue);
        void roomJoinSeatFail(String msg);

        void upMcOrDownMcSuccess(String msg);
        void upMcOrDownMcFail(String msg);

        void lockOrMcOperatorSuccess(String msg);
        void lockOrMcOperatorFail(String msg);

        void commonLabelSuccess(LabelBean labelBean);
        void commonLabelFail(String msg);

        void startOrCancelQueueMcSuccess();
        void startOrCancelQueueFail(String msg);

        void  getQueueMcListSuccess(GetQueueMcListBean getQueueMcListBean);
        void  getQueueMcListFail(String msg);

        void roomRobRedPackageSuccess(RoomRobRedPackageBean redPackageBean);
        void roomRobRedPackageFail(String msg);

    }
}
