/*
 * Shows a feed of posts in one RecyclerView, choosing for each item one of four row layouts: a
 * topic strip, a nearby-people strip, a topic detail header, or a regular post. A regular post row
 * is first reset to hide every optional area. Then the author header, counters, topic tag and text
 * are filled in, followed by at most one media area: an activity card, a voice clip, a single
 * picture or a picture grid. That media area belongs either to the post itself or, when the post
 * has no resources, to the forwarded root post; a short comment list comes last. Inner adapters
 * draw the picture grid, the comments and the nearby people. They share these with the outer
 * adapter: the GIF bookkeeping in animationListPos and stopAnimation, one MediaPlayer for every
 * voice row, and the press timestamps that all grid touch listeners read. Every click is handed to
 * the one OnClickListener given to setListener, and attaching a row close to the end posts a
 * load-more event.
 */
package com.android.ralrorex.sevenle.module.dynamic.adapter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.DyLoadMoreEvent;
import com.android.ralrorex.sevenle.fragment.adapter.DynamicTopicAdapter;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.TopicDetailActivity;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.CommentBean;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.android.ralrorex.sevenle.network.bean.DynamicResource;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.PicBrowseResource;
import com.android.ralrorex.sevenle.network.bean.TopicDetailBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.PicBrowsePopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SquareNewAdapter extends QuickListAdapter<DynamicBean> {
    private static final String TAG = "SquareAdapter";
    /**
     * Backing list used by getItemCount and by the attach and detach hooks; every constructor and
     * refresh point it at the same list object as the base class's datas, so counting and binding
     * see the same items.
     */
    private List<DynamicBean> mSquareList = new ArrayList<>();
    private OnClickListener mListener;
    /**
     * Player created by the latest playMedia call; each new play replaces it, and an earlier
     * player is released only while mCanPlayVideo is false.
     */
    public MediaPlayer mediaPlayer;
    /**
     * False from the moment playMedia starts a clip until that clip completes or setDataSource
     * throws; while false, the next playMedia releases the current player before making a new one.
     */
    public boolean mCanPlayVideo = true;
    /**
     * Adapter positions of rows whose GIF is running, stored as decimal strings such as "7"; every
     * add first checks contains, so a position appears at most once, and because the elements are
     * Strings, remove(...) matches the value rather than an index.
     */
    public List<String> animationListPos = new ArrayList<>();
    public boolean canLoadMore = false;
    /**
     * Rebuilt on every bind of the topic-strip row.
     */
    DynamicTopicAdapter mDynamicTopicAdapter;
    public List<TopicListBean.DataBean> mTopicListBean;
    /**
     * Read directly by NearbyAdapter, so it must stay non-null while a nearby row shows a
     * NearbyAdapter.
     */
    public List<PeopleNearbyBean.DataBean> mPeopleNearby;
    public NearbyAdapter mNearbyAdapter;
    /**
     * Sent with every DyLoadMoreEvent; when it equals 4, position 0 is drawn as the topic detail
     * header.
     */
    private int type;

    /**
     * These four values are what getItemViewType returns and what getLayoutId maps to a layout.
     */
    public static final int VIEW_TYPE_OTHER = 999;
    public static final int VIEW_TYPE_TOPIC_LIST = 1; //topic list
    public static final int VIEW_TYPE_NEARBY_PEOPLE = 2; //nearby people
    public static final int VIEW_TYPE_TOPIC_DETAIL = 3; //topic detail del top item

    /**
     * Leaves mPeopleNearby and mTopicListBean null and type at 0, so nearby and topic rows show
     * hidden containers and no header row appears.
     */
    public SquareNewAdapter(AppCompatActivity activity, List<DynamicBean> datas) {
        super(activity, datas);
        this.mSquareList = datas;
    }

    public SquareNewAdapter(AppCompatActivity activity, List<DynamicBean> squareList, List<PeopleNearbyBean.DataBean> peopleNearbyBeans) {
        super(activity, squareList);
        this.mSquareList = squareList;
        this.mPeopleNearby = peopleNearbyBeans;
    }

    /**
     * Use this form or the next when the feed needs a type for load-more events or the topic
     * detail header.
     */
    public SquareNewAdapter(AppCompatActivity activity, List<DynamicBean> squareList, List<PeopleNearbyBean.DataBean> peopleNearbyBeans, int type) {
        super(activity, squareList);
        this.mSquareList = squareList;
        this.mPeopleNearby = peopleNearbyBeans;
        this.type = type;
    }

    public SquareNewAdapter(AppCompatActivity activity, List<DynamicBean> squareList, List<PeopleNearbyBean.DataBean> peopleNearbyBeans, int type, List<TopicListBean.DataBean> topicListBeans) {
        super(activity, squareList);
        this.mSquareList = squareList;
        this.mPeopleNearby = peopleNearbyBeans;
        this.mTopicListBean = topicListBeans;
        this.type = type;
    }

    /**
     * Stores the single receiver for clicks forwarded by the rows and by the inner grid and nearby
     * adapters.
     */
    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces both the base datas and mSquareList with the new list so binding and counting stay
     * in step, then redraws every row.
     */
    public void refresh(List<DynamicBean> squareList, List<PeopleNearbyBean.DataBean> peopleNearbyBeans) {
        this.mSquareList = squareList;
        this.datas = squareList;
        this.mPeopleNearby = peopleNearbyBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int i, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, i, payloads);
        ImageView ivOne;
        Logger.d("SquareAdapter,onBindViewHolder==>payloads==>");
        // With no payload, the base class performs the normal full bind.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, i, payloads);
        }else{
            for (Object payload : payloads) {
                if (datas.get(i).getRootPost() == null) {
                    ivOne = (ImageView) holder.getView(R.id.iv_one);
                } else {
                    ivOne = (ImageView) holder.getView(R.id.iv_one_root);
                }
                // Stopping also clears the drawable, so the later restart branch sees null and
                // reloads the GIF.
                if(stopAnimation){
                    if(ivOne.getDrawable()!=null&&ivOne.getDrawable() instanceof GifDrawable){
                        ((GifDrawable) ivOne.getDrawable()).stop();
                        ivOne.setImageDrawable(null);
                        Logger.d("SquareAdapterstopAnimation==>"+holder.getAdapterPosition());
                        if(animationListPos.contains(holder.getAdapterPosition()+"")){
                            animationListPos.remove(holder.getAdapterPosition()+"");
                        }
                    }

                }else{
                    if(ivOne.getDrawable()==null){
                        // The restart reloads from the first resource of the row's own post,
                        // looked up by its current adapter position.
                        ImageLoad.loadImagGif(activity,datas.get(holder.getAdapterPosition()).getResourceList().get(0).getThumbUrl(),ivOne,-1);
                        if(!animationListPos.contains(holder.getAdapterPosition()+"")){
                            animationListPos.add(holder.getAdapterPosition()+"");
                        }
                    }

                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (datas.get(position).isTopicItem()) {
            return VIEW_TYPE_TOPIC_LIST;
        } else if(datas.get(position).isNearbyItem()){
            return VIEW_TYPE_NEARBY_PEOPLE;
        } else if(position == 0 && type == 4){
            return VIEW_TYPE_TOPIC_DETAIL;
        } else {
            return VIEW_TYPE_OTHER;
        }
    }

    @Override
    public void bind(VH holder, List<DynamicBean> datas, int position) {
        DynamicBean listBean = datas.get(position);
        if (listBean == null) {
            return;
        }
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_NEARBY_PEOPLE:
                showNearbyPeople(holder, listBean);
                break;
            case VIEW_TYPE_TOPIC_LIST:
                showTopicList(holder, listBean);
                break;
            case VIEW_TYPE_TOPIC_DETAIL:
                // The header row is filled only from the item's TopicDetailBean; the other row
                // parts are not bound.
                setTopicDeltail(holder, listBean.getTopicDetailBean());
                break;
            case VIEW_TYPE_OTHER:
                showContent(holder, listBean);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the strip when there is no nearby data. Otherwise it sets a new horizontal layout
     * manager and a new NearbyAdapter on every bind, and that adapter reads mPeopleNearby live.
     */
    private void showNearbyPeople(VH holder, DynamicBean listBean) {
        if (mPeopleNearby == null || mPeopleNearby.size() <= 0) {//暂无数据
            holder.getView(R.id.ll_item_nearby).setVisibility(View.GONE);
            return;
        }
        holder.getView(R.id.ll_item_nearby).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_nearby);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mNearbyAdapter = new NearbyAdapter();
        recyclerView.setAdapter(mNearbyAdapter);
    }

    /**
     * Same pattern as the nearby strip, but for mTopicListBean, with any exception printed instead
     * of thrown.
     */
    private void showTopicList(VH holder, DynamicBean listBean) {
        try {
            if (mTopicListBean == null || mTopicListBean.size() <= 0) {//暂无数据
                holder.getView(R.id.rv_topic).setVisibility(View.GONE);
                return;
            }
            holder.getView(R.id.rv_topic).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_topic);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            mDynamicTopicAdapter = new DynamicTopicAdapter(activity, mTopicListBean);
            recyclerView.setAdapter(mDynamicTopicAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 话题详情头部
     */
    private void setTopicDeltail(VH holder, TopicDetailBean topicDetailBean) {
        if (topicDetailBean == null) {
            return;
        }
        try {
            ImageLoad.loadImage(activity, topicDetailBean.getUrl(), (ImageView) holder.getView(R.id.iv_icon));
            holder.setText(R.id.tv_topic_name, topicDetailBean.getTopicName());
            holder.setText(R.id.tv_party, topicDetailBean.getJoinNum() + activity.getString(R.string.egg_attend));
            holder.setText(R.id.tv_dynamic, topicDetailBean.getPostNum() + activity.getString(R.string.dynamic_voice_number));
            holder.setText(R.id.tv_desc, topicDetailBean.getDescription());
            ImageView ivBg = holder.getView(R.id.iv_bg);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(activity);
            layoutParams.height = com.module.tools.util.PXUtil.dip2px(activity, 150.0F);
            ivBg.setLayoutParams(layoutParams);
            ImageLoad.loadImageBlurRounder(activity, topicDetailBean.getUrl(), ivBg, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        Logger.d("onViewAttachedToWindow==>" + holder.getLayoutPosition());
        if (mSquareList != null && mSquareList.size() > 0) {
            // NO_POSITION (-1) or a position past the list, for example a row still animating out
            // after removal, is ignored.
            if (holder.getAdapterPosition() <= -1 || holder.getAdapterPosition() >= mSquareList.size()) {
                return;
            } else {
                // Fires when fewer than five items remain after this one: with 20 items, position
                // 16 gives 4 and posts the event, while position 15 gives 5 and does not. It fires
                // again on every attach inside that zone.
                if (mSquareList.size() - holder.getAdapterPosition() < 5) {
                    EventBus.getDefault().post(new DyLoadMoreEvent(type));
                }
                List<DynamicResource> list = mSquareList.get(holder.getAdapterPosition()).getResourceList();
                // A GIF starts only when the post has exactly one resource, that resource is not
                // type 3, its thumbnail URL contains ".gif", and the device is not an emulator.
                if (list != null && list.size() == 1 && list.get(0).getResourceType()!= 3 && !TextUtils.isEmpty(list.get(0).getThumbUrl()) && list.get(0).getThumbUrl().contains(".gif")&&!DeviceUtil.isEmulator()) {
                    ImageView mIvOne = ((ImageView) holder.getView(R.id.iv_one));
                    String thumbUrl = list.get(0).getThumbUrl();
                    if(!animationListPos.contains(holder.getAdapterPosition()+"")){
                        animationListPos.add(holder.getAdapterPosition()+"");
                    }
                    Glide.with(activity).asGif()
                            .load(thumbUrl).into(mIvOne);
                } else if (mSquareList.get(holder.getAdapterPosition()).getRootPost() != null) {
                    List<DynamicResource> list_root = mSquareList.get(holder.getAdapterPosition()).getRootPost().getResourceList();
                    if (list_root != null && list_root.size() == 1 && list_root.get(0).getResourceType()!= 3 && !TextUtils.isEmpty(list_root.get(0).getThumbUrl()) && list_root.get(0).getThumbUrl().contains(".gif")&&!DeviceUtil.isEmulator()) {
                        ImageView mIvOne = ((ImageView) holder.getView(R.id.iv_one_root));
                        String thumbUrl = list_root.get(0).getThumbUrl();
                        if(!animationListPos.contains(holder.getAdapterPosition()+"")){
                            animationListPos.add(holder.getAdapterPosition()+"");
                        }
                        Glide.with(activity).asGif()
                                .load(thumbUrl).into(mIvOne);
                    }
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);

        Logger.d("onViewDetachedFromWindow==>" + holder.getAdapterPosition());
        if (mSquareList != null && mSquareList.size() > 0) {
            if (holder.getAdapterPosition() <= -1 || holder.getAdapterPosition() >= mSquareList.size()) {
                return;
            } else {
                List<DynamicResource> list = mSquareList.get(holder.getAdapterPosition()).getResourceList();
                if (list != null && list.size() == 1 && list.get(0).getResourceType()!=3&& !TextUtils.isEmpty(list.get(0).getThumbUrl()) && list.get(0).getThumbUrl().contains(".gif")&&!DeviceUtil.isEmulator()) {
                    ImageView mIvOne = ((ImageView) holder.getView(R.id.iv_one));
                    if (mIvOne.getDrawable() instanceof GifDrawable) {

                        ((GifDrawable) mIvOne.getDrawable()).stop();
                        if (animationListPos.contains(holder.getAdapterPosition() + "")) {
                            animationListPos.remove(holder.getAdapterPosition() + "");
                        }
                    }
                } else if (mSquareList.get(holder.getAdapterPosition()).getRootPost() != null) {
                    List<DynamicResource> list_root = mSquareList.get(holder.getAdapterPosition()).getRootPost().getResourceList();
                    if (list_root != null && list_root.size() == 1 && list_root.get(0).getResourceType()!=3&&!TextUtils.isEmpty(list_root.get(0).getThumbUrl()) && list_root.get(0).getThumbUrl().contains(".gif")&&!DeviceUtil.isEmulator()) {
                        String thumbUrl = list_root.get(0).getThumbUrl();
                        ImageView mIvOne = ((ImageView) holder.getView(R.id.iv_one_root));
                        if (mIvOne.getDrawable() instanceof GifDrawable) {
                            ((GifDrawable) mIvOne.getDrawable()).stop();
                            if (animationListPos.contains(holder.getAdapterPosition() + "")) {
                                animationListPos.remove(holder.getAdapterPosition() + "");
                            }
                        }
                    }
                }
            }
        }
    }

    int playPos = -1;
    /**
     * 为true时停止播放gif动画
     */
    public boolean stopAnimation =false;

    /**
     * Counts mSquareList rather than the base datas; refresh keeps the two pointing at the same
     * list.
     */
    @Override
    public int getItemCount() {
        return mSquareList.size();
    }

    /**
     * Clickable name span that opens the profile for its numeric id; key is stored but the click
     * uses only id. Because updateDrawState is empty, the span's colour comes from the
     * ForegroundColorSpan set alongside it.
     */
    private class TextClick extends ClickableSpan {

        public String key;
        public int id;

        public TextClick(String key, int id) {
            super();
            this.key = key;
            this.id = id;
        }

        @Override
        public void onClick(@NonNull View widget) {
            UserInfoActivity.start(activity, String.valueOf(id));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 不使用默认的下划线和链接颜色
        }
    }

    /**
     * 设置人名并展示
     */
    private void setContentSpan(String prefix, TextView view, DynamicBean listBean) {
        String userName;
        String content = listBean.getContent().trim();
        String atMapUser = listBean.getAtMap();
        String atMapTopic = listBean.getForwardMap();
        HashMap atMapUserMap = (HashMap) JsonUtil.jsonToMap(atMapUser);
        atMapUserMap.putAll((HashMap) JsonUtil.jsonToMap(atMapTopic));
        atMapUserMap.put(listBean.getNickName(),listBean.getUserId());
        Set<String> userNameList = atMapUserMap.keySet();
        SpannableString spanableInfo = new SpannableString(content);
        // Without a movement method the TextView does not deliver touches to the ClickableSpans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        for (Iterator<String> it = userNameList.iterator(); it.hasNext(); ) {
            userName = it.next();
            String userNameCopy = userName;
            if (!TextUtils.isEmpty(prefix)) {
                userName = "@" + userName;
            }
            if (content.contains(userName)) {
                // Occurrence count from the length removed. Example: "@Ann hi @Ann" has length 12;
                // removing "@Ann" leaves " hi " of length 4, so (12-4)/4 = 2.
                int count = (content.length() - content.replace(userName, "").length()) / userName.length();
                int start = 0;
                for (int i = 0; i < count; i++) {
                    // Each search starts at the end of the previous match, so the count loop
                    // visits the occurrences in order without overlap.
                    start = content.indexOf(userName, start);
                    int end = start + userName.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2071FF"));
                    spanableInfo.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The id comes from the unprefixed name, because the map keys have no "@".
                    TextClick tc = new TextClick(userNameCopy, Integer.parseInt(atMapUserMap.get(userNameCopy).toString()));
                    spanableInfo.setSpan(tc, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    start = end;
                }
            }
        }

        view.setText(spanableInfo);
    }

    /**
     * Fills the activity card and makes it open the resource link in BrowserActivity. On click, it
     * builds a JSON object with the cached user id and the saved login token, then calls
     * AESEncoder.encrypt with the current time in whole seconds and that JSON. The result is
     * URL-encoded and appended as data, with the seconds value as signature; for example, 5,999 ms
     * gives signature 5.
     */
    private void setActiveData(VH holder, DynamicResource dynamicResource) {
        holder.setText(R.id.tv_active_title, dynamicResource.getTitle());
        holder.setText(R.id.tv_active_content, dynamicResource.getDescription());
        ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(dynamicResource.getThumbUrl(), "100"), (ImageView) holder.getView(R.id.iv_active_icon));
        holder.getView(R.id.ll_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject paramAESJSon = new JsonObject();
                paramAESJSon.addProperty("userId", UserCache.userId + "");
                paramAESJSon.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long signature = new Date().getTime() / 1000;
                String aes = AESEncoder.encrypt(signature, paramAESJSon.toString());
                String urlEncoder = null;
                urlEncoder = URLEncoder.encode(aes);

                // The query always begins with "?", so the stored link is expected to carry no
                // query of its own.
                String linnk = dynamicResource.getLink() + "?signature=" + signature + "&data=" + urlEncoder + "";
                BrowserActivity.start(activity, linnk);
            }
        });
    }

    /**
     * Same as setActiveData but for the forwarded root's card views, and it requests the thumbnail
     * with the "200" rule instead of "100".
     */
    private void setActiveDataRoot(VH holder, DynamicResource dynamicResource) {
        holder.setText(R.id.tv_active_title_root, dynamicResource.getTitle());
        holder.setText(R.id.tv_active_content_root, dynamicResource.getDescription());
        ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(dynamicResource.getThumbUrl(), "200"), (ImageView) holder.getView(R.id.iv_active_icon_root));
        holder.getView(R.id.ll_active_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JsonObject paramAESJSon = new JsonObject();
                paramAESJSon.addProperty("userId", UserCache.userId + "");
                paramAESJSon.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long signature = new Date().getTime() / 1000;
                String aes = AESEncoder.encrypt(signature, paramAESJSon.toString());
                String urlEncoder = null;
                urlEncoder = URLEncoder.encode(aes);

                String linnk = dynamicResource.getLink() + "?signature=" + signature + "&data=" + urlEncoder + "";
                BrowserActivity.start(activity, linnk);
            }
        });
    }

    /**
     * 展示普通动态的间隙、内容区域
     */
    private void showContent(VH holder, DynamicBean listBean) {

        LinearLayout ll_content_voice = holder.getView(R.id.ll_voice);
        RecyclerView rv_content_picAndVideo = holder.getView(R.id.rv_pic_video);

        holder.getView(R.id.ll_active).setVisibility(View.GONE);

        holder.getView(R.id.tv_content_text).setVisibility(View.GONE);
        holder.getView(R.id.ll_root).setVisibility(View.GONE);
        holder.getView(R.id.tv_root_content).setVisibility(View.GONE);
        holder.getView(R.id.ll_active_root).setVisibility(View.GONE);
        holder.getView(R.id.ll_root_voice).setVisibility(View.GONE);
        holder.getView(R.id.rv_root_pic_video).setVisibility(View.GONE);


        ll_content_voice.setVisibility(View.GONE);
        rv_content_picAndVideo.setVisibility(View.GONE);

        ((ImageView) holder.getView(R.id.iv_one_root)).setVisibility(View.GONE);
        ((ImageView) holder.getView(R.id.iv_one)).setVisibility(View.GONE);

        showUserData(holder, listBean);
        showMsgAndlike(holder, listBean);
        showContentTopic(holder, listBean);
        showContentText(holder, listBean);

        // The first resource decides the media: type 3 gives the activity card, a URL ending in
        // ".amr" gives voice, exactly one resource gives a single picture, and anything else gives
        // a grid. The URL must be non-null for the ".amr" test.
        List<DynamicResource> dynamicResourceList = listBean.getResourceList();
        if (dynamicResourceList != null && dynamicResourceList.size() > 0) {
            if (dynamicResourceList.get(0).getResourceType() == 3) {
                holder.getView(R.id.ll_active).setVisibility(View.VISIBLE);
                setActiveData(holder, dynamicResourceList.get(0));
            } else if (dynamicResourceList.get(0).getUrl().endsWith(".amr")) {//动态语音
                setContentAudio(holder, dynamicResourceList.get(0));
            } else {
                if (dynamicResourceList.size() == 1) {//只有一张图（单张图）
                    showContentSinglePic(holder, dynamicResourceList.get(0));
                } else {//有多张图
                    setContentMultiPic(holder, dynamicResourceList, listBean);
                }
            }
        } else {//转发动态
            LinearLayout mLLRoot = holder.getView(R.id.ll_root);
            LinearLayout mLLVoiceRoot = holder.getView(R.id.ll_root_voice);

            TextView mTvRootContent = holder.getView(R.id.tv_root_content);
            TextView mTvVoiceTimeRoot = holder.getView(R.id.tv_root_voice_time);
            ImageButton mIbPlayRoot = holder.getView(R.id.ib_root_play);
            ImageView mIvVoiceRippleRoot = holder.getView(R.id.iv_root_voice_ripple);
            RecyclerView mRlPicVideoRoot = holder.getView(R.id.rv_root_pic_video);

            holder.getView(R.id.ll_active_root).setVisibility(View.GONE);
            holder.getView(R.id.tv_root_content).setVisibility(View.GONE);
            mLLVoiceRoot.setVisibility(View.GONE);
            mRlPicVideoRoot.setVisibility(View.GONE);

            mLLRoot.setVisibility(View.VISIBLE);
            if (listBean.getRootPost() != null) {//没有被删除
                holder.getView(R.id.tv_transmit).setVisibility(View.VISIBLE);
                showRootContent(holder, listBean);

                List<DynamicResource> resourceListRoot = listBean.getRootPost().getResourceList();

                if (resourceListRoot != null && resourceListRoot.size() > 0) {
                    if (resourceListRoot.get(0).getResourceType()==3){
                        holder.getView(R.id.ll_active_root).setVisibility(View.VISIBLE);
                        setActiveDataRoot(holder, resourceListRoot.get(0));

                    }else if (resourceListRoot.get(0).getUrl().endsWith(".amr")) {//语音动态
                        setRootAudio(holder, resourceListRoot.get(0));
                    } else {//图片或视频
                        if (resourceListRoot.size() == 1) {
                            setRootSinglePic(holder, resourceListRoot.get(0));
                        } else {
                            setRootMultiPic(holder, listBean);
                        }
                    }
                }

            } else if (listBean.getRootId() != 0) {//被删除的
                showRootDelete(holder);
            } else {
                mLLRoot.setVisibility(View.GONE);
                holder.getView(R.id.tv_transmit).setVisibility(View.VISIBLE);
            }

        }

        setCommentList(holder, listBean);

        // Listeners are reassigned on every bind so they capture this row's post. Clicks read
        // getAdapterPosition at click time, so they report the row's current place.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null && !listBean.isNearbyItem()) {
                mListener.itemClick(holder.getAdapterPosition(), listBean);
            }
        });
        // The inner item layout forwards the same itemClick as the whole row, and neither fires
        // for items flagged as nearby.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && !listBean.isNearbyItem()) {
                    mListener.itemClick(holder.getAdapterPosition(), listBean);
                }
            }
        });
        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the root only when it exists and has a nonzero id.
                if (mListener != null && listBean != null && listBean.getRootPost() != null) {
                    if (listBean.getRootPost().getId() != 0) {
                        mListener.itemRootClick(holder.getAdapterPosition(), listBean);
                    }
                }
            }
        });

        holder.getView(R.id.iv_user_portrait).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.portraitClick(holder.getAdapterPosition(), listBean);
            }
        });

        holder.getView(R.id.tv_msg).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.msgClick(holder.getAdapterPosition(), listBean);
            }
        });

        holder.getView(R.id.tv_transmit).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.forwardClick(holder.getAdapterPosition(), listBean);
            }
        });

        holder.getView(R.id.tv_like).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.likeClick(holder.getAdapterPosition(), listBean);
            }
        });

        holder.getView(R.id.iv_more).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.elseClick(holder.getAdapterPosition(), listBean);
            }
        });

    }

    /**
     * 根动态的多图和视频
     */
    private void setRootMultiPic(VH holder, DynamicBean listBean) {
        RecyclerView mRootRecyclerView = holder.getView(R.id.rv_root_pic_video);
        mRootRecyclerView.setVisibility(View.VISIBLE);

        PicVideoAdapter picVideoAdapter = new PicVideoAdapter(listBean.getRootPost().getResourceList(), 2, holder.getAdapterPosition());
        mRootRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mRootRecyclerView.setAdapter(picVideoAdapter);
        mRootRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a view with an assigned id reacts.
                if (v.getId() != 0) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            timeDown = System.currentTimeMillis();
                            isLongClick = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            timeMove = System.currentTimeMillis();
                            if (timeMove - timeDown > 500) {//大于500毫秒算成长按
                                isLongClick = true;
                            }
                            if (!isLongClick) {//如果点击时间没有时间超过500毫秒
                                mListener.itemRootClick(holder.getAdapterPosition(), listBean);
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 根动态的单张图和视频
     */
    private void setRootSinglePic(VH holder, DynamicResource dynamicResource) {
        ImageView mIvOneRoot = holder.getView(R.id.iv_one_root);
        mIvOneRoot.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = mIvOneRoot.getLayoutParams();
        int with = dynamicResource.getWidth();
        int heigth = dynamicResource.getHeight();
        //px
        int maxWidth = (int) (ScreenUtils.getScreenWidth(activity) / 2.0);
        int maxheight = (int) (ScreenUtils.getScreenWidth(activity) / 2.0);
        if (with > heigth) {
            if (with <= maxWidth) {
                maxWidth = with;
            }
            double maxHeight = maxWidth * 1.0 / with * heigth;
            params.height = (int) maxHeight;
            params.width = maxWidth;
        } else {
            if (heigth <= maxheight) {
                maxheight = heigth;
            }
            float maxWidth2 = maxheight * 1.0f / heigth;
            params.width = (int) (with * maxWidth2);
            params.height = maxheight;
        }
        mIvOneRoot.setLayoutParams(params);
        // On a real device a GIF thumbnail is not loaded here; onViewAttachedToWindow starts it.
        if (dynamicResource.getThumbUrl().contains(".gif")&&!DeviceUtil.isEmulator()) {//是gif类型
        } else {
            // Requests a 200 px wide image with the same aspect ratio; for a 540x360 box that is
            // 200x133.
            ImageLoad.loadImage(activity, dynamicResource.getThumbUrl(), 200, (int) ((200.0 / params.width) * params.height), mIvOneRoot);
        }
        mIvOneRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap opens a one-image browser on the full URL, but only when a listener is
                // set.
                if (mListener != null) {
                    List<PicBrowseResource> picBrowse = new ArrayList<>();
                    picBrowse.add(new PicBrowseResource(dynamicResource.getWidth(), dynamicResource.getHeight(), dynamicResource.getUrl()));
                    PicBrowsePopup picBrowsePopup = new PicBrowsePopup(activity, picBrowse, 0);
                    picBrowsePopup.showPopupWindow();
                }
            }
        });
    }

    /**
     * 根动态的音频
     */
    private void setRootAudio(VH holder, DynamicResource dynamicResource) {
        ImageButton mIbPlayRoot = holder.getView(R.id.ib_root_play);
        ImageView mIvVoiceRippleRoot = holder.getView(R.id.iv_root_voice_ripple);
        holder.getView(R.id.ll_root_voice).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_root_voice_time, dynamicResource.getDuration() + "''");
        ImageLoad.loadImage(activity, R.drawable.ic_voice_1, mIvVoiceRippleRoot);
        mIbPlayRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMedia(mIvVoiceRippleRoot, dynamicResource.getUrl());
            }
        });
    }

    /**
     * 播放音频
     */
    private void playMedia(ImageView mIvVoiceRippleRoot, String url) {
        if (!mCanPlayVideo) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                if (playPos != -1) {
                    notifyItemChanged(playPos);
                }
            }

        }
        if (url != null) {
            mCanPlayVideo = false;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(activity, Uri.parse(url));
                mediaPlayer.setOnPreparedListener(mp -> {
                    // Ignores a prepared callback from a player that is no longer the current one.
                    if (mp == mediaPlayer) {
                        mp.start();
                        ImageLoad.loadImage(activity, R.drawable.ic_voice_2, mIvVoiceRippleRoot);
                    }
                });
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnCompletionListener(v -> {
                    mCanPlayVideo = true;
                    ImageLoad.loadImage(activity, R.drawable.ic_voice_1, mIvVoiceRippleRoot);
                });
            } catch (IOException e) {
                // A failed setDataSource clears the busy flag so the next tap can try again.
                e.printStackTrace();
                mCanPlayVideo = true;
            }

        }
    }


    /**
     * 显示根动态内容
     */
    private void showRootContent(VH holder, DynamicBean listBean) {
        TextView tvRootContent = holder.getView(R.id.tv_root_content);
        tvRootContent.setVisibility(View.VISIBLE);
        String name = listBean.getRootPost().getNickName();
        String content = listBean.getRootPost().getContent();

        if (!TextUtils.isEmpty(content)) {
            name = "@" + name + ":" + content;
        } else {
            content = "";
            name = "@" + name + ":" + content;
        }
        DynamicBean listBean1 = new DynamicBean();
        listBean1.setContent(name);
        listBean1.setNickName(listBean.getNickName());
        listBean1.setUserId(listBean.getUserId());
        listBean1.setAtMap(listBean.getAtMap());
        listBean1.setForwardMap(listBean.getForwardMap());
        setContentSpan("@", tvRootContent, listBean1);
        tvRootContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根动态详情
                mListener.itemRootClick(holder.getAdapterPosition(), listBean);
            }
        });
    }

    /**
     * 根动态被删除
     */
    private void showRootDelete(VH holder) {
        holder.getView(R.id.ll_root).setVisibility(View.VISIBLE);
        TextView mTvRootContent = holder.getView(R.id.tv_root_content);
        mTvRootContent.setVisibility(View.VISIBLE);
        mTvRootContent.setText("抱歉,此动态已被作者删除");
        holder.getView(R.id.tv_transmit).setVisibility(View.GONE);
    }

    /**
     * 多图视频展示
     */
    private void setContentMultiPic(VH holder, List<DynamicResource> dynamicResourceList, DynamicBean listBean) {

        RecyclerView mRlPicVideo = holder.getView(R.id.rv_pic_video);
        mRlPicVideo.setVisibility(View.VISIBLE);
        PicVideoAdapter picVideoAdapter = new PicVideoAdapter(dynamicResourceList, holder.getAdapterPosition());
        mRlPicVideo.setLayoutManager(new GridLayoutManager(activity, 3));
        mRlPicVideo.setAdapter(picVideoAdapter);
        mRlPicVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() != 0) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            timeDown = System.currentTimeMillis();
                            isLongClick = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            timeMove = System.currentTimeMillis();
                            if (timeMove - timeDown > 500) {//大于500毫秒算成长按
                                isLongClick = true;
                            }
                            if (!isLongClick) {//如果点击时间没有时间超过500毫秒

                                mListener.itemClick(holder.getAdapterPosition(), listBean);
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Press timing shared by every grid's touch listener: a down stores timeDown, and the
     * following up compares against it.
     */
    long timeDown = 0;
    long timeMove;
    boolean isLongClick = false;

    /**
     * Grid of picture and video tiles inside a post. type 2 selects the narrower root tile size.
     * parentPosition is the outer row's position at creation, and it is the key this grid uses in
     * animationListPos.
     */
    class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.PicVideoViewHolder> {
        int type = 0;
        int parentPosition = 0;

        public PicVideoAdapter(List<DynamicResource> picAndVideoResourceBeans, int position) {
            this.mPicAndVideoResourceBeans = picAndVideoResourceBeans;
            parentPosition = position;
        }

        public PicVideoAdapter(List<DynamicResource> picAndVideoResourceBeans, int type, int position) {
            this.mPicAndVideoResourceBeans = picAndVideoResourceBeans;
            this.type = type;
            parentPosition = position;
        }

        private List<DynamicResource> mPicAndVideoResourceBeans;

        @Override
        public void onViewRecycled(@NonNull PicVideoViewHolder holder) {
            super.onViewRecycled(holder);

            if (holder.mIvPicVideoIcon != null) {
                Logger.d("SquareAdapter==>onViewRecycled==>morePic" + holder.getAdapterPosition());
                ImageLoad.clearMemoryCache(activity, holder.mIvPicVideoIcon);
            }

        }

        @NonNull
        @Override
        public PicVideoAdapter.PicVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_picture_video, parent, false);
            return new PicVideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PicVideoAdapter.PicVideoViewHolder holder, final int position) {
            String url = mPicAndVideoResourceBeans.get(position).getThumbUrl();
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvButtonIcon.setVisibility(View.GONE);
            holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = holder.mIvPicVideoIcon.getLayoutParams();
            layoutParams.height = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(40)) / 3.0);
            if (type == 2) {
                layoutParams.height = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(61)) / 3.0);
            }
            layoutParams.width = layoutParams.height;
            holder.mIvPicVideoIcon.setLayoutParams(layoutParams);

            // On a real device, a GIF tile is stopped while stopAnimation is set and otherwise
            // loaded animated; non-GIF tiles, and all tiles on an emulator, load a static
            // thumbnail with the "100" rule.
            if(!DeviceUtil.isEmulator()){
                if (url.contains(".gif")) {//是gif类型

                    if (stopAnimation) {
                       if(holder.mIvPicVideoIcon.getDrawable()!=null&&holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable){
                           ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                           // The entry is keyed by the parent row, so one tile stopping removes it
                           // for the whole grid.
                           if(animationListPos.contains(parentPosition+"")){
                            animationListPos.remove(parentPosition+"");
                        }
                        Logger.e("SquareAdapter停止gif多图"+holder.getAdapterPosition());
                       }else if(holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable){
                           ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).start();
                           if(!animationListPos.contains(parentPosition+"")){
                               animationListPos.add(parentPosition+"");
                           }
                       }

                    } else {
                        ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(url, "100"), holder.mIvPicVideoIcon,-1);
                    }
                } else {
                    ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(url, "100"), holder.mIvPicVideoIcon);
                }
            }else{
                ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(url, "100"), holder.mIvPicVideoIcon);
            }
            // The video badge depends on the full URL, not the thumbnail.
            if (StringUtils.isVideo(mPicAndVideoResourceBeans.get(position).getUrl())) {
                holder.mLlVideo.setVisibility(View.VISIBLE);
            } else {
                holder.mLlVideo.setVisibility(View.GONE);
            }
            // Opens the browser on every resource of this grid, starting at the tapped tile's
            // index.
            holder.itemView.setOnClickListener(view -> {
                if (mListener != null) {
                    List<PicBrowseResource> picBrowse = new ArrayList<>();
                    for (int i = 0; i < mPicAndVideoResourceBeans.size(); i++) {
                        picBrowse.add(new PicBrowseResource(mPicAndVideoResourceBeans.get(i).getWidth(), mPicAndVideoResourceBeans.get(i).getHeight(), mPicAndVideoResourceBeans.get(i).getUrl()));
                    }
                    PicBrowsePopup picBrowsePopup = new PicBrowsePopup(activity, picBrowse, position);
                    picBrowsePopup.showPopupWindow();
                }
            });
            holder.mCardView.setRadius(15f);
            holder.mCardView.setCardElevation(0);

        }


        @Override
        public void onViewAttachedToWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            Logger.e("PicVideoAdapter==onViewAttachedToWindow==>" + holder.getAdapterPosition());
            if (holder.getAdapterPosition() <= -1 || holder.getAdapterPosition() >= mPicAndVideoResourceBeans.size()) {
                return;
            }
            String url = mPicAndVideoResourceBeans.get(holder.getAdapterPosition()).getThumbUrl();
            ViewGroup.LayoutParams layoutParams = holder.mIvPicVideoIcon.getLayoutParams();
            layoutParams.height = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(40)) / 3.0);
            if (type == 2) {
                layoutParams.height = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(61)) / 3.0);
            }
            layoutParams.width = layoutParams.height;
            holder.mIvPicVideoIcon.setLayoutParams(layoutParams);


            if (stopAnimation) {
                if (url.contains(".gif")&&!DeviceUtil.isEmulator()) {//是gif类型
                    if(holder.mIvPicVideoIcon.getDrawable()!=null&&holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable){
                        ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                        if(animationListPos.contains(parentPosition+"")){
                            animationListPos.remove(parentPosition+"");
                        }
                        Logger.e("gif==>停止gif多图"+holder.getAdapterPosition());
                    }
                }else {
                    ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(url, "100"), holder.mIvPicVideoIcon);
                }
            } else {
                if (url.contains(".gif")&&!DeviceUtil.isEmulator()) {//是gif类型
                    if(holder.mIvPicVideoIcon.getDrawable()!=null&&holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable){
                            ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).start();
                            if(!animationListPos.contains(parentPosition+"")){
                                animationListPos.add(parentPosition+"");
                            }
                        Logger.e("gif==>start"+holder.getAdapterPosition());
                    }else{
                        //直接新建请求
                        Logger.e("gif==>load"+holder.getAdapterPosition());
                        ImageLoad.loadImagGif(activity,url,holder.mIvPicVideoIcon);
                    }

                }
            }

        }

        @Override
        public void onViewDetachedFromWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Logger.e("PicVideoAdapter==onViewDetachedFromWindow==>" + holder.getAdapterPosition());
            if (holder.getAdapterPosition() <= -1 || holder.getAdapterPosition() >= mPicAndVideoResourceBeans.size()) {
                return;
            }
            String url = mPicAndVideoResourceBeans.get(holder.getAdapterPosition()).getThumbUrl();
            if (url.contains(".gif")&&!DeviceUtil.isEmulator()) {//是gif类型
                if(holder.mIvPicVideoIcon.getDrawable()!=null&&holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable){
                    Logger.e("gif==>stop"+holder.getAdapterPosition());
                    if(animationListPos.contains(parentPosition+"")){
                        animationListPos.remove(parentPosition+"");
                    }
                    ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                }

            }
        }

        @Override
        public int getItemCount() {
            // A null resource list shows an empty grid.
            return mPicAndVideoResourceBeans == null ? 0 : mPicAndVideoResourceBeans.size();
        }

        /**
         * Views are bound by ButterKnife from the inflated tile layout.
         */
        class PicVideoViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ll_video)
            LinearLayout mLlVideo;
            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.card_view)
            CardView mCardView;

            public PicVideoViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 单张图（包括视频的单张缩略图）
     */
    private void showContentSinglePic(VH holder, DynamicResource dynamicResource) {
        ImageView mIvOne = holder.getView(R.id.iv_one);
        mIvOne.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = mIvOne.getLayoutParams();
        int with = dynamicResource.getWidth();
        int heigth = dynamicResource.getHeight();

        //dp
        int maxWidth = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
        int maxHeight = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
        float result;
        if (with > heigth) {
            if (PXUtil.px2dip(with) <= maxWidth) {
                maxWidth = PXUtil.px2dip(with);
            }
            result = PXUtil.dip2px(maxWidth) * 1.0f / dynamicResource.getWidth();
            params.height = (int) (dynamicResource.getHeight() * result);
            params.width = PXUtil.dip2px(maxWidth);
        } else {
            if (PXUtil.px2dip(heigth)<= maxHeight) {
                maxHeight = PXUtil.px2dip(heigth);
            }
            result = PXUtil.dip2px(maxHeight) * 1.0f / dynamicResource.getHeight();
            params.width = (int) (dynamicResource.getWidth() * result);
            params.height = PXUtil.dip2px(maxHeight);
        }
        mIvOne.setLayoutParams(params);
        // On a real device, a thumbnail ending in ".gif" is left for the attach hook. On an
        // emulator, every thumbnail loads as a static image through ChangeUrlWithRule2 with 0.3.
        if (dynamicResource.getThumbUrl().endsWith(".gif")&&!DeviceUtil.isEmulator()) {//是gif类型
        } else {
            ImageLoad.loadImage(activity,  DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule2(dynamicResource.getThumbUrl(),(float) 0.3):dynamicResource.getThumbUrl(), 200, (int) ((200.0 / params.width) * params.height), mIvOne);
        }
        mIvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    List<PicBrowseResource> picBrowse = new ArrayList<>();
                    picBrowse.add(new PicBrowseResource(dynamicResource.getWidth(), dynamicResource.getHeight(), dynamicResource.getUrl()));
                    PicBrowsePopup picBrowsePopup = new PicBrowsePopup(activity, picBrowse, 0);
                    picBrowsePopup.showPopupWindow();
                }
            }
        });
    }

    /**
     * 展示动态音频
     */
    private void setContentAudio(VH holder, DynamicResource dynamicResource) {
        TextView mTvVoiceTime = holder.getView(R.id.tv_voice_time);
        ImageButton mImgBtnPlay = holder.getView(R.id.ib_play);
        holder.getView(R.id.ll_voice).setVisibility(View.VISIBLE);
        mTvVoiceTime.setText(dynamicResource.getDuration() + "''");
        ImageLoad.loadImage(activity, R.drawable.ic_voice_1, (ImageView) holder.getView(R.id.iv_voice_ripple));
        mImgBtnPlay.setOnClickListener(v -> {
            ImageView mIvRipple = holder.getView(R.id.iv_voice_ripple);
            playMedia(mIvRipple, dynamicResource.getUrl());
        });
    }

    /**
     * 气泡中展示动态内容文字
     */
    private void showContentText(VH holder, DynamicBean listBean) {
        TextView mTvContentText = holder.getView(R.id.tv_content_text);
        if (!TextUtils.isEmpty(listBean.getContent())) {
            setContentSpan("@", mTvContentText, listBean);
            mTvContentText.setVisibility(View.VISIBLE);
        } else {
            mTvContentText.setText("");
            mTvContentText.setVisibility(View.GONE);
        }
        mTvContentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.itemClick(holder.getAdapterPosition(), listBean);
            }
        });
    }

    /**
     * 展示动态，评论关注区域
     */
    private void setCommentList(VH holder, DynamicBean listBean) {
        RecyclerView rv_comment = holder.getView(R.id.ry_comment);
        TextView tv_more_comment = holder.getView(R.id.tv_more_comment);
        List<CommentBean> commentBeans = listBean.getCommentList();
        if (commentBeans != null && commentBeans.size() > 0) {
            CommentSimpleAdapter commentSimpleAdapter = new CommentSimpleAdapter(commentBeans, listBean);
            rv_comment.setAdapter(commentSimpleAdapter);

            rv_comment.setVisibility(View.VISIBLE);
            tv_more_comment.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.msgClick(holder.getAdapterPosition(), listBean);
                }
            });
            if(listBean.getCommentNum()>5){
                tv_more_comment.setVisibility(View.VISIBLE);
            }else{
                tv_more_comment.setVisibility(View.GONE);
            }
        } else {
            rv_comment.setVisibility(View.GONE);
            tv_more_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Lists a post's preview comments: each shows the remark, or the nickname when there is no
     * remark, followed by ": ", and the name opens that commenter's profile.
     */
    class CommentSimpleAdapter extends RecyclerView.Adapter<CommentSimpleAdapter.CommentSimpleViewHolder> {
        List<CommentBean> mCommentBeans;
        DynamicBean listBean;

        public CommentSimpleAdapter(List<CommentBean> commentBeans, DynamicBean dynamicBean) {
            mCommentBeans = commentBeans;
            this.listBean = dynamicBean;
        }

        @NonNull
        @Override
        public CommentSimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_simple, parent, false);
            return new CommentSimpleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CommentSimpleViewHolder holder, int position) {
            CommentBean commentBean = mCommentBeans.get(position);
            holder.tv_comment_reply_content.setText(commentBean.content);
            holder.tv_comment_reply_name.setText((TextUtils.isEmpty(commentBean.remark)?commentBean.nickName:commentBean.remark) + ": ");
            holder.tv_comment_reply_name.setOnClickListener(v -> {
                UserInfoActivity.start(activity, commentBean.userId);
            });
        }

        @Override
        public int getItemCount() {
            return mCommentBeans.size();
        }

        class CommentSimpleViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_comment_reply_name)
            TextView tv_comment_reply_name;
            @BindView(R.id.tv_comment_reply_content)
            TextView tv_comment_reply_content;

            public CommentSimpleViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 展示评论数、转发数和点赞
     */
    private void showMsgAndlike(VH holder, DynamicBean listBean) {
        holder.setText(R.id.tv_msg, listBean.getCommentNum() + "");
        holder.setText(R.id.tv_transmit, listBean.getForwardNum() + "");

        TextView tvLike = holder.getView(R.id.tv_like);
        tvLike.setText(listBean.getPraiseNum() + "");
        if (listBean.getIsPraise() == 1) {//已点赞
            tvLike.setSelected(true);
        } else {
            tvLike.setSelected(false);
        }
    }

    /**
     * 展示动态话题
     */
    private void showContentTopic(VH holder, DynamicBean listBean) {
        String topicName = listBean.getTopicName();
        TextView mTvTopic = holder.getView(R.id.tv_topic);
        if (TextUtils.isEmpty(topicName)) {
            mTvTopic.setVisibility(View.GONE);
            mTvTopic.setText("");
        } else {
            mTvTopic.setVisibility(View.VISIBLE);
            mTvTopic.setText("#" + topicName);
            mTvTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailActivity.start(activity, listBean.getTopicId(), topicName);
                }
            });
        }
    }

    /**
     * 更新数据，并填充
     */
    private void showUserData(VH holder, DynamicBean listBean) {
        //用户信息
        ImageLoad.loadImageCircle(activity, DeviceUtil.isEmulator()? ChangeImgUrlRule.ChangeUrlWithRule(listBean.getThumbIconUrl(),"50"):listBean.getThumbIconUrl(), (ImageView) holder.getView(R.id.iv_user_portrait));
        holder.setText(R.id.tv_name, TextUtils.isEmpty(listBean.getRemark())? listBean.getNickName() : listBean.getRemark());
        ImageLoad.loadImage(activity, listBean.getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman, (ImageView) holder.getView(R.id.iv_sex));
        holder.setText(R.id.tv_time, TimeUtils.formatRelative(activity, listBean.getCreateTime()));
        if(listBean.getIsMember()==1&&listBean.getVip()>0){
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity,"vip_leavel_"+listBean.getVip()),(ImageView) holder.getView(R.id.iv_vip));
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.iv_vip).setVisibility(View.GONE);
        }
    }


    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public int getLayoutId(int type) {
        switch (type) {
            case VIEW_TYPE_NEARBY_PEOPLE:
                return R.layout.item_square_new_nearby_people;
            case VIEW_TYPE_TOPIC_LIST:
                return R.layout.item_square_new_topic_list;
            case VIEW_TYPE_TOPIC_DETAIL:
                return R.layout.topic_del_top_item;
            case VIEW_TYPE_OTHER:
                return R.layout.item_square_new;
            default:
                return -1;
        }
    }

    /**
     * Receives the clicks this adapter forwards, each with the row's current adapter position and
     * its post. The nearby callbacks instead receive the tapped person and that tile's position.
     */
    public interface OnClickListener {
        void itemClick(int position, DynamicBean listBean);

        //查看根动态
        void itemRootClick(int position, DynamicBean listBean);

        void ActiveClick(int position, DynamicBean listBean);

        void portraitClick(int position, DynamicBean listBean);

        void forwardClick(int position, DynamicBean listBean);

        void msgClick(int position, DynamicBean listBean);

        void likeClick(int position, DynamicBean listBean);

        void elseClick(int position, DynamicBean listBean);

        void previewPic(BasePopupView basePopupView, int position);

        void friendItemClick(int position, PeopleNearbyBean.DataBean listBean);

        void friendAddClick(int position, PeopleNearbyBean.DataBean listBean);
    }

    /**
     * Horizontal list of nearby people that reads mPeopleNearby directly. showNearbyPeople creates
     * it only when that list is non-empty, which keeps getItemCount from seeing null.
     */
    class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {

        @NonNull
        @Override
        public NearbyAdapter.NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_nearby, parent, false);
            return new NearbyAdapter.NearbyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NearbyViewHolder holder, int position) {
            PeopleNearbyBean.DataBean listBean = mPeopleNearby.get(position);
            String thumbIconUrl = listBean.getThumbIconUrl();
            int sex = listBean.getSex();
            String nickName = listBean.getNickName();
            double distance = listBean.getDistance();

            // Distances above 1 show whole kilometres, truncated (2.7 gives "2 km"). Smaller
            // values become metres through BigDecimal built from the decimal string, so 0.123
            // multiplies exactly to 123.
            if (distance > 1) {
                holder.mTvDistance.setText((int) distance + " km");
            } else {
                long abs = Math.round(new BigDecimal(String.valueOf(distance)).multiply(new BigDecimal("1000")).doubleValue());
                holder.mTvDistance.setText(abs + " m");
            }

            // A null icon URL or an empty nickname skips that field, so a recycled tile keeps its
            // previous icon or name.
            if (thumbIconUrl != null) {
                ImageLoad.loadImageCircle(activity, thumbIconUrl, holder.mIvIcon);
            }

            if (sex == 1) {
                ImageLoad.loadImage(activity, R.mipmap.ic_sex_man, holder.mIvSex);
            } else {
                ImageLoad.loadImage(activity, R.mipmap.ic_sex_woman, holder.mIvSex);
            }

            if (!TextUtils.isEmpty(nickName)) {
                holder.mTvName.setText(nickName);
            }
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    // The reported position is the one captured at bind time.
                    mListener.friendItemClick(position, listBean);
                }
            });
            holder.mTvAddFriend.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.friendAddClick(position, mPeopleNearby.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPeopleNearby.size();
        }

        class NearbyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_add_friend)
            TextView mTvAddFriend;
            @BindView(R.id.tv_distance)
            TextView mTvDistance;

            public NearbyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
