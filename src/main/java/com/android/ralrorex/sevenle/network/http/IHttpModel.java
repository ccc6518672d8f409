/*
 * Declares the app's server operations as void methods, each taking its inputs plus a listener,
 * with the outcome delivered through that listener rather than a return value. Every listener is a
 * nested interface with exactly one success method, carrying either a response bean or nothing,
 * and one fail method that receives only a message string. Most operations take a token string
 * first; request data is passed either as separate scalar arguments or as a single write bean.
 * Several operations share a listener or a response bean type, so one handler object can serve
 * more than one call. These declarations fix no order of calls; any ordering has to come from the
 * implementing class or its callers.
 */
package com.android.ralrorex.sevenle.network.http;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomAction;
import com.android.ralrorex.sevenle.network.bean.AccountBindWriteBean;
import com.android.ralrorex.sevenle.network.bean.AchievementFinishNumBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListWriteBean;
import com.android.ralrorex.sevenle.network.bean.AchievementWearWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddVisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.AdviceWriteBean;
import com.android.ralrorex.sevenle.network.bean.AgreementBean;
import com.android.ralrorex.sevenle.network.bean.AuthRequest;
import com.android.ralrorex.sevenle.network.bean.BackSignBean;
import com.android.ralrorex.sevenle.network.bean.BackSignWriteBean;
import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggAttendWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggListBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggNumberBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultWriteBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailWriteBean;
import com.android.ralrorex.sevenle.network.bean.CategoryGoodListBean;
import com.android.ralrorex.sevenle.network.bean.CharmBean;
import com.android.ralrorex.sevenle.network.bean.ChatClearWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.CommentQuestionBean;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.ContinuousAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.android.ralrorex.sevenle.network.bean.DecorateWriteBean;
import com.android.ralrorex.sevenle.network.bean.DeleteFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.DynamicPublishWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicWriteBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryWriteBean;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.network.bean.GameListBean;
import com.android.ralrorex.sevenle.network.bean.GameListWriteBean;
import com.android.ralrorex.sevenle.network.bean.GameTodayExpBean;
import com.android.ralrorex.sevenle.network.bean.GetAchievementWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetActivityBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatSetBean;
import com.android.ralrorex.sevenle.network.bean.GetChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.InteractiveMsgBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.LevelAwardBean;
import com.android.ralrorex.sevenle.network.bean.LevelListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.LogoutAccountWriteBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawWriteBean;
import com.android.ralrorex.sevenle.network.bean.MemberCenterBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderBean;
import com.android.ralrorex.sevenle.network.bean.MemberPayOrderWriteBean;
import com.android.ralrorex.sevenle.network.bean.MemberSetMealListBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.MessageListWriteBean;
import com.android.ralrorex.sevenle.network.bean.MessageNoticeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ModifyNicknameWriteBean;
import com.android.ralrorex.sevenle.network.bean.ModifyQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.ModifySexBean;
import com.android.ralrorex.sevenle.network.bean.NoticeMsgBean;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.QQInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.QQLoginBean;
import com.android.ralrorex.sevenle.network.bean.RealNameAuthenticationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyListBean;
import com.android.ralrorex.sevenle.network.bean.ReportInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReportReasonBean;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomBannedBlackBean;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.android.ralrorex.sevenle.network.bean.RoomCreateBean;
import com.android.ralrorex.sevenle.network.bean.RoomCreateWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftCouponBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomInitBean;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.network.bean.RoomManagerAddDeleteWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomManagerBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSeatBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.network.bean.SignBean;
import com.android.ralrorex.sevenle.network.bean.SignGetGoldWriteBean;
import com.android.ralrorex.sevenle.network.bean.SignInDetailBean;
import com.android.ralrorex.sevenle.network.bean.SignWriteBean;
import com.android.ralrorex.sevenle.network.bean.SocialStatusListBean;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.network.bean.TaskActiveAwardBean;
import com.android.ralrorex.sevenle.network.bean.TaskActiveAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.TaskCenterActiveDetailBean;
import com.android.ralrorex.sevenle.network.bean.TaskCenterListBean;
import com.android.ralrorex.sevenle.network.bean.TaskGetAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.TopicDetailBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.network.bean.TopicListWithPageBean;
import com.android.ralrorex.sevenle.network.bean.UnBlockWriteBean;
import com.android.ralrorex.sevenle.network.bean.UpdateChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.UserInfoModifyBean;
import com.android.ralrorex.sevenle.network.bean.UserInfoModifyWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.network.bean.UserSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginBean;
import com.android.ralrorex.sevenle.network.bean.WeChatLoginWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayBean;
import com.android.ralrorex.sevenle.network.bean.WeChatPayWriteBean;
import com.android.ralrorex.sevenle.network.bean.WeChatUserBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayWriteBean;
import com.android.ralrorex.sevenle.network.socket.SocketInteractionBean;
import com.google.gson.JsonObject;

/**
 * No method here returns a value or declares a checked exception, so a caller learns the outcome
 * only from the listener it passed in. There is also no method for cancelling a request once it
 * has been issued.
 */
public interface IHttpModel {
    /**
     * 发送验证码
     */
    interface sendVerifyCodeListener {
        /**
         * Receives the parsed VerifyCodeBean. Because sendVerifyCode returns nothing, code that
         * depends on the verification step has to run from this callback or from the fail
         * callback.
         */
        void sendVerifyCodeSuccess(VerifyCodeBean t);

        /**
         * The message string is the only failure detail any listener in this interface gets. There
         * is no error code or exception object, so a caller that must tell one kind of failure
         * from another can only inspect the text.
         */
        void sendVerifyCodeFail(String msg);
    }

    /**
     * Besides the listener, this takes a single string parameter named token. No other request
     * field is passed separately.
     */
    void sendVerifyCode(String token, sendVerifyCodeListener listener);

    /**
     * 登录注册
     */
    interface verifyCodeLoginListener {
        void verifyCodeLoginSuccess(VerifyCodeLoginBean t);

        void verifyCodeLoginFail(String msg);
    }

    /**
     * Takes no token argument, so everything the request sends travels in the write bean.
     * weChatLogin, qqLogin and registerInfo follow the same write-bean-only shape.
     */
    void verifyCodeLogin(VerifyCodeLoginWriteBean writeBean, verifyCodeLoginListener listener);

    /**
     * 微信登陆 获取token
     */
    interface getWeChatInfoListener {
        void getWeChatInfoSuccess(WeChatInfoBean t);

        void getWeChatInfoFail(String msg);
    }

    /**
     * All three inputs are plain strings. The compiler cannot catch token, command and appid being
     * passed in the wrong order, so callers must follow the declared order exactly.
     */
    void getWeChatInfo(String token, String command, String appid, getWeChatInfoListener listener);

    /**
     * 微信登陆
     */
    interface getWeChatUserInfoListener {
        void getWeChatUserInfoSuccess(WeChatUserBean t);

        void getWeChatUserInfoFail(String msg);
    }

    /**
     * The success payload is a WeChatUserBean, which is a different type from the WeChatLoginBean
     * that weChatLogin delivers. A handler written for one cannot receive the other.
     */
    void getWeChatUserInfo(String token, String openId, getWeChatUserInfoListener listener);

    /**
     * 微信登录用户授权接口
     */
    interface weChatLoginListener {
        void weChatLoginSuccess(WeChatLoginBean t);

        void weChatLoginFail(String msg);
    }

    /**
     * Sends only the write bean and answers with a WeChatLoginBean. As with verifyCodeLogin, no
     * token is passed.
     */
    void weChatLogin(WeChatLoginWriteBean writeBean, weChatLoginListener listener);

    /**
     * 第二次登录 获取用户基础信息
     */
    interface getBaseUserInfoListener {
        void getBaseUserInfoSuccess(UserBaseInfoBean t);

        void getBaseUserInfoFail(String msg);
    }

    /**
     * Token and userId are both strings in this order. The same (token, userId) shape recurs in
     * many calls here, including personCenter, bindList, memberCenter and levelList.
     */
    void getBaseUserInfo(String token, String userId, getBaseUserInfoListener listener);

    /**
     * qq登陆
     */
    interface qqLoginListener {
        void qqLoginSuccess(QQLoginBean t);

        void qqLoginFail(String msg);
    }

    /**
     * The request type is QQInfoWriteBean and the success payload is QQLoginBean, so the request
     * and response types do not share a name stem.
     */
    void qqLogin(QQInfoWriteBean writeBean, qqLoginListener listener);

    /**
     * 获取首页话题数据
     */
    interface topicListListener {
        void topicListSuccess(TopicListBean t);

        void topicListFail(String msg);
    }

    /**
     * Needs only the token. Unlike topicListWithPage, it takes no paging arguments.
     */
    void topicList(String token, topicListListener listener);

    /**
     * 房间列表
     */
    interface roomListListener {
        void roomListSuccess(RoomListBean t);

        void roomListFail(String msg);
    }

    /**
     * label and roomLabel are adjacent strings, and size and pageSize are adjacent ints, so either
     * pair can be swapped without a compile error. getActivity uses the same (size, pageSize)
     * pair.
     */
    void roomList(String token, String label, String roomLabel, int size, int pageSize, roomListListener listener);

    /**
     * 创建房间
     */
    interface roomCreateListener {
        void roomCreateSuccess(RoomCreateBean t);

        void roomCreateFail(String msg);
    }

    /**
     * Takes the token separately alongside the write bean. The result arrives as a RoomCreateBean.
     */
    void roomCreate(String token, RoomCreateWriteBean writeBean, roomCreateListener listener);

    /**
     * 开启房间
     */
    interface roomInitListener {
        void roomInitSuccess(RoomInitBean t);

        void roomInitFail(String msg);
    }

    /**
     * Takes the room id as a string. On success the RoomInitBean is handed to the listener.
     */
    void roomInit(String token, String roomId, roomInitListener listener);

    /**
     * 结束房间
     */
    interface roomEndListener {
        /**
         * Success carries no data; this callback only signals that the server accepted the
         * request.
         */
        void roomEndSuccess();

        void roomEndFail(String msg);
    }

    void roomEnd(String token, String roomId, roomEndListener listener);

    /**
     * 离开麦位
     */
    interface roomLeavelSeatListener {
        void roomLeaveSeatSuccess();

        void roomLeaveSeatFail(String msg);
    }

    /**
     * The parameter list is identical to roomJoinSeat's. The listener type is the only
     * compile-time difference between the two calls, so an object implementing both listeners can
     * be passed to either. Implementers must use the spellings exactly as declared: roomleavelSeat
     * for the call and roomLeaveSeatSuccess/roomLeaveSeatFail for the callbacks.
     */
    void roomleavelSeat(String token, int seat, String userId, String agora_uid, String roomId, roomLeavelSeatListener listener);

    /**
     * 加入麦位
     */
    interface roomJoinSeatListener {
        void roomJoinSeatSuccess();

        void roomJoinSeatFail(String msg);
    }

    /**
     * The seat index is an int, while userId, agora_uid and roomId are strings. Passed in this
     * order, these mirror roomleavelSeat.
     */
    void roomJoinSeat(String token, int seat, String userId, String agora_uid, String roomId, roomJoinSeatListener listener);

    /**
     * 创建声网Token
     */
    interface createTokenListener {
        void createTokenSuccess(RoomGetTokenBean t);

        void createTokenFail(String msg);
    }

    /**
     * Pairs a RoomGetTokenWriteBean request with a RoomGetTokenBean reply. The token string
     * argument is separate from whatever the bean carries.
     */
    void createToken(String token, RoomGetTokenWriteBean writeBean, createTokenListener listener);

    /**
     * 播放MP3
     */
    interface commonPlayListener {
        void commonPlaySuccess(CommonPlayGameBean t);

        void commonPlayFail(String msg);
    }

    /**
     * songId is the only int input. The reply type CommonPlayGameBean is the same one
     * commonPlayGame delivers, although that call takes no song id.
     */
    void commonPlay(String token, String agora_uid, int songId, commonPlayListener listener);

    /**
     * 房间进入
     */
    interface enterRoomListener {
        void enterRoomSuccess();

        void enterRoomFail(String msg);
    }

    /**
     * Four consecutive strings (token, Password, agora_uid, channelName) invite ordering mistakes.
     * roomOut and roomInfo reuse the last two in the same order.
     */
    void enterRoom(String token, String Password, String agora_uid, String channelName, enterRoomListener listener);

    /**
     * 退出房间
     */
    interface roomOutListener {
        void roomOutSuccess();

        void roomOutFail(String msg);
    }

    /**
     * Same three string inputs as roomInfo. Success carries nothing back.
     */
    void roomOut(String token, String agora_uid, String channelName, roomOutListener listener);

    /**
     * 查询房间信息
     */
    interface roomInfoListener {
        void roomInfoSuccess(RoomInfoBean t);

        void roomInfoFail(String msg);
    }

    /**
     * Delivers a RoomInfoBean. roomReset delivers the same type, so one handler for RoomInfoBean
     * can process both replies.
     */
    void roomInfo(String token, String agora_uid, String channelName, roomInfoListener listener);

    /**
     * 显示房间人员
     */
    interface roomUserInfoListener {
        void roomUserInfoSuccess(RoomUserInfoBean t);

        void roomUserInfoFail(String msg);
    }

    /**
     * other_uid comes before agora_uid. Both are strings, so reversing them still compiles.
     */
    void roomUserInfo(String token, String other_uid, String agora_uid, String channelName, roomUserInfoListener listener);

    /**
     * 加关注
     */
    interface roomRelationListener {
        void roomRelationSuccess();

        void roomRelationFail(String msg);
    }

    /**
     * Everything except the token travels in RoomRelationWriteBean. Success returns no data.
     */
    void roomRelation(String token, RoomRelationWriteBean writeBean, roomRelationListener listener);

    /**
     * 麦位锁定或禁麦
     */
    interface lockOrMcOperatorListener {
        void lockOrMcOperatorSuccess();

        void lockOrMcOperatorFail(String msg);
    }

    /**
     * type is a string, followed by three adjacent ints (choice, location, status). Any two of
     * these ints can be swapped silently.
     */
    void lockOrMcOperator(String token, String agora_uid, String channelName, String type, int choice, int location, int status, lockOrMcOperatorListener listener);

    /**
     * 上麦下麦
     */
    interface upMcOrDownMcListener {
        void upMcOrDownMcSuccess();

        void upMcOrDownMcFail(String msg);
    }

    /**
     * The argument order differs from lockOrMcOperator: here the int location comes before the
     * string type, and an extra account string sits after agora_uid.
     */
    void upMcOrDownMc(String token, String agora_uid, String account, String channelName, int location, String type, upMcOrDownMcListener listener);

    /**
     * 开始排麦/取消排麦
     */
    interface startOrCancelQueueMcListener {
        /**
         * The success method follows the usual naming pattern, but the fail method of this
         * listener is named startOrCancelQueueFail, and implementations must override that exact
         * name.
         */
        void startOrCancelQueueMcSuccess();

        void startOrCancelQueueFail(String msg);
    }

    /**
     * One write bean covers both starting and cancelling; the interface has no separate cancel
     * method.
     */
    void startOrCancelQueueMc(String token, StartOrCancelQueueMcWriteBean writeBean, startOrCancelQueueMcListener listener);

    /**
     * 获取排麦列表
     */
    interface getQueueMcListListener {
        void getQueueMcListSuccess(GetQueueMcListBean t);

        void getQueueMcListFail(String msg);
    }

    /**
     * Looks the queue up by channelName. The reply is a GetQueueMcListBean.
     */
    void getQueueMcList(String token, String channelName, getQueueMcListListener listener);

    /**
     * 房主同意/拒绝上麦
     */
    interface modifyQueueMcListener {
        void modifyQueueMcSuccess();

        void modifyQueueMcFail(String msg);
    }

    /**
     * Takes a ModifyQueueMcWriteBean; success reports nothing beyond completion.
     */
    void modifyQueueMc(String token, ModifyQueueMcWriteBean writeBean, modifyQueueMcListener listener);

    /**
     * 重置房间
     */
    interface roomResetListener {
        void roomResetSuccess(RoomInfoBean t);

        void roomResetFail(String msg);
    }

    /**
     * Sends a RoomSetWriteBean but answers with a RoomInfoBean rather than a bean named after the
     * reset.
     */
    void roomReset(String token, RoomSetWriteBean writeBean, roomResetListener listener);

    /**
     * 查询房间用户数
     */
    interface roomUserListListener {
        void roomUserListSuccess(RoomUserListBean t);

        void roomUserListFail(String msg);
    }

    /**
     * Keys the lookup on a userId string, whereas roomSeatList and roomContribute key on
     * channelName.
     */
    void roomUserList(String token, String userId, roomUserListListener listener);

    /**
     * 显示麦位
     */
    interface roomSeatListener {
        void roomSeatSuccess(RoomSeatBean t);

        void roomSeatFail(String msg);
    }

    /**
     * The method is named roomSeatList, but its listener and callbacks use the shorter roomSeat
     * prefix.
     */
    void roomSeatList(String token, String channelName, roomSeatListener listener);

    /**
     * 发送红包
     */
    interface roomSendRedPackageListener {
        void roomSendRedPackageSuccess(RoomSendRedPackageBean t);

        void roomSendRedPackageFail(String msg);
    }

    /**
     * The reply is a RoomSendRedPackageBean, so the caller gets data back from the send, unlike
     * calls whose success is empty.
     */
    void roomSendRedPackage(String token, RoomSendRedPackageWriteBean writeBean, roomSendRedPackageListener listener);

    /**
     * 抢红包
     */
    interface roomRobRedPackageListener {
        void roomRobRedPackageSuccess(RoomRobRedPackageBean t);

        void roomRobRedPackageFail(String msg);
    }

    /**
     * The write bean type is spelled RoomRobRedPacakgeWriteBean, which differs from the response
     * type RoomRobRedPackageBean. Both names must be used as they stand.
     */
    void roomRobRedPackage(String token, RoomRobRedPacakgeWriteBean writeBean, roomRobRedPackageListener listener);

    /**
     * 抽奖
     */
    interface roomLuckDrawListener {
        void roomLuckDrawSuccess(LuckDrawBean t);

        void roomLuckDrawFail(String msg);
    }

    /**
     * Takes a LuckDrawWriteBean and answers with a LuckDrawBean. The method and listener names
     * carry a room prefix that the bean names lack.
     */
    void roomLuckDraw(String token, LuckDrawWriteBean writeBean, roomLuckDrawListener listener);


    /**
     * 查询贡献用户排行榜
     */
    interface roomContributeListener {
        void roomContributeSuccess(RoomContributeBean t);

        void roomContributeFail(String msg);
    }

    /**
     * Uses only the token and channelName; there is no paging argument.
     */
    void roomContribute(String token, String channelName, roomContributeListener listener);

    /**
     * 获取音乐
     */
    interface roomMusicLibraryListener {
        void roomMusicLibrarySuccess(RoomMusicLibraryBean t);

        void roomMusicLibraryFail(String msg);
    }

    /**
     * The query goes in RoomMusicLibraryWriteBean and the reply is a RoomMusicLibraryBean.
     */
    void roomMusicLibrary(String token, RoomMusicLibraryWriteBean writeBean, roomMusicLibraryListener listener);

    /**
     * 添加/删除音乐
     */
    interface roomAddOrDeleteMusicListener {
        void roomAddOrDeleteMusicSuccess();

        void roomAddOrDeleteMusicFail(String msg);
    }

    /**
     * Shares both the write bean type and the listener type with roomDeleteMusic. If one listener
     * object is handed to both calls, its callbacks cannot tell which request completed.
     */
    void roomAddOrDeleteMusic(String token, RoomAddOrDeleteMusicWriteBean writeBean, roomAddOrDeleteMusicListener listener);

    /**
     * Same signature shape as roomAddOrDeleteMusic; only the method name selects this operation.
     */
    void roomDeleteMusic(String token, RoomAddOrDeleteMusicWriteBean writeBean, roomAddOrDeleteMusicListener listener);

    /**
     * 房间音乐列表
     */
    interface roomMusicListListener {
        void roomMusicListSuccess(RoomMusicListBean t);

        void roomMusicListFail(String msg);
    }

    /**
     * Takes its own RoomMusicListWriteBean, separate from the library query bean.
     */
    void roomMusicList(String token, RoomMusicListWriteBean writeBean, roomMusicListListener listener);


    /**
     * 查询主持管理表情
     */
    interface roomInterListListener {
        /**
         * The payload type HttpResponseRoomAction comes from the model.bean.room.reponse package,
         * not the network.bean package used by most replies here.
         */
        void roomInterListSuccess(HttpResponseRoomAction t);

        void roomInterListFail(String msg);
    }

    /**
     * Needs only the token.
     */
    void roomInterList(String token, roomInterListListener listener);

    /**
     * 查询礼物
     */
    interface roomGiftListListener {
        void roomGiftListSuccess(RoomGiftListBean t);

        void roomGiftListFail(String msg);
    }

    void roomGiftList(String token, roomGiftListListener listener);

    /**
     * 查询会员或普通表情数量
     */
    interface roomGiftCouponListener {
        void roomGiftCouponSuccess(RoomGiftCouponBean t);

        void roomGiftCouponFail(String msg);
    }

    /**
     * Takes an account string in addition to the token; the reply is a RoomGiftCouponBean.
     */
    void roomGiftCoupon(String token, String account, roomGiftCouponListener listener);

    /**
     * 房间礼物扣款
     */
    interface roomGiveGiftListener {
        void roomGiveGiftSuccess(RoomGiveGiftBean t);

        void roomGiveGiftFail(String msg);
    }

    /**
     * The request goes in RoomGiveGiftWriteBean and the reply is a RoomGiveGiftBean.
     */
    void roomGiveGift(String token, RoomGiveGiftWriteBean writeBean, roomGiveGiftListener listener);

    /**
     * 房间表情扣款
     */
    interface roomGiveInterListener {
        /**
         * The success payload has the same type, SocketInteractionBean, as the bean passed into
         * roomGiveInterAction.
         */
        void roomGiveInterSuccess(SocketInteractionBean t);

        void roomGiveInterFail(String msg);
    }

    /**
     * This is the only operation that takes a raw Gson JsonObject. Its contents are not checked by
     * any type, so field names and values must already match what the implementation sends.
     */
    void roomGiveInterAction(String token, JsonObject jsonObject, SocketInteractionBean interactionBean, roomGiveInterListener listener);


    /**
     * 举报原因
     */
    interface reportReasonListener {
        void reportReasonSuccess(ReportReasonBean t);

        void reportReasonFail(String msg);
    }

    /**
     * Takes no token; the int type is the only request input.
     */
    void reportReason(int type, reportReasonListener listener);

    /**
     * 主题管理
     */
    interface roomThemeListener {
        void roomThemeSuccess(RoomThemeBean t);

        void roomThemeFail(String msg);
    }

    /**
     * Needs only the token, and the reply is a RoomThemeBean.
     */
    void roomTheme(String token, roomThemeListener listener);



    /**
     * 房管增删
     */
    interface roomManagerAddDeleteListener {
        void roomManagerAddDeleteSuccess();

        void roomManagerAddDeleteFail(String msg);
    }

    /**
     * Adding and removing managers share this single call; which action happens is decided by the
     * write bean's contents.
     */
    void roomManagerAddDelete(String token, RoomManagerAddDeleteWriteBean writeBean, roomManagerAddDeleteListener listener);

    /**
     * 房管列表
     */
    interface roomManagerListListener {
        void roomManagerListSuccess(RoomManagerBean t);

        void roomManagerListFail(String msg);
    }

    /**
     * Takes a page int, while roomBlackList, with otherwise the same inputs, takes no page.
     */
    void roomManagerList(String token, String agora_uid, int page, roomManagerListListener listener);

    /**
     * 黑名单
     */
    interface roomBlackListListener {
        void roomBlackListSuccess(RoomBannedBlackBean t);

        void roomBlackListFail(String msg);
    }

    void roomBlackList(String token, String agora_uid, roomBlackListListener listener);



    /**
     * 举报提交
     */
    interface reportCommitListener {
        void reportCommitSuccess();

        void reportCommitFail(String msg);
    }

    /**
     * Takes a ReportInfoWriteBean; success is empty.
     */
    void reportCommit(String token, ReportInfoWriteBean writeBean, reportCommitListener listener);

    /**
     * 个人中心
     */
    interface personCenterListener {
        void personCenterSuccess(PersonCenterBean t);

        void personCenterFail(String msg);
    }

    /**
     * Same (token, userId) inputs as getBaseUserInfo, but the reply is a PersonCenterBean.
     */
    void personCenter(String token, String userId, personCenterListener listener);

    /**
     * 协议
     */
    interface agreementListener {
        void agreementSuccess(AgreementBean t);

        void agreementFail(String msg);
    }

    /**
     * Takes no token; page is the only input.
     */
    void agreement(int page, agreementListener listener);

    /**
     * 查询已绑定账号状态
     */
    interface bindListListener {
        /**
         * Receives a BindListBean. authCheck's listener is handed the same type, so one handler
         * can read either result.
         */
        void bindListSuccess(BindListBean t);

        void bindListFail(String msg);
    }

    void bindList(String token, String userId, bindListListener listener);

    /**
     * 账号绑定
     */
    interface accountBindListener {
        void accountBindSuccess();

        void accountBindFail(String msg);
    }

    /**
     * Sends AccountBindWriteBean; success carries no data.
     */
    void accountBind(String token, AccountBindWriteBean writeBean, accountBindListener listener);


    /**
     * 实名认证
     */
    interface realNameAuthenticationListener {
        void realNameAuthenticationSuccess();

        void realNameAuthenticationFail(String msg);
    }

    /**
     * Success reports completion only; no verification result is returned.
     */
    void realNameAuthentication(String token, RealNameAuthenticationWriteBean writeBean, realNameAuthenticationListener listener);

    /**
     * 账号注销
     */
    interface logoutAccountListener {
        void logoutAccountSuccess();

        void logoutAccountFail(String msg);
    }

    /**
     * Takes the token as well as LogoutAccountWriteBean. Success carries no data.
     */
    void logoutAccount(String token, LogoutAccountWriteBean writeBean, logoutAccountListener listener);

    /**
     * 常见问题目录
     */
    interface commentQuestionListener {
        void commentQuestionSuccess(CommentQuestionBean t);

        void commentQuestionFail(String msg);
    }

    /**
     * Takes only the listener, with no token or request data.
     */
    void commentQuestion(commentQuestionListener listener);

    /**
     * 意见反馈
     */
    interface adviceListener {
        void adviceSuccess();

        void adviceFail(String msg);
    }

    /**
     * Sends AdviceWriteBean. Success is empty.
     */
    void advice(String token, AdviceWriteBean writeBean, adviceListener listener);

    /**
     * 每日签到
     */
    interface daySignListener {
        void daySignSuccess(SignBean t);

        void daySignFail(String msg);
    }

    /**
     * Answers with a SignBean, while backSign answers with a BackSignBean, so the two sign replies
     * need different handlers.
     */
    void daySign(String token, SignWriteBean writeBean, daySignListener listener);

    /**
     * 补签
     */
    interface backSignListener {
        void backSignSuccess(BackSignBean t);

        void backSignFail(String msg);
    }

    void backSign(String token, BackSignWriteBean writeBean, backSignListener listener);

    /**
     * 累计签到领金
     */
    interface continuousAwardListener {
        void continuousAwardSuccess();

        void continuousAwardFail(String msg);
    }

    /**
     * continuousAward and signGetGold have the same shape: token, a write bean of their own type,
     * and an empty success.
     */
    void continuousAward(String token, ContinuousAwardWriteBean writeBean, continuousAwardListener listener);

    /**
     * 以领金币接口
     */
    interface signGetGoldListener {
        void signGetGoldSuccess();

        void signGetGoldFail(String msg);
    }

    void signGetGold(String token, SignGetGoldWriteBean writeBean, signGetGoldListener listener);

    /**
     * 领取任务金币
     */
    interface taskGetAwardListener {
        void taskGetAwardSuccess();

        void taskGetAwardFail(String msg);
    }

    /**
     * Sends TaskGetAwardWriteBean; success is empty.
     */
    void taskGetAward(String token, TaskGetAwardWriteBean writeBean, taskGetAwardListener listener);

    /**
     * 任务中心列表
     */
    interface taskCenterListListener {
        void taskCenterListSuccess(TaskCenterListBean t);

        void taskCenterListFail(String msg);
    }

    /**
     * isFinish and status are adjacent ints and can be swapped without a compile error.
     */
    void taskCenterList(String token, String userId, int isFinish, int status, taskCenterListListener listener);

    /**
     * 签到详情
     */
    interface signInDetailListener {
        void signInDetailSuccess(SignInDetailBean t);

        void signInDetailFail(String msg);
    }

    /**
     * Same (token, userId) inputs as other user lookups; the reply is a SignInDetailBean.
     */
    void signInDetail(String token, String userId, signInDetailListener listener);

    /**
     * 提交消费卡
     */
    interface consumptionListener {
        void consumptionSuccess();

        void consumptionFail(String msg);
    }

    /**
     * Sends ConsumptionWriteBean; success is empty.
     */
    void consumption(String token, ConsumptionWriteBean writeBean, consumptionListener listener);

    /**
     * 任务中心活动列表
     */
    interface taskActiveAwardListener {
        void taskActiveAwardSuccess(TaskActiveAwardBean t);

        void taskActiveAwardFail(String msg);
    }

    /**
     * Takes a TaskActiveAwardWriteBean and answers with a TaskActiveAwardBean.
     */
    void taskActiveAward(String token, TaskActiveAwardWriteBean writeBean, taskActiveAwardListener listener);

    /**
     * 任务中心活动详情
     */
    interface taskCenterActiveDetailListener {
        void taskCenterActiveDetailSuccess(TaskCenterActiveDetailBean t);

        void taskCenterActiveDetailFail(String msg);
    }

    /**
     * Identifies the activity only by the activeId string.
     */
    void taskCenterActiveDetail(String token, String activeId, taskCenterActiveDetailListener listener);

    /**
     * 查询成就列表
     */
    interface achievementListListener {
        void achievementListSuccess(AchievementListBean t);

        void achievementListFail(String msg);
    }

    /**
     * AchievementListWriteBean carries the query; AchievementListBean is the reply.
     */
    void achievementList(String token, AchievementListWriteBean writeBean, achievementListListener listener);

    /**
     * 查询成就完成度
     */
    interface achievementFinishNumListener {
        void achievementFinishNumSuccess(AchievementFinishNumBean t);

        void achievementFinishNumFail(String msg);
    }

    /**
     * Same (token, userId) inputs; the reply is an AchievementFinishNumBean.
     */
    void achievementFinishNum(String token, String userId, achievementFinishNumListener listener);

    /**
     * 领取成就
     */
    interface getAchievementListener {
        void getAchievementSuccess();

        void getAchievementFail(String msg);
    }

    /**
     * getAchievement and achievementWear each take their own write bean and succeed without data.
     */
    void getAchievement(String token, GetAchievementWriteBean writeBean, getAchievementListener listener);

    /**
     * 成就佩戴
     */
    interface achievementWearListener {
        void achievementWearSuccess();

        void achievementWearFail(String msg);
    }

    void achievementWear(String token, AchievementWearWriteBean writeBean, achievementWearListener listener);

    /**
     * 会员中心
     */
    interface memberCenterListener {
        void memberCenterSuccess(MemberCenterBean t);

        void memberCenterFail(String msg);
    }

    /**
     * Same (token, userId) inputs; the reply is a MemberCenterBean.
     */
    void memberCenter(String token, String userId, memberCenterListener listener);

    /**
     * 会员套餐列表
     */
    interface memberSetMealListener {
        void memberSetMealSuccess(MemberSetMealListBean t);

        void memberSetMealFail(String msg);
    }

    /**
     * Needs only the token; the reply is a MemberSetMealListBean.
     */
    void memberSetMeal(String token, memberSetMealListener listener);

    /**
     * 查询谁看过我
     */
    interface visitorRecordListener {
        void visitorRecordSuccess(VisitorRecordBean t);

        void visitorRecordFail(String msg);
    }

    /**
     * Reads visitor records through VisitorRecordWriteBean, whereas addVisitorRecord writes them
     * with a different bean type, AddVisitorRecordWriteBean.
     */
    void visitorRecord(String token, VisitorRecordWriteBean writeBean, visitorRecordListener listener);

    /**
     * 获取胶囊蛋数量
     */
    interface capsuleEggNumberListener {
        void capsuleEggNumberSuccess(CapsuleEggNumberBean t);

        void capsuleEggNumberFail(String msg);
    }

    /**
     * type is a String here, while reportReason, shieldList and charm take their type as an int.
     */
    void capsuleEggNumber(String token, String type, capsuleEggNumberListener listener);

    /**
     * 查询幸运盲盒列表
     */
    interface capsuleEggListListener {
        void capsuleEggListSuccess(CapsuleEggListBean t);

        void capsuleEggListFail(String msg);
    }

    /**
     * capsuleEggList and exchangeList have identical parameters and both deliver a
     * CapsuleEggListBean. Only the listener type and method name distinguish them.
     */
    void capsuleEggList(String token, String userId, capsuleEggListListener listener);

    /**
     * exchangeList查询可兑换物品列表
     */
    interface exchangeListListener {
        void exchangeListSuccess(CapsuleEggListBean t);

        void exchangeListFail(String msg);
    }

    /**
     * See capsuleEggList: same inputs and same reply type, reached through a different listener.
     */
    void exchangeList(String token, String userId, exchangeListListener listener);

    /**
     * 开幸运盲盒抽奖
     */
    interface capsuleEggAttendListener {
        void capsuleEggAttendSuccess();

        void capsuleEggAttendFail(String msg);
    }

    /**
     * Success carries no result data. capsuleEggResult is a separate call that returns a
     * CapsuleEggResultBean.
     */
    void capsuleEggAttend(String token, CapsuleEggAttendWriteBean writeBean, capsuleEggAttendListener listener);

    /**
     * 兑换实物物品
     */
    interface capsuleEggExchangeListener {
        void capsuleEggExchangeSuccess();

        void capsuleEggExchangeFail(String msg);
    }

    /**
     * Sends CapsuleEggExchangeWriteBean; success is empty.
     */
    void capsuleEggExchange(String token, CapsuleEggExchangeWriteBean writeBean, capsuleEggExchangeListener listener);

    /**
     * 查询幸运盲盒结果
     */
    interface capsuleEggResultListener {
        void capsuleEggResultSuccess(CapsuleEggResultBean t);

        void capsuleEggResultFail(String msg);
    }

    /**
     * Takes a CapsuleEggResultWriteBean and answers with a CapsuleEggResultBean.
     */
    void capsuleEggResult(String token, CapsuleEggResultWriteBean writeBean, capsuleEggResultListener listener);

    /**
     * 查询中奖记录
     */
    interface capsuleEggRecordListener {
        void capsuleEggRecordSuccess(CapsuleEggRecordBean t);

        void capsuleEggRecordFail(String msg);
    }

    /**
     * capsuleEggRecord and capsuleEggExchangeRecord both deliver a CapsuleEggRecordBean, but each
     * takes a different write bean type.
     */
    void capsuleEggRecord(String token, CapsuleEggRecordWriteBean writeBean, capsuleEggRecordListener listener);

    /**
     * 查询兑换记录
     */
    interface capsuleEggExchangeRecordListener {
        void capsuleEggExchangeRecordSuccess(CapsuleEggRecordBean t);

        void capsuleEggExchangeRecordFail(String msg);
    }

    void capsuleEggExchangeRecord(String token, CapsuleEggExchangeRecordWriteBean writeBean, capsuleEggExchangeRecordListener listener);

    /**
     * 等级列表
     */
    interface LevelListListener {
        /**
         * The listener name LevelListListener starts with a capital letter, unlike most listeners
         * here, and must be referenced with that casing.
         */
        void levelListSuccess(LevelListBean t);

        void levelListFail(String msg);
    }

    void levelList(String token, String userId, LevelListListener listener);

    /**
     * 等级奖励预览
     */
    interface levelAwardListener {
        void levelAwardSuccess(LevelAwardBean t);

        void levelAwardFail(String msg);
    }

    /**
     * levelAward and levelGetAward take the same (token, userId, int level) arguments. The first
     * returns a LevelAwardBean and the second returns nothing.
     */
    void levelAward(String token, String userId, int level, levelAwardListener listener);

    /**
     * 等级奖励领取
     */
    interface levelGetAwardListener {
        void levelGetAwardSuccess();

        void levelGetAwardFail(String msg);
    }

    void levelGetAward(String token, String userId, int level, levelGetAwardListener listener);

    /**
     * 微信会员支付统一下单
     */
    interface memberPayCreateOrderListener {
        void memberPayCreateOrderSuccess(MemberPayOrderBean t);

        void memberPayCreateOrderFail(String msg);
    }

    /**
     * memberPayCreateOrder and memberPayCreateOrder2 have the same parameters and share one
     * listener type. A listener used for both cannot tell which call answered.
     */
    void memberPayCreateOrder(String token, MemberPayOrderWriteBean writeBean, memberPayCreateOrderListener listener);

    /**
     * Identical signature to memberPayCreateOrder; only the method name selects it.
     */
    void memberPayCreateOrder2(String token, MemberPayOrderWriteBean writeBean, memberPayCreateOrderListener listener);

    /**
     * 微信支付
     */
    interface weChatPayListener {
        void weChatPaySuccess(WeChatPayBean t);

        void weChatPayFail(String msg);
    }

    /**
     * Takes a WeChatPayWriteBean and answers with a WeChatPayBean.
     */
    void weChatPay(String token, WeChatPayWriteBean writeBean, weChatPayListener listener);

    /**
     * 支付宝支付
     */
    interface ZhiFuBaoPayListener {
        void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean t);

        void ZhiFuBaoPayFail(String msg);
    }

    /**
     * Refers to payStoreListener, which is declared after this method. Java resolves member types
     * anywhere in the interface body, so this order compiles.
     */
    void payStore(String token, PayWriteBean writeBean, payStoreListener listener);

    /**
     * 买金币,道具
     */
    interface payStoreListener {
        void payStoreSuccess(PayBean t);

        void payStoreFail(String msg);
    }

    /**
     * This call's listener, ZhiFuBaoPayListener, is declared above payStore. Its callback names
     * begin with a capital Z and must be overridden with that exact spelling.
     */
    void ZhiFuBaoPay(String token, ZhiFuBaoPayWriteBean writeBean, ZhiFuBaoPayListener listener);

    /**
     * 道具分类
     */
    interface categoryGoodListListener {
        void categoryGoodListSuccess(CategoryGoodListBean t);

        void categoryGoodListFail(String msg);
    }

    /**
     * Takes only the listener, with no token.
     */
    void categoryGoodList(categoryGoodListListener listener);

    /**
     * 道具分类详情
     */
    interface categoryDetailListener {
        void categoryDetailSuccess(CategoryDetailBean t);

        void categoryDetailFail(String msg);
    }

    /**
     * Takes a CategoryDetailWriteBean and answers with a CategoryDetailBean.
     */
    void categoryDetail(String token, CategoryDetailWriteBean writeBean, categoryDetailListener listener);

    /**
     * 装饰道具
     */
    interface decorateListener {
        void decorateSuccess(DecorateBean t);

        void decorateFail(String msg);
    }

    /**
     * Takes a DecorateWriteBean and answers with a DecorateBean.
     */
    void decorate(String token, DecorateWriteBean writeBean, decorateListener listener);

    /**
     * 黑名单取消屏蔽
     */
    interface cancelShieldListener {
        void cancelShieldSuccess();

        void cancelShieldFail(String msg);
    }

    /**
     * userId and groupId are adjacent strings, so swapping them still compiles.
     */
    void cancelShield(String token, String userId, String groupId, cancelShieldListener listener);

    /**
     * 屏蔽用户列表
     */
    interface shieldListListener {
        void shieldListSuccess(AddressBookBean t);

        void shieldListFail(String msg);
    }

    /**
     * Delivers an AddressBookBean, the same type addressBook returns, so one handler for that bean
     * fits both calls.
     */
    void shieldList(String token, String userId, int type, shieldListListener listener);

    /**
     * 修改昵称
     */
    interface modifyNicknameListener {
        void modifyNicknameSuccess();

        void modifyNicknameFail(String msg);
    }

    /**
     * Sends ModifyNicknameWriteBean; success is empty.
     */
    void modifyNickname(String token, ModifyNicknameWriteBean writeBean, modifyNicknameListener listener);

    /**
     * 修改用户设置
     */
    interface modifyUserSetListener {
        /**
         * modifyUserSet and getUserSet both deliver a UserSetBean, so a single handler can refresh
         * settings after either call.
         */
        void modifyUserSetSuccess(UserSetBean t);

        void modifyUserSetFail(String msg);
    }

    void modifyUserSet(String token, UserSetWriteBean writeBean, modifyUserSetListener listener);

    /**
     * 查看用户设置
     */
    interface getUserSetListener {
        void getUserSetSuccess(UserSetBean t);

        void getUserSetFail(String msg);
    }

    /**
     * Reads settings with (token, userId); modifyUserSet writes them with a UserSetWriteBean.
     */
    void getUserSet(String token, String userId, getUserSetListener listener);

    /**
     * 随机推荐用户
     */
    interface getStrangerListener {
        /**
         * The callbacks use a getStrangerList prefix while the method is getStranger, so
         * implementations must use the callback names as written.
         */
        void getStrangerListSuccess(StrangerBean t);

        void getStrangerListFail(String msg);
    }

    /**
     * status and spec_userId are both strings, in this order.
     */
    void getStranger(String token, String status, String spec_userId, getStrangerListener listener);

    /**
     * 修改性别
     */
    interface modifySexListener {
        void modifySexSuccess(ModifySexBean t);

        void modifySexFail(String msg);
    }

    /**
     * Takes only the token; the reply is a ModifySexBean.
     */
    void modifySex(String token, modifySexListener listener);

    /**
     * 登录后更新用户信息
     */
    interface userInfoModifyListener {
        void userInfoModifySuccess(UserInfoModifyBean t);

        void userInfoModifyFail(String msg);
    }

    /**
     * Takes a UserInfoModifyWriteBean and answers with a UserInfoModifyBean.
     */
    void userInfoModify(String token, UserInfoModifyWriteBean writeBean, userInfoModifyListener listener);

    /**
     * 查询用户未读关系数统计接口
     */
    interface socialStatusListListener {
        void socialStatusListSuccess(SocialStatusListBean t);

        void socialStatusListFail(String msg);
    }

    /**
     * Needs only the token; the reply is a SocialStatusListBean.
     */
    void socialStatusList(String token, socialStatusListListener listener);

    /**
     * 添加访问记录
     */
    interface addVisitorRecordListener {
        void addVisitorRecordSuccess();

        void addVisitorRecordFail(String msg);
    }

    void addVisitorRecord(String token, AddVisitorRecordWriteBean writeBean, addVisitorRecordListener listener);

    /**
     * 查询用户关系 是否已关注/粉丝
     */
    interface friendSocialStatusQueryListener {
        void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean t);

        void friendSocialStatusQueryFail(String msg);
    }

    /**
     * Takes a FriendSocialStatusQueryWriteBean and answers with a FriendSocialStatusQueryBean.
     */
    void friendSocialStatusQuery(String token, FriendSocialStatusQueryWriteBean writeBean, friendSocialStatusQueryListener listener);

    /**
     * 获取用户魅力值
     */
    interface charmListener {
        void charmSuccess(CharmBean t);

        void charmFail(String msg);
    }

    /**
     * type and page are adjacent ints following userId.
     */
    void charm(String token, String userId, int type, int page, charmListener listener);

    /**
     * 获取消息列表
     */
    interface messageListListener {
        void messageListSuccess(MessageListBean t);

        void messageListFail(String msg);
    }

    /**
     * Takes a MessageListWriteBean and answers with a MessageListBean.
     */
    void messageList(String token, MessageListWriteBean writeBean, messageListListener listener);

    /**
     * 通知消息
     */
    interface NoticeMsgListener {
        void noticeMsgSuccess(NoticeMsgBean t);

        void noticeMsgFail(String msg);
    }

    /**
     * noticeMsg and interactiveMsg take the same MessageNoticeWriteBean type and differ only in
     * listener and reply bean.
     */
    void noticeMsg(String token, MessageNoticeWriteBean writeBean, NoticeMsgListener listener);

    /**
     * 互动消息
     */
    interface InteractiveMsgListener {
        void interactiveMsgSuccess(InteractiveMsgBean t);

        void interactiveMsgFail(String msg);
    }

    /**
     * Same request type as noticeMsg; the reply is an InteractiveMsgBean.
     */
    void interactiveMsg(String token, MessageNoticeWriteBean writeBean, InteractiveMsgListener listener);

    /**
     * 修改个人聊天设置
     */
    interface updateChatSetListener {
        void updateChatSetSuccess();

        void updateChatSetFail(String msg);
    }

    /**
     * Sends UpdateChatSetWriteBean; success is empty.
     */
    void updateChatSet(String token, UpdateChatSetWriteBean writeBean, updateChatSetListener listener);

    /**
     * 获取用户推荐好友列表
     */
    interface commendFriendListener {
        void commendFriendSuccess(CommendFriendBean t);

        void commendFriendFail(String msg);
    }

    /**
     * The sex value is a String, and it is followed by the ints searchType and page.
     */
    void commendFriend(String token, String sex, int searchType, int page, commendFriendListener listener);

    /**
     * 获取用户个人聊天记录
     */
    interface getChatRecordListener {
        /**
         * This listener serves both getChatRecord and getChatGroupRecord. Because both deliver a
         * GetChatRecordBean, a listener shared by the two cannot tell which history arrived.
         */
        void getChatRecordSuccess(GetChatRecordBean t);

        void getChatRecordFail(String msg);
    }

    /**
     * Shares its write bean type and listener with getChatGroupRecord; only the method name
     * selects individual records.
     */
    void getChatRecord(String token, GetChatRecordWriteBean writeBean, getChatRecordListener listener);

    /**
     * 获取用户组聊天记录
     */
    void getChatGroupRecord(String token, GetChatRecordWriteBean writeBean, getChatRecordListener listener);

    /**
     * 查询用户个人聊天设置
     */
    interface getChatSetListener {
        void getChatSetSuccess(GetChatSetBean t);

        void getChatSetFail(String msg);
    }

    /**
     * Takes a GetChatSetWriteBean and answers with a GetChatSetBean.
     */
    void getChatSet(String token, GetChatSetWriteBean writeBean, getChatSetListener listener);

    /**
     * 清除聊天记录
     */
    interface chatClearListener {
        void chatClearSuccess();

        void chatClearFail(String msg);
    }

    /**
     * chatClear and deleteFriend each take their own write bean and succeed without data.
     */
    void chatClear(String token, ChatClearWriteBean writeBean, chatClearListener listener);

    /**
     * 删除好友
     */
    interface deleteFriendListener {
        void deleteFriendSuccess();

        void deleteFriendFail(String msg);
    }

    void deleteFriend(String token, DeleteFriendWriteBean writeBean, deleteFriendListener listener);

    /**
     * 赠送红花或踩蓝花
     */
    interface likeOperatorListener {
        void likeOperatorSuccess();

        void likeOperatorFail(String msg);
    }

    /**
     * A single LikeWriteBean covers this operation; success is empty.
     */
    void likeOperator(String token, LikeWriteBean writeBean, likeOperatorListener listener);

    /**
     * 上传图片
     */
    interface uploadFileListener {
        /**
         * The three upload listeners declare identically named methods. A class implementing more
         * than one of them needs only one uploadFileSuccess and one uploadFileFail, and those then
         * handle all of its uploads.
         */
        void uploadFileSuccess(UploadFileBean t);

        void uploadFileFail(String msg);
    }

    /**
     * height comes before width, and both are ints, so swapping them compiles. The image is named
     * by the fileName string.
     */
    void uploadFile(String token, int height, int width, String imageType, String fileName, uploadFileListener listener);

    /**
     * 上传高度不定的图片
     */
    interface uploadFileHeightListener {
        void uploadFileSuccess(UploadFileBean t);

        void uploadFileFail(String msg);
    }

    /**
     * Takes only a height int; no width is passed.
     */
    void uploadFileHeight(String token, int height, String imageType, String fileName, uploadFileHeightListener listener);

    /**
     * 上传宽度不定的图片
     */
    interface uploadFileWidthListener {
        void uploadFileSuccess(UploadFileBean t);

        void uploadFileFail(String msg);
    }

    /**
     * Takes only a width int; no height is passed.
     */
    void uploadFileWidth(String token, int width, String imageType, String fileName, uploadFileWidthListener listener);

    /**
     * 发布动态
     */
    interface dynamicPublishListener {
        void dynamicPublishSuccess();

        void dynamicPublishFail(String msg);
    }

    /**
     * Sends DynamicPublishWriteBean; success is empty.
     */
    void dynamicPublish(String token, DynamicPublishWriteBean writeBean, dynamicPublishListener listener);

    /**
     * 手机通讯录匹配好友
     */
    interface addressBookListener {
        void addressBookSuccess(AddressBookBean t);

        void addressBookFail(String msg);
    }

    /**
     * All phone numbers go in one phones string, followed by userId.
     */
    void addressBook(String token, String phones, String userId, addressBookListener listener);

    /**
     * 删除动态
     */
    interface deleteDynamicListener {
        void deleteDynamicSuccess();

        void deleteDynamicFail(String msg);
    }

    /**
     * deleteDynamic and dynamicDetail share the (token, dynamicId, userId) parameter shape.
     */
    void deleteDynamic(String token, String dynamicId, String userId, deleteDynamicListener listener);

    /**
     * 隐藏 拉黑某人所有动态
     */
    interface hideOrBlockListener {
        void hideOrBlockSuccess();

        void hideOrBlockFail(String msg);
    }

    /**
     * targetId follows dynamicId; both are strings.
     */
    void hideOrBlock(String token, String dynamicId, String targetId, hideOrBlockListener listener);

    /**
     * 屏蔽
     */
    interface blockOrShieldListener {
        void blockOrShieldSuccess();

        void blockOrShieldFail(String msg);
    }

    /**
     * blockOrShield and unBlock each take their own write bean type and succeed without data.
     */
    void blockOrShield(String token, BlockShieldWriteBean writeBean, blockOrShieldListener listener);

    /**
     * 取消屏蔽 、 拉黑
     */
    interface unBlockListener {
        void unBlockSuccess();

        void unBlockFail(String msg);
    }

    void unBlock(String token, UnBlockWriteBean writeBean, unBlockListener listener);

    /**
     * 发送好友邀请
     */
    interface addFriendListener {
        void addFriendSuccess();

        void addFriendFail(String msg);
    }

    /**
     * Sends AddFriendWriteBean; success is empty.
     */
    void addFriend(String token, AddFriendWriteBean writeBean, addFriendListener listener);

    /**
     * 移聊动态详情
     */
    interface dynamicDetailListener {
        void dynamicDetailSuccess(DynamicDetailBean t);

        void dynamicDetailFail(String msg);
    }

    /**
     * Same parameter shape as deleteDynamic; the reply is a DynamicDetailBean.
     */
    void dynamicDetail(String token, String dynamicId, String userId, dynamicDetailListener listener);

    /**
     * 获取评论列表
     */
    interface commentListListener {
        void commentListSuccess(CommentListBean t);

        void commentListFail(String msg);
    }

    /**
     * commentList, forwardList and replyList share the parameter order (id string, int isUser, int
     * page, dynamicTarget string). replyList keys on commentId instead of dynamicId.
     */
    void commentList(String token, String dynamicId, int isUser, int page, String dynamicTarget, commentListListener listener);

    /**
     * 获取转发列表
     */
    interface forwardListListener {
        void forwardListSuccess(ForwardListBean t);

        void forwardListFail(String msg);
    }

    /**
     * Same inputs as commentList; the reply is a ForwardListBean.
     */
    void forwardList(String token, String dynamicId, int isUser, int page, String dynamicTarget, forwardListListener listener);

    /**
     * 获取评论回复列表
     */
    interface replyListListener {
        void replyListSuccess(ReplyListBean t);

        void replyListFail(String msg);
    }

    /**
     * The leading id is a commentId, not a dynamicId.
     */
    void replyList(String token, String commentId, int isUser, int page, String dynamicTarget, replyListListener listener);

    /**
     * 评论/转发/动态
     */
    interface replyCommendListener {
        void replyCommendSuccess();

        void replyCommendFail(String msg);
    }

    /**
     * One ReplyCommendWriteBean serves this operation; success is empty.
     */
    void replyCommend(String token, ReplyCommendWriteBean writeBean, replyCommendListener listener);

    /**
     * 移聊首页话题
     */
    interface topicListWithPageListener {
        void topicListWithPageSuccess(TopicListWithPageBean t);

        void topicListWithPageFail(String msg);
    }

    /**
     * page, type and dynamicType are three adjacent ints that can be swapped silently.
     */
    void topicListWithPage(String token, int page, int type, int dynamicType, topicListWithPageListener listener);

    /**
     * 移聊话题动态列表
     */
    interface topicDetailListener {
        void topicDetailSuccess(TopicDetailBean t);

        void topicDetailFail(String msg);
    }

    /**
     * Identifies the topic only by the topicId string.
     */
    void topicDetail(String token, String topicId, topicDetailListener listener);

    /**
     * 移聊动态
     */
    interface squareListener {
        void squareSuccess(SquareBean t);

        void squareFail(String msg);
    }

    /**
     * Takes a DynamicWriteBean and answers with a SquareBean.
     */
    void square(String token, DynamicWriteBean writeBean, squareListener listener);

    /**
     * 同城列表
     */
    interface peopleNearbyListener {
        void peopleNearbySuccess(PeopleNearbyBean t);

        void peopleNearbyFail(String msg);
    }

    /**
     * imeiInfo is the only input besides the token.
     */
    void peopleNearby(String token, String imeiInfo, peopleNearbyListener listener);

    /**
     * 游戏列表
     */
    interface gameListListener {
        void gameListSuccess(GameListBean t);

        void gameListFail(String msg);
    }

    /**
     * gameList and chatGameList take the same GameListWriteBean type and both deliver a
     * GameListBean. Only the listener type separates them.
     */
    void gameList(String token, GameListWriteBean writeBean, gameListListener listener);

    /**
     * 游戏列表
     */
    interface chatGameListListener {
        void chatGameListSuccess(GameListBean t);

        void chatGameListFail(String msg);
    }

    /**
     * See gameList: same inputs and reply type, through chatGameListListener.
     */
    void chatGameList(String token, GameListWriteBean writeBean, chatGameListListener listener);

    /**
     * 游戏详情
     */
    interface gameInfoListener {
        void gameInfoSuccess(GameInfoBean t);

        void gameInfoFail(String msg);
    }

    /**
     * Identifies the game only by the gameId string.
     */
    void gameInfo(String token, String gameId, gameInfoListener listener);

    /**
     * 游戏今日经验
     */
    interface gameTodayExpListener {
        void gameTodayExpSuccess(GameTodayExpBean t);

        void gameTodayExpFail(String msg);
    }

    /**
     * Same (token, userId) inputs; the reply is a GameTodayExpBean.
     */
    void gameTodayExp(String token, String userId, gameTodayExpListener listener);

    /**
     * 获取在线活动
     */
    interface getActivityListener {
        void getActivitySuccess(GetActivityBean t);

        void getActivityFail(String msg);
    }

    /**
     * Uses the same (size, pageSize) int pair as roomList.
     */
    void getActivity(String token, int size, int pageSize, getActivityListener listener);

    /**
     * 播放网络音频
     */
    interface commonPlayGameListener {
        void commonPlayGameSuccess(CommonPlayGameBean t);

        void commonPlayGameFail(String msg);
    }

    /**
     * Delivers the same CommonPlayGameBean as commonPlay but takes no song id, only agoraUid.
     */
    void commonPlayGame(String token, String agoraUid, commonPlayGameListener listener);

    /**
     * 兴趣标签
     */
    interface commonLabelListener {
        void commonLabelSuccess(LabelBean t);

        void commonLabelFail(String msg);
    }

    /**
     * Takes only the listener, with no token.
     */
    void commonLabel(commonLabelListener listener);

    /**
     * 注册填写用户信息
     */
    interface registerInfoListener {
        void registerInfoSuccess(RegisterInfoBean t);

        void registerInfoFail(String msg);
    }

    /**
     * Takes no token; the RegisterInfoWriteBean carries all the request data.
     */
    void registerInfo(RegisterInfoWriteBean writeBean, registerInfoListener listener);

    /**
     * 用户认证token设置
     */
    interface setAuthRequestListener {
        void setAuthRequestSuccess();

        void setAuthRequestFail(String msg);
    }

    /**
     * This is the only call that takes an AuthRequest. It has no token argument, and success
     * carries no data.
     */
    void setAuthRequest(AuthRequest request, setAuthRequestListener listener);

    /**
     * 获取用户认证信息
     */
    interface getAuthCheckListener {
        void getAuthCheckSuccess(BindListBean t);

        void getAuthCheckFail(String msg);
    }

    /**
     * Needs only the token. The reply arrives as a BindListBean, the same type bindList delivers.
     */
    void authCheck(String token, getAuthCheckListener listener);
}
