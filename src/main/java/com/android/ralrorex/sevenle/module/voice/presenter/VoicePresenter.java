/*
 * Serves the voice module's feed screen: square listings, nearby people, likes, deletion, hiding,
 * blocking, friend requests, topics, labels and an auth check. Each is a single HttpModel request
 * whose listener forwards the outcome to the view. Operations on one feed item carry a list
 * position through the listener closure so the view can update that row. The two square entry
 * points build the same DynamicWriteBean and differ only in which view callback gets the result.
 * checkAuth branches on the response instead of forwarding it, and its failure shows a toast
 * instead of reaching the view.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import com.android.ralrorex.sevenle.module.voice.contract.VoiceContract;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.BindListBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicWriteBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;
import com.module.tools.util.ToastUtil;

public class VoicePresenter implements VoiceContract.Presenter {

    /**
     * Receives all results. It is set in the constructor and not changed afterwards.
     */
    private VoiceContract.View mView;
    private final HttpModel mModel;

    public VoicePresenter(VoiceContract.View view){
        this.mView = view;
        this.mModel = new HttpModel();
    }

    @Override
    public void square(String token, String userId, int pageNum, int pageSize, int moments, String toUserId, String topicId) {
        // The separate arguments are packed into a new DynamicWriteBean on each call, so no
        // request state is shared between calls.
        DynamicWriteBean writeBean = new DynamicWriteBean();
        writeBean.setUserId(userId);
        writeBean.setPageNum(pageNum);
        writeBean.setPageSize(pageSize);
        writeBean.setMoments(moments);
        writeBean.setToUserId(toUserId);
        writeBean.setTopicId(topicId);
        // All six values are set on the bean as given, even when null or zero. Nothing is
        // defaulted here.
        mModel.square(token, writeBean, new IHttpModel.squareListener() {

            @Override
            public void squareSuccess(SquareBean mData) {
                mView.squareSuccess(mData);
            }

            @Override
            public void squareFail(String msg) {
                mView.squareFail(msg);
            }
        });
    }

    @Override
    public void peopleNearby(String token, String userId) {
        mModel.peopleNearby(token, userId, new IHttpModel.peopleNearbyListener() {
            @Override
            public void peopleNearbySuccess(PeopleNearbyBean mData) {
                mView.peopleNearbySuccess(mData);
            }

            @Override
            public void peopleNearbyFail(String msg) {
                mView.peopleNearbyFail(msg);
            }
        });
    }

    @Override
    public void likeOperator(final int position, String token, LikeWriteBean writeBean) {
        mModel.likeOperator(token, writeBean, new IHttpModel.likeOperatorListener() {
            @Override
            public void likeOperatorSuccess() {
                // position is not sent to the model. The listener captures it and hands it back on
                // both success and failure, so the view can update that row.
                mView.likeOperatorSuccess(position);
            }

            @Override
            public void likeOperatorFail(String msg) {
                mView.likeOperatorFail(msg, position);
            }
        });
    }

    @Override
    public void deleteDynamic(String token, final int position, String userId, String dynamicId) {
        mModel.deleteDynamic(token, userId, dynamicId, new IHttpModel.deleteDynamicListener() {
            @Override
            public void deleteDynamicSuccess() {
                // Only success carries the position. The failure callback gets the message alone.
                mView.deleteDynamicSuccess(position);
            }

            @Override
            public void deleteDynamicFail(String msg) {
                mView.deleteDynamicFail(msg);
            }
        });
    }

    @Override
    public void hideOrBlock(String token, final int position, String userId, String dynamicId) {
        mModel.hideOrBlock(token, userId, dynamicId, new IHttpModel.hideOrBlockListener() {
            @Override
            public void hideOrBlockSuccess() {
                // Unlike deleteDynamic, both outcomes return the position here.
                mView.hideOrBlockSuccess(position);
            }

            @Override
            public void hideOrBlockFail(String msg) {
                mView.hideOrBlockFail(msg, position);
            }
        });
    }

    @Override
    public void blockOrShield(String token, BlockShieldWriteBean writeBean) {
        // Takes no position, so this call gives the view no row to update.
        mModel.blockOrShield(token, writeBean, new IHttpModel.blockOrShieldListener() {

            @Override
            public void blockOrShieldSuccess() {
                mView.blockOrShieldSuccess();
            }

            @Override
            public void blockOrShieldFail(String msg) {
                mView.blockOrShieldFail(msg);
            }
        });
    }

    @Override
    public void addFriend(String token, AddFriendWriteBean writeBean) {
        mModel.addFriend(token, writeBean, new IHttpModel.addFriendListener() {
            @Override
            public void addFriendSuccess() {
                mView.addFriendSuccess();
            }

            @Override
            public void addFriendFail(String msg) {
                mView.addFriendFail(msg);
            }
        });
    }

    @Override
    public void topicList(String token) {
        mModel.topicList(token, new IHttpModel.topicListListener() {
            @Override
            public void topicListSuccess(TopicListBean mData) {
                mView.topicListSuccess(mData);
            }

            @Override
            public void topicListFail(String msg) {
                mView.topicListFail(msg);
            }
        });
    }

    @Override
    public void commonLabel() {
        // Sends no token, unlike every other request in this class.
        mModel.commonLabel(new IHttpModel.commonLabelListener() {
            @Override
            public void commonLabelSuccess(LabelBean mData) {
                mView.commonLabelSuccess(mData);
            }

            @Override
            public void commonLabelFail(String msg) {
                mView.commonLabelFail(msg);
            }
        });
    }

    public void checkAuth(String token){
        mModel.authCheck(token, new IHttpModel.getAuthCheckListener() {
            // A null bean is handled like an authenticated one and leads to jumpToRoomSet. For
            // example, isAuthentication 0 shows the auth dialog, while 1 or any other nonzero
            // value calls jumpToRoomSet.
            @Override
            public void getAuthCheckSuccess(BindListBean mData) {
                // Only users known to be unauthenticated get the auth dialog
                if (mData == null || mData.getIsAuthentication() != 0)
                    mView.jumpToRoomSet();
                else
                    mView.showAuthDialog();
            }

            @Override
            public void getAuthCheckFail(String msg) {
                // The failure message is shown as a toast directly, so the view gets no callback
                // when the check fails.
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Builds the same request as square. The only difference is that success goes to
     * squareSuccessOne, so the view can tell this load apart from a normal square load.
     */
    public void squareTopOne(String token, String userId, int pageNum, int pageSize, int moments, String toUserId, String topicId){
        DynamicWriteBean writeBean = new DynamicWriteBean();
        writeBean.setUserId(userId);
        writeBean.setPageNum(pageNum);
        writeBean.setPageSize(pageSize);
        writeBean.setMoments(moments);
        writeBean.setToUserId(toUserId);
        writeBean.setTopicId(topicId);
        mModel.square(token, writeBean, new IHttpModel.squareListener() {

            @Override
            public void squareSuccess(SquareBean mData) {
                mView.squareSuccessOne(mData);
            }

            @Override
            public void squareFail(String msg) {
                // Failures from both square methods land in the same squareFail callback, so the
                // view cannot tell which one failed.
                mView.squareFail(msg);
            }
        });
    }
}
