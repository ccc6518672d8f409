/*
 * Loads and changes the posts feed for one of two views chosen by type: 0 for a single user's
 * posts, 3 for the square. getData pages through the posts endpoint, and on the square's first
 * page it also fires the topic and nearby-people requests. combinedData merges the three answers
 * once all are present, putting a topic header row first and a nearby-people row after the fourth
 * post. The callbacks change the shared fields list, peopleNearbyBean, mTopicListBean and
 * headerFailed only inside runOnUiThread, and the merge runs there too. The remaining methods each
 * post one action (like, hide, block, add friend, delete, newest post) and report the outcome to
 * the view.
 */
package com.android.ralrorex.sevenle.fragment.present;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.fragment.view.IViewDynamic;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.network.bean.home.SquareResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class DynamicPresenter extends ProgressPresenter<IViewDynamic> {

    /**
     * The profile owner whose posts are requested; it is sent only when type is 0.
     */
    public int toUserId;

    public DynamicPresenter(AppCompatActivity activity, IViewDynamic view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * Topics, led by an all-topics entry. getData never resets this list, so a success from an
     * earlier load still satisfies the merge.
     */
    public List<TopicListBean.DataBean> mTopicListBean;
    public int type; // 0查看个人动态，3 广场页动态
    /**
     * Overwritten by every successful posts response, whatever the page.
     */
    public int mTotal;
    public int mAllSquarePages;
    /**
     * The page size for getData; squareTopOne asks for 1 instead.
     */
    private final int pageSize = 15;
    /**
     * The current page of posts; on the square's first page combinedData inserts the topic header
     * into this list in place.
     */
    List<DynamicBean> list = new ArrayList<>();
    /**
     * The nearby-people answer. It is reset to null when a square first page starts, so the merge
     * waits for a fresh answer.
     */
    private PeopleNearbyBean peopleNearbyBean;
    /**
     * Set when the square's first page can have no header rows (nearby people, or topics never
     * loaded, failed); its feed is then shown as it comes.
     */
    private boolean headerFailed;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void onStart() {
    }

    /**
     * @param pageNum 页数
     */
    public void getData(int pageNum) {
        // On the square page's first page three requests run in parallel, and the merge waits
        // until all have answered; if nearby people or topics fail, the feed is shown alone.
        if (type == 3 && pageNum == 1) { // 只有广场页 第一页 才加载话题頭部和附近的人
            getTopicData();
            getNearby();
            getDynamic(pageNum);
            // Clears the feed and nearby results of any earlier load so that combinedData cannot
            // merge stale ones; topics are deliberately left in place.
            list = new ArrayList<>();
            peopleNearbyBean = null;
            headerFailed = false;
        } else {
            getDynamic(pageNum);
        }
    }

    /**
     * 获取话题数据
     */
    public void getTopicData() {
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app-server.example/postApi/topic/list", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String responseBean) {
                getView().getActivity_().runOnUiThread(() -> {
                    // Parsing runs on the UI thread, and a null result or a null data list counts
                    // as no topics.
                    TopicListBean data = (TopicListBean) HttpUtil.parseData(responseBean, TopicListBean.class);
                    if (data != null && data.getData() != null) {
                        // A fresh list replaces any earlier one, so repeated loads never stack
                        // all-topics entries.
                        mTopicListBean = new ArrayList<>();
                        List<TopicListBean.DataBean> dataList = data.getData();
                        // The all-topics entry has no URL and no id, only a name from resources
                        // and a local icon; the topic adapter shows that icon and treats index 0
                        // as this entry.
                        TopicListBean.DataBean allTopic = new TopicListBean.DataBean();
                        allTopic.setTopicName(getView().getActivity_().getResources().getString(R.string.topic_all));
                        allTopic.setLocationIcon(R.mipmap.ic_topic_bg);
                        mTopicListBean.add(allTopic); // 加入 全部话题 item
                        mTopicListBean.addAll(dataList);
                        // 当请求到话题数据，开始组合接口请求的含有动态的数据
                        combinedData();
                    } else if (mTopicListBean == null) {
                        // An empty answer falls back to showing the feed alone only when no
                        // earlier topics exist.
                        showWithoutHeader();
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(msg);
                    getView().finishLoading();
                    // Topics of an earlier load still serve the merge.
                    if (mTopicListBean == null) showWithoutHeader();
                });
            }
        });
    }

    /**
     * @param pageNum    第几页
     */
    private void getDynamic(int pageNum) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        params.addProperty("moments", type);
        if(type == 0) { // 查看个人
            params.addProperty("toUserId",toUserId);
        }
        HttpUtil.doPost("https://api.app-server.example/postApi/post/getMoments", params.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String json) {
                getView().getActivity_().runOnUiThread(() -> {
                    SquareResponse responseBean = (SquareResponse) HttpUtil.parseData(json, SquareResponse.class);
                    // A response that fails to parse or has no data only finishes loading.
                    if (responseBean == null || responseBean.getData() == null) {
                        getView().finishLoading();
                        return;
                    }
                    // The page is stored in the shared field so that a header request answering
                    // later can still merge it or show it.
                    list = responseBean.getData().getList();
                    mAllSquarePages = responseBean.getData().getPages();
                    mTotal = responseBean.getData().getTotal();
                    if (pageNum == 1) {
                        // The square page's first page is shown directly only when its header
                        // rows failed; else it waits for combinedData so they are inserted.
                        if (type == 3 && !headerFailed) {
                            combinedData();// 组合接口请求的含有动态的数据
                        } else {
                            getView().refreshDynamic(list, peopleNearbyBean);
                        }
                    } else {
                        // Pages after the first are appended without any header rows.
                        getView().addDynimic(list);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, final String msg) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(msg);
                    getView().finishLoading();
                    // Only error code 10000 on the first page switches to the empty network view;
                    // other failures keep what is already shown.
                    if (errorCode == 10000 && pageNum == 1) {
                        getView().showNetEmptyView();
                    }
                });
            }
        });
    }

    /**
     * Topics could not be had: the feed is shown without the header rows, now if it is loaded,
     * else when it arrives.
     */
    private void showWithoutHeader() {
        headerFailed = true;
        if (list != null && list.size() > 0) {
            getView().refreshDynamic(list, peopleNearbyBean);
        }
    }

    private void combinedData() {
        // The merge needs a non-empty feed, a nearby answer and topics, all on the square. The
        // feed, topic and nearby callbacks each call it, so nothing renders until the last of the
        // three has arrived.
        if (list != null && list.size() > 0 && peopleNearbyBean != null && mTopicListBean != null && type == 3) {
            List<DynamicBean> newList = new ArrayList<>();
            // The header is added to list in place, so a second merge on the same page would find
            // it already there; removing it first keeps exactly one header.
            if (list.get(0).isTopicItem()){ // 如果为有值且是 话题数据，删除！
                list.remove(0);
            }
            DynamicBean topicItem = new DynamicBean(); // 新建一个空对象，用于 显示 话题头部
            topicItem.setTopicItem(true);
            list.add(0, topicItem);
            // The nearby row goes only into the copy that is shown, never into list itself.
            DynamicBean nearbyItem = new DynamicBean(); // 新建一个空对象，用于 显示 附近的人
            nearbyItem.setNearbyItem(true);
            // For example, 10 posts plus the header make 11 rows. With at least one nearby person,
            // the shown list is the header, posts 1-3, the nearby row, then posts 4-10, 12 rows in
            // all. With no nearby people or fewer than 4 rows, the nearby row is left out.
            if(peopleNearbyBean != null && peopleNearbyBean.getData() != null && peopleNearbyBean.getData().size() > 0 && list.size() >= 4) {
                newList.add(list.get(0)); // 要显示的数据
                newList.add(list.get(1)); // 要显示的数据
                newList.add(list.get(2)); // 要显示的数据
                newList.add(list.get(3)); // 要显示的数据
                newList.add(nearbyItem); // 显示 附近的人
                for (int i = 4; i < list.size(); i++) { // 广场页的数据
                    newList.add(list.get(i));
                }
                getView().refreshDynamic(newList, peopleNearbyBean);
            } else {
                newList.addAll(list);
                getView().refreshDynamic(newList, peopleNearbyBean);
            }
        }
    }

    /**
     * 附近的人
     */
    private void getNearby() {
        JsonObject params  =new JsonObject();
        params.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.app-server.example/userApi/user/nearbyList",  params.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String responseBean) {
                        getView().getActivity_().runOnUiThread(() -> {
                            // The parsed result is stored even when it is null; the null check in
                            // combinedData then skips the merge.
                            peopleNearbyBean = (PeopleNearbyBean) HttpUtil.parseData(responseBean, PeopleNearbyBean.class);
                            // 当请求到附近的人数据，开始组合接口请求的含有动态的数据
                            combinedData();
                        });

                    }

                    @Override
                    public void onFailure(final String msg) {
                        getView().getActivity_().runOnUiThread(() -> {
                            ToastUtil.show(msg);
                            getView().finishLoading();
                            // If nearby fails the merge never runs, so the feed is shown without
                            // the inserted header rows, now if loaded, else when it arrives.
                            headerFailed = true;
                            if(list  != null && list.size() > 0) {
                                getView().refreshDynamic(list, peopleNearbyBean);
                            }
                        });
                    }
                });
    }

    /**
     * 点赞操作
     * @param position
     * @param bean
     */
    public void likeOperator(final int position, LikeWriteBean bean) {
        // On success the view is asked to refresh the praise state of the row at position.
        HttpUtil.doPost("https://api.app-server.example/postApi/post/giveOrCancelPraise", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String responseBean) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().refreshPraise(position);
                });
            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(msg);
                    // A failure message containing the server's does-not-exist text removes the
                    // row, as if it had been hidden.
                    if(msg.contains("不存在")) {
                        getView().hideOrBlockSuccess(position);
                    }
                });
            }
        });
    }

    /**
     * 隐藏该条动态
     *
     * @param position 位置
     */
    public void hideOrBlock(int position, String userId, String postId) {
        JsonObject params = new JsonObject();
        // userId must be a decimal integer string, or parseInt throws before any request is sent.
        params.addProperty("userId", Integer.parseInt(userId));
        params.addProperty("postId", postId);
        HttpUtil.doPost("https://api.app-server.example/postApi/post/shield", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String responseBean) {
                getView().getActivity_().runOnUiThread(() -> {
                    // The view removes the row only after the server confirms.
                    getView().hideOrBlockSuccess(position);
                });
            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(() -> ToastUtil.show(msg));
            }
        });
    }

    /**
     * 拉黑
     * @param bean
     */
    public void blockOrShield(BlockShieldWriteBean bean) {
        // The bean is sent as JSON, and success is reported to the view without any position.
        HttpUtil.doPost("https://api.app-server.example/userApi/blacklist/pullBlack", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String responseBean) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().blockOrShieldSuccess();
                });
            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(() -> ToastUtil.show(msg));
            }
        });
    }

    /**
     * 添加好友
     * @param bean
     */
    public void addFriend(AddFriendWriteBean bean, final int pos) {
        // pos is used only by the success callback, which tells the view which row to update.
        HttpUtil.doPost("https://api.app-server.example/userApi/friend/makeFriend", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String responseBean) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().addFriendSuccess(pos);
                });
            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(() -> ToastUtil.show(msg));
            }
        });
    }

    /**
     * 删除动态
     *
     * @param position 位置
     */
    public void deleteDynamic(int position, String userId, String postId) {
        JsonObject params = new JsonObject();
        // As in hideOrBlock, a non-numeric userId throws here; the post id is sent under the key
        // "id".
        params.addProperty("userId", Integer.parseInt(userId));
        params.addProperty("id", postId);
        HttpUtil.doPost("https://api.app-server.example/postApi/post/deletePost", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String responseBean) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().deleteDynamicSuccess(position);
                });
            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(msg);
                    // As with likes, a post the server no longer has is dropped from the view.
                    if(msg.contains("不存在")) {
                        getView().hideOrBlockSuccess(position);
                    }
                });
            }
        });
    }


    /**
     * Asks for page 1 with a page size of 1, which returns only the newest post of the current
     * feed type; on success that post is handed to the view.
     */
    public void squareTopOne() {
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        params.addProperty("pageNum", 1);
        params.addProperty("pageSize", 1);
        params.addProperty("moments", type);
        if(type == 0) { // 查看个人
            params.addProperty("toUserId",toUserId);
        }
        HttpUtil.doPost("https://api.app-server.example/postApi/post/getMoments", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String json) {
                getView().getActivity_().runOnUiThread(() -> {
                    SquareResponse responseBean = (SquareResponse) HttpUtil.parseData(json, SquareResponse.class);
                    List<DynamicBean> list = responseBean.getData().getList();
                    // An empty result shows nothing new at the top.
                    if (list.isEmpty()) {
                        return;
                    }
                    getView().squareSuccessOne(list.get(0));
                });
            }

            @Override
            public void onFailure(String msg) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(msg);
                });
            }
        });
    }
}
