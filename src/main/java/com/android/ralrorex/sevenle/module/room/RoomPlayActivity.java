/*
 * Presenter-driven room screen. initData reads the room id from the launch intent and the login
 * token and user id from SharedPreferenceUtils, hides the chat, more and notice panels, and asks
 * RoomPlayPresenter for the room info. The presenter answers through the RoomPlayContract.View
 * callbacks: info and reset results render through showRoomInfo, follow results swap the focus
 * label, and a successful leave or end closes the room. onClick routes taps by view id to closing,
 * leaving, follow toggling and panel toggling. mRoomId, mUserId and mToken are set once in
 * initData and reused by the later requests.
 */
package com.android.ralrorex.sevenle.module.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.contract.RoomPlayContract;
import com.android.ralrorex.sevenle.module.room.presenter.RoomPlayPresenter;
import com.android.ralrorex.sevenle.network.bean.GetQueueMcListBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.RoomGetTokenBean;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPackageBean;
import com.android.ralrorex.sevenle.network.bean.RoomSeatBean;
import com.android.ralrorex.sevenle.network.bean.RoomUserInfoBean;
import com.android.ralrorex.sevenle.service.RoomFloatService;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.module.tools.util.ToastUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * Room screen reopened from the floating room window: shows the room's name, notice and owner,
 * follows the room, and leaves it. Every failed request shows the server's message.
 */
public class RoomPlayActivity extends BaseActivity implements RoomPlayContract.View {

    /**
     * Only some of these views are read here: showRoomInfo fills the name, number, notice, focus,
     * master and background views. initData and onClick show and hide the chat, bottom, more and
     * notice panels, and onClick also reads the focus label and the chat input.
     */
    SophonSurfaceView mLocalView;
    PLVideoTextureView mPLVideoView;
    ImageView mIvBack;
    TextView mTvRoomName;
    TextView mTvFocus;
    ImageView mIvExitRoom;
    ImageView mIvRoomMore;
    TextView mTvMusic;
    TextView mTvNumber;
    TextView mTvTime;
    TextView mTvNotice;
    TextView mTvNoticeContent;
    ImageView mIvMasterIcon;
    SVGAImageView mSvMaster;
    ImageView ivMasterGameResult;
    TextView mTvMasterName;
    ImageView mIvSex;
    RecyclerView mRvNumber;
    TextView mTvContribute;
    ImageView mIvQiang;
    RecyclerView mRvChat;
    RelativeLayout mRlActivity;
    LinearLayout mLlBottom;
    LinearLayout mLlChat;
    EditText mEtChatContent;
    TextView mTvChatSend;
    ImageView mIvBottomMc;
    ImageView mIvBottomVoice;
    ImageView mIvBottomChat;
    ImageView mIvBottomEnjoy;
    ImageView mIvBottomMore;
    RecyclerView mRvEffect;
    LinearLayout mLlEffect;
    RelativeLayout mRlBg;
    ImageView mIvBg;
    LinearLayout mLlMusic;
    ImageView mIvMusicIcon;
    TextView mTvMusicName;
    ImageView mIvBottomRedPackage;
    TextView mTvMoreRedPackage;
    TextView mTvMoreAlbum;
    TextView mTvMoreSoundEffect;
    TextView mTvMoreMusic;
    LinearLayout mLlMoreChild;
    TextView mTvMorePk;
    TextView mTvMoreLuckyDraw;
    TextView mTvMoreForbidden;
    TextView mTvMoreMcModel;
    LinearLayout mLlMore;
    RecyclerView mRvEnjoy;
    RecyclerView mRvMcModel;
    TextView mTvMcModelNumber;
    TextView mTvWaitModel;
    LinearLayout mLlQueueMc;
    RecyclerView mRvGiftAnimal;
    SVGAImageView mSvGift;

    /**
     * Created in initPresenter; initData calls it straight away, so initPresenter has to run
     * before initData.
     */
    private RoomPlayPresenter mPresenter;
    /**
     * Set from the "roomId" intent extra; getStringExtra yields null when start was bypassed and
     * the extra is absent, and that null is passed on to the presenter.
     */
    private String mRoomId;
    /**
     * Login token read from preferences in initData and sent with the room info and room out
     * requests.
     */
    private String mToken;
    /**
     * Current user id from preferences; used both as the requester in presenter calls and as
     * fromId of a follow request.
     */
    private String mUserId;

    /**
     * from names the caller ("room_enter" from the floating window).
     */
    public static void start(Context context, String roomId, String from) {
        Intent intent = new Intent(context, RoomPlayActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("from", from);
        // Starting an activity from a non-Activity context, such as a service, requires
        // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_play;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomPlayPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Room id, token and user id are read before the request below, which needs all three.
        mRoomId = getIntent().getStringExtra("roomId");
        mToken = SharedPreferenceUtils.getInstance(this).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(this).getString("user_id");
        // The chat bar, the more panel and the notice text start hidden; onClick is the only place
        // in this class that shows them again.
        mLlChat.setVisibility(View.GONE);
        mLlMore.setVisibility(View.GONE);
        mTvNoticeContent.setVisibility(View.GONE);
        // The answer comes back asynchronously through roomInfoSuccess or roomInfoFail.
        mPresenter.roomInfo(mRoomId, mUserId, mToken);
    }

    @Override
    public void onDestroyActivity() {
    }

    /**
     * Routes taps by view id; any id not matched below is ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Back only closes this screen; unlike the exit button it sends no leave request and
            // leaves the floating service running.
            finish();
        } else if (id == R.id.iv_exit_room) {
            // The screen stays open until roomOutSuccess runs; on failure only a toast is shown.
            mPresenter.roomOut(mRoomId, mUserId, mToken);
        } else if (id == R.id.tv_focus) {
            // fromId is the user id read from preferences, userId is taken from UserCache, and
            // toId is the room id; relation is fixed at 0.
            RoomRelationWriteBean bean = new RoomRelationWriteBean();
            bean.setFromId(mUserId);
            bean.setRelation(0);
            bean.setUserId(UserCache.userId);
            bean.setToId(mRoomId);
            // The followed label sends type 0 (unfollow), anything else type 1.
            int type = getString(R.string.room_attention_has).equals(mTvFocus.getText().toString()) ? 0 : 1;
            bean.setType(type);
            // The label is not changed here; it only flips in roomRelationSuccess, so a failed
            // request leaves it as it was.
            mPresenter.roomRelation(mRoomId, bean, type);
        } else if (id == R.id.tv_notice || id == R.id.tv_notice_content) {
            // Both the notice title and the notice text toggle the same view, so a tap on the open
            // text closes it again.
            mTvNoticeContent.setVisibility(mTvNoticeContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.iv_room_more || id == R.id.iv_bottom_more) {
            // The top and bottom more buttons share one panel and toggle it.
            mLlMore.setVisibility(mLlMore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.iv_bottom_chat) {
            // The chat input takes the place of the bottom bar while it is open.
            mLlChat.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
        } else if (id == R.id.tv_chat_send) {
            // Send clears the input and swaps the bottom bar back in.
            mEtChatContent.setText("");
            mLlChat.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header from a room info result; a null result leaves every view as it was.
     */
    private void showRoomInfo(RoomInfoBean bean) {
        if (bean == null) {
            return;
        }
        mTvRoomName.setText(bean.getName());
        mTvNumber.setText(String.valueOf(bean.getOnNum()));
        // The notice content is shown when set; when it is null or empty the plain notice is used
        // instead.
        mTvNoticeContent.setText(TextUtils.isEmpty(bean.getNoticeContent()) ? bean.getNotice() : bean.getNoticeContent());
        // isFollow 1 shows the followed label, which onClick later compares against to decide
        // between unfollow and follow; any other value shows the follow label.
        mTvFocus.setText(getString(bean.getIsFollow() == 1 ? R.string.room_attention_has : R.string.room_attention));
        // With no room master, the name and avatar keep whatever they showed before.
        if (bean.getRoomMaster() != null) {
            mTvMasterName.setText(bean.getRoomMaster().getNickName());
            ImageLoad.loadImageCircle(this, bean.getRoomMaster().getThumbIconUrl(), mIvMasterIcon);
        }
        // An empty background URL keeps the current background image rather than clearing it.
        if (!TextUtils.isEmpty(bean.getBackgroundUrl())) {
            ImageLoad.loadImage(this, bean.getBackgroundUrl(), mIvBg);
        }
    }

    /**
     * Success callbacks with empty bodies, like this one, ignore their result on this screen.
     */
    @Override
    public void createTokenSuccess(RoomGetTokenBean roomGetTokenBean) {
    }

    @Override
    public void createTokenFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void roomSeatSuccess(RoomSeatBean roomSeatBean) {
    }

    @Override
    public void roomSeatFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void roomResetSuccess(RoomInfoBean roomInfoBean) {
        // A room reset renders exactly like a fresh room info result.
        showRoomInfo(roomInfoBean);
    }

    @Override
    public void roomResetFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void roomInfoSuccess(RoomInfoBean roomInfoBean) {
        showRoomInfo(roomInfoBean);
    }

    @Override
    public void roomInfoFail(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Leaving the room also closes the floating window.
     */
    @Override
    public void roomOutSuccess() {
        // The saved room id is cleared before the float service is stopped and the screen closed.
        SharedPreferenceUtils.getInstance(this).put("room_id", "");
        stopService(new Intent(this, RoomFloatService.class));
        finish();
    }

    @Override
    public void roomOutFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void roomEndSuccess() {
        // Ending the room takes the same path as leaving it.
        roomOutSuccess();
    }

    @Override
    public void roomEndFail(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * state is the type sent: 1 followed, 0 unfollowed.
     */
    @Override
    public void roomRelationSuccess(int state) {
        // Any state other than 1 shows the follow label.
        mTvFocus.setText(getString(state == 1 ? R.string.room_attention_has : R.string.room_attention));
    }

    @Override
    public void roomRelationFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void personCenterSuccess(PersonCenterBean personCenterBean) {
    }

    @Override
    public void personCenterFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void addFriendSuccess() {
    }

    @Override
    public void addFriendFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void roomUserInfoSuccess(RoomUserInfoBean roomUserInfoBean, boolean isSelf) {
    }

    @Override
    public void roomUserInfoFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void roomLeaveSeatSuccess(int seat, String accid, String roomuid, boolean isQueue) {
    }

    @Override
    public void roomLeaveSeatFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void roomJoinSeatSuccess(int seat, String accid, String roomuid, boolean isQueue) {
    }

    @Override
    public void roomJoinSeatFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void upMcOrDownMcSuccess(String msg) {
    }

    @Override
    public void upMcOrDownMcFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void lockOrMcOperatorSuccess(String msg) {
    }

    @Override
    public void lockOrMcOperatorFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void commonLabelSuccess(LabelBean labelBean) {
    }

    @Override
    public void commonLabelFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void startOrCancelQueueMcSuccess() {
    }

    @Override
    public void startOrCancelQueueFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void getQueueMcListSuccess(GetQueueMcListBean getQueueMcListBean) {
    }

    @Override
    public void getQueueMcListFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void roomRobRedPackageSuccess(RoomRobRedPackageBean redPackageBean) {
    }

    @Override
    public void roomRobRedPackageFail(String msg) {
        ToastUtil.show(msg);
    }
}
