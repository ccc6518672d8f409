/*
 * Declares the app's HTTP API as a Retrofit service interface. Each method maps one server path to
 * a call, and the converter of the Retrofit instance that builds this interface turns the JSON
 * reply into a bean. Every method returns an RxJava 2 Flowable, so nothing is sent until a caller
 * subscribes, and each new subscription issues its own request. Most calls put the session string
 * in a "token" header and send a RequestBody the caller built as the POST body; a few login,
 * registration and lookup calls leave the header out. Two GET calls follow the WeChat OAuth code
 * exchange in a fixed order, and three multipart calls upload to one path with different size
 * query parameters.
 */
package com.android.ralrorex.sevenle.network.http;

import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomAction;
import com.android.ralrorex.sevenle.network.bean.AchievementFinishNumBean;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.BaseBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggListBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggNumberBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultBean;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.CategoryGoodListBean;
import com.android.ralrorex.sevenle.network.bean.CharmBean;
import com.android.ralrorex.sevenle.network.bean.CommendFriendBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.CommentQuestionBean;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.InteractiveMsgBean;
import com.android.ralrorex.sevenle.network.bean.LevelAwardBean;
import com.android.ralrorex.sevenle.network.bean.LevelListBean;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;
import com.android.ralrorex.sevenle.network.bean.MemberSetMealListBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.NoticeMsgBean;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.ReplyListBean;
import com.android.ralrorex.sevenle.network.bean.ReportReasonBean;
import com.android.ralrorex.sevenle.network.bean.RoomBannedBlackBean;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.android.ralrorex.sevenle.network.bean.RoomCreateBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftCouponBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.android.ralrorex.sevenle.network.bean.RoomGiveGiftBean;
import com.android.ralrorex.sevenle.network.bean.RoomInitBean;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.network.bean.RoomManagerBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicListBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSeatBean;
import com.android.ralrorex.sevenle.network.bean.RoomSendRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.network.bean.SocialStatusListBean;
import com.android.ralrorex.sevenle.network.bean.TaskActiveAwardBean;
import com.android.ralrorex.sevenle.network.bean.TaskCenterActiveDetailBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeResponse;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.network.bean.WeChatUserBean;
import com.android.ralrorex.sevenle.network.bean.ZhiFuBaoPayBean;
import com.android.ralrorex.sevenle.network.bean.game.GameInfoResponse;
import com.android.ralrorex.sevenle.network.bean.game.GameListResponse;
import com.android.ralrorex.sevenle.network.bean.game.GameTodayResponse;
import com.android.ralrorex.sevenle.network.bean.home.CommLabelResponse;
import com.android.ralrorex.sevenle.network.bean.home.DynamicDetailResponse;
import com.android.ralrorex.sevenle.network.bean.home.GetActivityResponse;
import com.android.ralrorex.sevenle.network.bean.home.SquareResponse;
import com.android.ralrorex.sevenle.network.bean.home.TopicDetailResponse;
import com.android.ralrorex.sevenle.network.bean.home.TopicListResponse;
import com.android.ralrorex.sevenle.network.bean.login.AgreementResponse;
import com.android.ralrorex.sevenle.network.bean.login.BaseUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.login.QQLoginResponse;
import com.android.ralrorex.sevenle.network.bean.login.RegisterUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.login.WeChatLoginResponse;
import com.android.ralrorex.sevenle.network.bean.order.PayOrderResponse;
import com.android.ralrorex.sevenle.network.bean.order.WeChatPayResponse;
import com.android.ralrorex.sevenle.network.bean.room.GetChatSetResponse;
import com.android.ralrorex.sevenle.network.bean.room.RoomInfoResponse;
import com.android.ralrorex.sevenle.network.bean.user.BackSignResponse;
import com.android.ralrorex.sevenle.network.bean.user.BindListResponse;
import com.android.ralrorex.sevenle.network.bean.user.MemberCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.ModifySexResponse;
import com.android.ralrorex.sevenle.network.bean.user.PersonCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.SignInfoDetailResponse;
import com.android.ralrorex.sevenle.network.bean.user.SignResponse;
import com.android.ralrorex.sevenle.network.bean.user.StrangerResponse;
import com.android.ralrorex.sevenle.network.bean.user.TaskCenterResponse;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserInfoModifyResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserSetResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Holds no state: Retrofit generates the implementation when the interface is passed to create. No
 * path has a leading slash, so each is appended to the path of the base URL, which Retrofit
 * requires to end with "/". The first path segment groups calls by backend service: userApi,
 * chatApi, voiceApi, orderApi, manageApi, gameApi and postApi. Changing a return bean changes only
 * how the reply is parsed, never what is sent. Several paths and beans are shared between methods,
 * so editing one bean or path can affect more than one caller.
 */
public interface NetService {

    /**
     * All token-plus-body calls below follow this pattern. A null token makes Retrofit leave the
     * "token" header out entirely. A null params makes Retrofit throw IllegalArgumentException
     * before any request is sent, so a call that needs no fields still needs a non-null, possibly
     * empty, RequestBody.
     */
    @POST("userApi/friend/roster")   // 通讯录
    Flowable<AddressBookBean> addressBook(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/friend/unFriend")   // 删除好友
    Flowable<BaseBean> deleteFriend(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/friend/updateFriend")   // 备注更换
    Flowable<BaseBean> modifyNickname(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/blacklist/pullBlack")   // 屏蔽或拉黑
    Flowable<BaseBean> blockOrShield(@Header("token") String token, @Body RequestBody params);

    /**
     * Parses the blacklist reply into AddressBookBean, the same bean addressBook uses for the
     * roster, so both replies are read through one field layout and a change to that bean affects
     * both screens.
     */
    @POST("userApi/blacklist/list")   // 黑名单列表
    Flowable<AddressBookBean> shieldList(@Header("token") String token, @Body RequestBody params);

    /**
     * Unlike blockOrShield and unBlack, which live under userApi/blacklist, this call goes to
     * userApi/user/unShield.
     */
    @POST("userApi/user/unShield")   // 取消屏蔽
    Flowable<BaseBean> cancelShield(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/blacklist/unBlack")   // 取消拉黑
    Flowable<BaseBean> unBlack(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/friend/makeFriend")   // 陌生人加好友
    Flowable<BaseBean> addFriend(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/friend/worth")   // 查看社交值
    Flowable<FriendSocialStatusQueryBean> friendSocialStatusQuery(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/user/nearbyList")   // 附近
    Flowable<PeopleNearbyBean> peopleNearby(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/visitor/save")   // 更新访客足迹
    Flowable<BaseBean> addVisitorRecord(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/visitor/list")   // 访客足迹列表
    Flowable<VisitorRecordBean> visitorRecord(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/recommend/getUser")   // 推荐用户
    Flowable<CommendFriendBean> commendFriend(@Header("token") String token, @Body RequestBody params);

    @POST("chatApi/chat/emptyChatMessage")   // 清空聊天记录
    Flowable<BaseBean> chatClear(@Header("token") String token, @Body RequestBody params);

    @POST("chatApi/chat/getUserChatSetting")   // 获取聊天设置
    Flowable<GetChatSetResponse> getChatSet(@Header("token") String token, @Body RequestBody params);

    /**
     * Shares GetChatRecordBean with getGroupMessage (chatApi/group/getGroupMessage), so any field
     * added to or removed from that bean changes how both replies are parsed.
     */
    @POST("chatApi/chat/getChatMessage")   // 获取聊天记录
    Flowable<GetChatRecordBean> getChatRecord(@Header("token") String token, @Body RequestBody params);

    /**
     * Reads the detail of the user the body names into PersonCenterResponse; getStranger uses a
     * separate path, getStrangerDetail, and a separate bean, StrangerResponse.
     */
    @POST("userApi/user/getDetail")
    Flowable<PersonCenterResponse> personCenter(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/list")
    Flowable<RoomListBean> roomList(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/ali/room/createToken")
    Flowable<RoomGetTokenBean> createToken(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/joinSeat")
    Flowable<BaseBean> roomJoinSeat(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/account/logout")
    Flowable<BaseBean> logoutAccount(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/out")
    Flowable<BaseBean> roomOut(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/init")
    Flowable<RoomInitBean> roomInit(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/getRoomSeatList")
    Flowable<RoomSeatBean> roomSeatList(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/getRoomUserList")
    Flowable<RoomUserListBean> roomUserList(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/gift/getList")
    Flowable<RoomGiftListBean> roomGiftList(@Header("token") String token);

    @POST("voiceApi/gift/give")
    Flowable<RoomGiveGiftBean> roomGiveGift(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/redPackets/send")
    Flowable<RoomSendRedPackageBean> roomSendRedPackage(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/redPackets/rob")
    Flowable<RoomRobRedPackageBean> roomRobRedPackage(@Header("token") String token, @Body RequestBody params);

    /**
     * roomReset (voiceApi/room/setting) also parses its reply into RoomInfoResponse, so the two
     * calls share one bean and a field change there affects both.
     */
    @POST("voiceApi/room/info")
    Flowable<RoomInfoResponse> roomInfo(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/bannedList")
    Flowable<RoomBannedBlackBean> roomBlackList(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/userInfo")
    Flowable<RoomUserInfoBean> roomUserInfo(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/role")
    Flowable<BaseBean> roomManagerAddDelete(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/getRole")
    Flowable<RoomManagerBean> roomManagerList(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/dedicate/ranking")
    Flowable<RoomContributeBean> roomContribute(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/upQueueMic")
    Flowable<BaseBean> modifyQueueMc(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/seat")
    Flowable<BaseBean> lockOrMcOperator(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/queueMic")
    Flowable<BaseBean> startOrCancelQueueMc(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/seatPerson")
    Flowable<BaseBean> upMcOrDownMc(@Header("token") String token, @Body RequestBody params);

    /**
     * Sends the settings the body carries to voiceApi/room/setting and reads the reply as
     * RoomInfoResponse, the same bean roomInfo fills.
     */
    @POST("voiceApi/room/setting")
    Flowable<RoomInfoResponse> roomReset(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/music/getMusics")
    Flowable<RoomMusicLibraryBean> roomMusicLibrary(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/music/getUserMusics")
    Flowable<RoomMusicListBean> roomMusicList(@Header("token") String token, @Body RequestBody params);

    /**
     * Posts to addUserMusics. Removal goes through roomDeleteMusic and its own path,
     * delUserMusics, so the two operations never share a request.
     */
    @POST("voiceApi/music/addUserMusics")
    Flowable<BaseBean> roomAddOrDeleteMusic(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/music/delUserMusics")
    Flowable<BaseBean> roomDeleteMusic(@Header("token") String token, @Body RequestBody params);

    /**
     * Takes no parameters at all: no token header and an empty POST body. The request is therefore
     * identical for every caller.
     */
    @POST("orderApi/product/getCategoryList")
    Flowable<CategoryGoodListBean> categoryGoodList();

    @POST("orderApi/product/getProductInfo")
    Flowable<CategoryDetailBean> categoryDetail(@Header("token") String token, @Body RequestBody params);

    /**
     * Shares the orderApi/payment/pricePayment path with memberPayCreateOrder2. The request is the
     * same kind of token-plus-body POST, but this method reads the reply as PayBean while the
     * other reads it as PayOrderResponse.
     */
    @POST("orderApi/payment/pricePayment")
    Flowable<PayBean> payStore(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/badge/wear")
    Flowable<BaseBean> achievementWear(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/achievement/list")
    Flowable<AchievementListBean> achievementList(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/achievement/toGet")
    Flowable<BaseBean> getAchievement(@Header("token") String token, @Body RequestBody params);

    @POST("orderApi/productBackpack/queryBackpack")
    Flowable<DecorateBean> decorate(@Header("token") String token, @Body RequestBody params);

    @POST("orderApi/productBackpack/consumption")
    Flowable<BaseBean> consumption(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/achievement/num")
    Flowable<AchievementFinishNumBean> achievementFinishNum(@Header("token") String token, @Body RequestBody params);

    /**
     * Goes to the manageApi service and reads the reply into GetActivityResponse from the home
     * bean package.
     */
    @POST("manageApi/homeMessage/getCampaign")
    Flowable<GetActivityResponse> getActivity(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/user/worthList")   // 社交状态
    Flowable<SocialStatusListBean> socialStatusList(@Header("token") String token);

    @POST("userApi/user/charmRanking")   // 魅力排行榜
    Flowable<CharmBean> charm(@Header("token") String token, @Body RequestBody params);

    @POST("manageApi/centerService/findAllSolveProblem")   // 常见问题
    Flowable<CommentQuestionBean> commentQuestion(@Header("token") String token, @Body RequestBody body);

    /**
     * The only method that gives BaseBean a type argument; String fixes how the data payload is
     * read, while every other BaseBean call here uses the raw type.
     */
    @POST("manageApi/centerService/feedback")   // 意见反馈
    Flowable<BaseBean<String>> advice(@Header("token") String token, @Body RequestBody body);

    @POST("manageApi/centerService/getUserSettings")   // 获取设置
    Flowable<UserSetResponse> getUserSet(@Header("token") String token, @Body RequestBody body);

    /**
     * Reads the reply into UserSetResponse, the same bean getUserSet returns, so the reply to an
     * update parses exactly like a fresh read of the settings.
     */
    @POST("manageApi/centerService/upUserSettings")   // 更新设置
    Flowable<UserSetResponse> modifyUserSet(@Header("token") String token, @Body RequestBody body);

    @POST("chatApi/notice/getNoticeList")   // 消息列表
    Flowable<MessageListBean> messageList(@Header("token") String token, @Body RequestBody body);

    @POST("chatApi/notice/getInteractNoticeList")   // 互动消息列表
    Flowable<InteractiveMsgBean> interactiveMsg(@Header("token") String token, @Body RequestBody body);

    @POST("chatApi/notice/systemNoticeList")   // 系统消息列表
    Flowable<NoticeMsgBean> noticeMsg(@Header("token") String token, @Body RequestBody body);

    @POST("chatApi/notice/updateNoticeSetting")   // 更新消息设置
    Flowable<BaseBean> updateChatSet(@Header("token") String token, @Body RequestBody body);

    /**
     * Sends a body but no token header, so the cause list is fetched the same way whether or not a
     * session exists; reportCommit, which submits a report, does carry the token.
     */
    @POST("manageApi/tip-offs/getCauseList")   // 举报原因
    Flowable<ReportReasonBean> reportReason(@Body RequestBody body);

    @POST("manageApi/tip-offs/report")   // 举报
    Flowable<BaseBean> reportCommit(@Header("token") String token, @Body RequestBody body);

    @POST("userApi/exp/game/today")   // 游戏经验
    Flowable<GameTodayResponse> gameTodayExp(@Header("token") String token, @Body RequestBody body);

    @POST("userApi/user/updateBase")   // 用户信息修改
    Flowable<UserInfoModifyResponse> userInfoModify(@Header("token") String token, @Body RequestBody body);

    @POST("userApi/user/getBase")   // 用户基本信息
    Flowable<BaseUserInfoResponse> getBaseUserInfo(@Header("token") String token, @Body RequestBody body);

    /**
     * Creates the order on orderApi/payment/paymentVIP. memberPayCreateOrder2 returns the same
     * PayOrderResponse bean but posts to pricePayment, the path payStore also uses.
     */
    @POST("orderApi/payment/paymentVIP")   // 会员充值创建订单
    Flowable<PayOrderResponse> memberPayCreateOrder(@Header("token") String token, @Body RequestBody body);

    /**
     * Same path as payStore, different reply bean: a body posted here is handled by the same
     * server endpoint, and only the parsing on this side differs.
     */
    @POST("orderApi/payment/pricePayment")   // 会员充值创建订单
    Flowable<PayOrderResponse> memberPayCreateOrder2(@Header("token") String token, @Body RequestBody body);

    @POST("userApi/member/center")   // 会员中心
    Flowable<MemberCenterResponse> memberCenter(@Header("token") String token, @Body RequestBody body);

    @POST("userApi/member/rechargePackage")   // 会员套餐
    Flowable<MemberSetMealListBean> memberSetMeal(@Header("token") String token, @Body RequestBody body);

    @POST("userApi/account/bindList")   // 绑定列表
    Flowable<BindListResponse> bindList(@Header("token") String token, @Body RequestBody body);

    /**
     * The three login calls carry no token header, so they can run before the caller holds one;
     * sendVerifyCode and registerInfo further down are built the same way.
     */
    @POST("userApi/login/loginWithSMS")   // 验证码登录
    Flowable<VerifyCodeResponse> verifyCodeLogin(@Body RequestBody body);

    @POST("userApi/login/loginWithQQ")   // QQ登录
    Flowable<QQLoginResponse> qqLogin(@Body RequestBody body);

    @POST("userApi/login/loginWithWeChat")   // 微信登录
    Flowable<WeChatLoginResponse> weChatLogin(@Body RequestBody body);

    /**
     * Both payment-signature calls post to orderApi/payment with the token. The WeChat reply
     * parses into WeChatPayResponse and the Alipay reply into ZhiFuBaoPayBean.
     */
    @POST("orderApi/payment/weChatPay/appSignSignatureAction")   // 微信支付获取签名
    Flowable<WeChatPayResponse> weChatPay(@Header("token") String token, @Body RequestBody body);

    @POST("orderApi/payment/aliPay/app")   // 支付宝支付获取签名
    Flowable<ZhiFuBaoPayBean> ZhiFuBaoPay(@Header("token") String token, @Body RequestBody body);

    @POST("userApi/level/bar")   // 等级进度
    Flowable<LevelListBean> levelList(@Header("token") String token, @Body RequestBody body);

    @POST("userApi/level/reward")   // 等级奖励
    Flowable<LevelAwardBean> levelAward(@Header("token") String token, @Body RequestBody body);

    @POST("userApi/level/toGet")   // 等级领取奖励
    Flowable<BaseBean> levelGetAward(@Header("token") String token, @Body RequestBody body);

    /**
     * commonPlay (gameApi/personal/oftenGameList) reads into the same CommonPlayGameBean from a
     * different path, so both replies share one field layout.
     */
    @POST("gameApi/home/getRecentlyGameList")   // 常玩
    Flowable<CommonPlayGameBean> commonPlayGame(@Header("token") String token, @Body RequestBody body);

    @POST("gameApi/personal/oftenGameList")   // 常玩
    Flowable<CommonPlayGameBean> commonPlay(@Header("token") String token, @Body RequestBody body);

    /**
     * chatGameList (gameApi/personal/chatGameList) also parses into GameListResponse, so a change
     * to that bean affects both game lists.
     */
    @POST("gameApi/home/getHomeGameList")   // 游戏列表
    Flowable<GameListResponse> gameList(@Header("token") String token, @Body RequestBody body);

    @POST("gameApi/home/getGameInformation")   // 游戏信息
    Flowable<GameInfoResponse> gameInfo(@Header("token") String token, @Body RequestBody body);

    @POST("gameApi/personal/chatGameList")   // 聊天详情游戏
    Flowable<GameListResponse> chatGameList(@Header("token") String token, @Body RequestBody body);

    /**
     * Sends only a body with no token header, like commonLabel's neighbours among the login and
     * registration calls.
     */
    @POST("userApi/common/label")   // 公共标签
    Flowable<CommLabelResponse> commonLabel(@Body RequestBody body);

    /**
     * Reads into TopicListBean, while topicListWithPage below reads a different path into
     * TopicListResponse; the two topic lists do not share a bean.
     */
    @POST("postApi/topic/list")   // 话题滚动
    Flowable<TopicListBean> topicList(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/topic/listWithPage")   // 话题列表
    Flowable<TopicListResponse> topicListWithPage(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/topic/info")   // 话题详情
    Flowable<TopicDetailResponse> topicDetail(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/post/getMoments")   // 广场
    Flowable<SquareResponse> square(@Header("token") String token, @Body RequestBody body);

    /**
     * dynamicDetail, commentList, replyList and forwardList all post to postApi/post. Each parses
     * into its own bean, so paging or id fields travel only in the body the caller builds.
     */
    @POST("postApi/post/getPost")   // 广场详情
    Flowable<DynamicDetailResponse> dynamicDetail(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/post/getComment")   // 获取评论列表
    Flowable<CommentListBean> commentList(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/post/getReply")   // 获取回复列表
    Flowable<ReplyListBean> replyList(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/post/getForward")   // 转发列表
    Flowable<ForwardListBean> forwardList(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/post/giveOrCancelPraise")   // 点赞操作
    Flowable<BaseBean> likeOperator(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/post/shield")   // 广场隐藏或拉黑
    Flowable<BaseBean> hideOrBlock(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/post/deletePost")   // 删除广场
    Flowable<BaseBean> deleteDynamic(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/post/createCommentOrReply")   // 评论或回复
    Flowable<BaseBean> replayComment(@Header("token") String token, @Body RequestBody body);

    @POST("postApi/post/createPost")   // 发布动态
    Flowable<BaseBean> dynamicPublish(@Header("token") String token, @Body RequestBody body);

    /**
     * Shares the userApi/card/idCard path with sendAuth further down; both return raw BaseBean, so
     * the two methods send identical kinds of request.
     */
    @POST("userApi/card/idCard")   // 实名认证
    Flowable<BaseBean> realNameAuthentication(@Header("token") String token, @Body RequestBody body);

    /**
     * No token header: the code request and registerInfo below are sent before a session exists on
     * this side.
     */
    @POST("userApi/login/sendSMS")   // 获取验证码
    Flowable<VerifyCodeBean> sendVerifyCode(@Body RequestBody body);

    @POST("userApi/account/regist")   // 注册填写昵称性别
    Flowable<RegisterUserInfoResponse> registerInfo(@Body RequestBody body);

    /**
     * Sends only the w query parameter. An int is written as its decimal text, so w=300 becomes
     * ?w=300&folder=.... A null folder drops the folder parameter.
     */
    @POST("manageApi/files/uploadFile")
    @Multipart
    Flowable<UploadFileResponse> uploadFileWidth(@Header("token") String token,@Query("w") int w, @Query("folder") String folder, @Part MultipartBody.Part file);

    /**
     * Same path as uploadFileWidth but sends only the h query parameter, so the server sees a
     * height and no width.
     */
    @POST("manageApi/files/uploadFile")
    @Multipart
    Flowable<UploadFileResponse> uploadFileHeight(@Header("token") String token,@Query("h") int h, @Query("folder") String folder, @Part MultipartBody.Part file);

    @POST("manageApi/files/uploadFile")
    @Multipart
    Flowable<UploadFileResponse> uploadFile(@Header("token") String token,@Query("w") int w, @Query("h") int h, @Query("folder") String folder, @Part MultipartBody.Part file);

    /**
     * First step of the WeChat OAuth exchange: it trades the authorization code for an
     * access_token and an openid. getWeChatUserInfo needs both, so it can only run after this call
     * has succeeded. These GET paths are relative like the rest, so they reach WeChat only through
     * a Retrofit instance whose base URL points at WeChat's API host; no token header is sent.
     */
    @GET("sns/oauth2/access_token")
    Flowable<WeChatInfoBean> getWeChatInfo(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Second OAuth step: takes the access_token and openid from getWeChatInfo's reply and returns
     * the WeChat profile as WeChatUserBean.
     */
    @GET("sns/userinfo")
    Flowable<WeChatUserBean> getWeChatUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    /**
     * Fetches the agreement text with a body but no token header, so it works before login.
     */
    @POST("manageApi/centerService/agreement")
    Flowable<AgreementResponse> agreement(@Body RequestBody params);

    /**
     * roomCreate posts to startBroadcast and roomEnd to endBroadcast; both carry the token and a
     * caller-built body naming the room.
     */
    @POST("voiceApi/room/startBroadcast")
    Flowable<RoomCreateBean> roomCreate(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/endBroadcast")
    Flowable<BaseBean> roomEnd(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/relation")
    Flowable<BaseBean> roomRelation(@Header("token") String token, @Body RequestBody params);

    /**
     * Reads into HttpResponseRoomAction, the only reply bean taken from the model package rather
     * than network.bean. It sends no body, so the list depends only on the token.
     */
    @POST("voiceApi/gift/getEmoticonList")
    Flowable<HttpResponseRoomAction> roomInterList(@Header("token") String token);

    @POST("voiceApi/gift/giveEmoticon")
    Flowable<BaseBean> roomGiveInter(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/room/getRoomTheme")
    Flowable<RoomThemeBean> roomTheme(@Header("token") String token);

    /**
     * The draw result parses into LuckDrawBean; roomGiftCoupon below lists coupons through the
     * gift endpoints with the same token-plus-body pattern.
     */
    @POST("voiceApi/luckDraw/start")
    Flowable<LuckDrawBean> roomLuckDraw(@Header("token") String token, @Body RequestBody params);

    @POST("voiceApi/gift/getUserCouponList")
    Flowable<RoomGiftCouponBean> roomGiftCoupon(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/account/bind")
    Flowable<BaseBean> accountBind(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/card/idCard")
    Flowable<BaseBean> sendAuth(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/gashapon/join")
    Flowable<BaseBean> capsuleEggAttend(@Header("token") String token, @Body RequestBody params);

    /**
     * The gashapon calls share userApi/gashapon. capsuleEggRecord and capsuleEggExchangeRecord
     * both parse into CapsuleEggRecordBean, and capsuleEggList and exchangeList both parse into
     * CapsuleEggListBean, so each shared bean must fit both replies.
     */
    @POST("userApi/gashapon/result")
    Flowable<CapsuleEggResultBean> capsuleEggResult(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/gashapon/num")
    Flowable<CapsuleEggNumberBean> capsuleEggNumber(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/gashapon/lotteryRecordPage")
    Flowable<CapsuleEggRecordBean> capsuleEggRecord(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/gashapon/lotteryList")
    Flowable<CapsuleEggListBean> capsuleEggList(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/gashapon/exchangeRecordPage")
    Flowable<CapsuleEggRecordBean> capsuleEggExchangeRecord(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/gashapon/exchangeList")
    Flowable<CapsuleEggListBean> exchangeList(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/gashapon/exchange")
    Flowable<BaseBean> capsuleEggExchange(@Header("token") String token, @Body RequestBody params);

    /**
     * Task list, activity detail, reward claim and activity reward all post under userApi/task,
     * and each reply is read into its own bean apart from the raw BaseBean of taskGetAward.
     */
    @POST("userApi/task/list")
    Flowable<TaskCenterResponse> taskCenterList(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/task/active")
    Flowable<TaskCenterActiveDetailBean> taskCenterActiveDetail(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/task/toGet")
    Flowable<BaseBean> taskGetAward(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/task/activeReward")
    Flowable<TaskActiveAwardBean> taskActiveAward(@Header("token") String token, @Body RequestBody params);

    /**
     * The sign-in calls live under userApi/task/sign. signGetGold and continuousAward return raw
     * BaseBean, while daySign and backSign have their own reply beans.
     */
    @POST("userApi/task/sign/detail")
    Flowable<SignInfoDetailResponse> signInDetail(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/task/sign/toGetGold")
    Flowable<BaseBean> signGetGold(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/task/sign/daySign")
    Flowable<SignResponse> daySign(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/task/sign/toBackSign")
    Flowable<BackSignResponse> backSign(@Header("token") String token, @Body RequestBody params);

    @POST("userApi/task/sign/toGet")
    Flowable<BaseBean> continuousAward(@Header("token") String token, @Body RequestBody params);

    /**
     * Posts to voiceApi/room/in, the counterpart path of roomOut's voiceApi/room/out; only a raw
     * BaseBean comes back.
     */
    @POST("voiceApi/room/in")
    Flowable<BaseBean> enterRoom(@Header("token") String token, @Body RequestBody params);

    /**
     * Sends only the token with an empty body, so the request carries no other data; the result
     * arrives as ModifySexResponse.
     */
    @POST("userApi/user/toUpdateSex")
    Flowable<ModifySexResponse> modifySex(@Header("token") String token);

    @POST("chatApi/group/getGroupMessage")
    Flowable<GetChatRecordBean> getGroupMessage(@Header("token") String token, @Body RequestBody params);

    /**
     * Reads a user's detail from getStrangerDetail into StrangerResponse, separate from
     * personCenter's getDetail path and PersonCenterResponse.
     */
    @POST("userApi/user/getStrangerDetail")
    Flowable<StrangerResponse> getStranger(@Header("token") String token, @Body RequestBody params);

    /**
     * Reads the queue for voiceApi/room/getMicList into GetQueueMcListBean, while modifyQueueMc
     * and startOrCancelQueueMc change the queue through their own paths.
     */
    @POST("voiceApi/room/getMicList")
    Flowable<GetQueueMcListBean> getQueueMcList(@Header("token") String token, @Body RequestBody params);

}
