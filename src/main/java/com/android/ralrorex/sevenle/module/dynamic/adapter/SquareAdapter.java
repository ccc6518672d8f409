/*
 * Turns a list of feed posts into RecyclerView rows. For every position getItemViewType reports
 * VIEW_TYPE_OTHER, so bind sends each post to showContent, which first hides every optional
 * section of the recycled item_square view. It then shows a topic header, a topic strip, a
 * nearby-people strip or a user's post, with its linked text, voice clip, single image or
 * three-column grid, repost block and comment preview. Taps go to the OnClickListener set through
 * setListener, while name spans, image previews and activity links open screens directly. All rows
 * share one MediaPlayer, guarded by mCanPlayVideo and playPos. GIF thumbnails are started and
 * stopped as rows and grid cells attach and detach, and a row attached within five items of the
 * end posts DyLoadMoreEvent.
 */
package com.android.ralrorex.sevenle.module.dynamic.adapter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.android.ralrorex.sevenle.network.bean.DynamicRootPostBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.PicBrowseResource;
import com.android.ralrorex.sevenle.network.bean.TopicDetailBean;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.PicBrowsePopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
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
import com.module.uiframe.adapter.QuickListAdapterNew;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each constructor hands its item list both to the base class and to mSquareList. getItemCount and
 * the attach and detach hooks index mSquareList, while bind indexes the list it is passed, so both
 * must hold the same posts.
 */
public class SquareAdapter extends QuickListAdapterNew<DynamicBean> {
    
    private static final String TAG = "SquareAdapter";
    
    /**
     * Row kinds mapped by getLayoutId: VIEW_TYPE_ACTIVE to item_voice_active and VIEW_TYPE_OTHER
     * to item_square. getItemViewType reports only VIEW_TYPE_OTHER.
     */
    public static final int VIEW_TYPE_ACTIVE = 1;
    public static final int VIEW_TYPE_OTHER = 999;
    
    /**
     * The same list object passed to the base class by the constructors; refresh swaps only this
     * reference. The attach and detach hooks check the adapter position against its size before
     * indexing.
     */
    private List<DynamicBean> mSquareList = new ArrayList<>();
    /**
     * People shown by NearbyAdapter. The nested adapter reads this field on every bind and count,
     * so a list swapped in by refresh is seen on the next layout pass. Rows build the strip only
     * when this list is non-null and non-empty.
     */
    public List<PeopleNearbyBean.DataBean> mPeopleNearby;
    /**
     * Last grid adapter that showContent created for a post's own media. Each bind replaces it, so
     * it refers only to the most recently bound grid.
     */
    private PicVideoAdapter mPicVideoAdapter;
    /**
     * Last grid adapter created for a repost's media; it is built with type 2.
     */
    private PicVideoAdapter mPicVideoAdapter2;
    /**
     * Rebuilt at the start of every showContent call with those of the post's resources whose URL
     * does not end in .amr. The grid adapter keeps the list object it was given, so a later
     * reassignment does not change rows already bound.
     */
    private List<DynamicResource> resourcePicVideo;
    /**
     * Voice clip chosen by the last play tap on a post: the first resource whose URL ends in .amr.
     */
    private DynamicResource mResourceVoice;
    /**
     * Voice clip chosen by the last play tap on a repost: the last .amr resource of the root post,
     * because that search loop does not break.
     */
    private DynamicResource mResourceVoiceRoot;
    /**
     * Rebuilt on each showContent call with the root post's non-.amr resources; they are copied
     * into fresh DynamicResource objects before they reach the grid.
     */
    private List<DynamicResource> resourcePicVideoRoot;
    
    /**
     * One player shared by every row. Each play tap releases the previous instance before creating
     * a new one, so at most one clip is loaded at a time.
     */
    public MediaPlayer mediaPlayer;
    /**
     * True while no clip is preparing or playing. A play tap sets it to false, and completion or a
     * failed setup sets it back to true. The prepared callback starts playback only while it is
     * still false, and the repost play button ignores taps while it is false.
     */
    public boolean mCanPlayVideo = true;
    
    /**
     * Replaced by setNearByList each time a nearby row is bound.
     */
    public NearbyAdapter mNearbyAdapter;
    /**
     * Topics passed unchanged to DynamicTopicAdapter for the horizontal strip. Rows flagged
     * isTopicItem show the strip only when this list is non-empty.
     */
    public List<TopicListBean.DataBean> mTopicListBean;
    /**
     * Replaced each time a topic row is bound.
     */
    DynamicTopicAdapter mDynamicTopicAdapter;
    /**
     * 自定义的点击监听
     */
    private OnClickListener mListener;
    
    /**
     * Value from the constructor; it defaults to 0 with the two shorter constructors. It is
     * forwarded in each DyLoadMoreEvent, and the value 4 turns position 0 into the topic header
     * row.
     */
    private int type;
    
    public void setListener(OnClickListener listener) {
        mListener = listener;
    }
    
    /**
     * Adapter positions of rows whose GIF was started, stored as decimal strings such as "7". Each
     * add is preceded by a contains check, so a position appears at most once, and the stop and
     * detach paths remove it.
     */
    public List<String> animationListPos = new ArrayList<>();//有动画的单个item位置
    
    /**
     * The four constructors differ only in which of mPeopleNearby, type and mTopicListBean they
     * set. Fields that are not given stay null or 0.
     */
    public SquareAdapter(AppCompatActivity activity, List<DynamicBean> mItems) {
        super(activity, mItems);
        this.mSquareList = mItems;
    }
    
    public SquareAdapter(AppCompatActivity activity, List<DynamicBean> mItems, List<PeopleNearbyBean.DataBean> mPeopleNearby) {
        super(activity, mItems);
        this.mSquareList = mItems;
        this.mPeopleNearby = mPeopleNearby;
    }
    
    public SquareAdapter(AppCompatActivity activity, List<DynamicBean> mints, List<PeopleNearbyBean.DataBean> mPeopleNearby, int type) {
        super(activity, mints);
        this.mSquareList = mints;
        this.mPeopleNearby = mPeopleNearby;
        this.type = type;
    }
    
    public SquareAdapter(AppCompatActivity activity, List<DynamicBean> mints, List<PeopleNearbyBean.DataBean> mPeopleNearby, int type, List<TopicListBean.DataBean> mTopicListBean) {
        super(activity, mints);
        this.mSquareList = mints;
        this.mPeopleNearby = mPeopleNearby;
        this.mTopicListBean = mTopicListBean;
        this.type = type;
    }
    
    /**
     * Request settings for GIF thumbnails loaded on attach. The loading image serves as
     * placeholder and as error image, and both memory and disk caching are off, so nothing from an
     * earlier load is reused.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_banner_loading).error(R.mipmap.ic_banner_loading).skipMemoryCache(true).priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.NONE);
    
    /**
     * Holder creation needs no extra setup; all binding happens in bind.
     */
    @Override
    public void doInitCustomerViews(VH viewHolder) {
    }
    
    public boolean canLoadMore = false;
    
    /**
     * Frees image memory for a recycled row. The views are tried in a fixed order, and because the
     * chain is else-if only the first view the layout contains is cleared: a layout holding both
     * iv_one and iv_one_root has only iv_one cleared.
     */
    @Override
    public void onViewRecycled2(@NonNull VH holder) {
        if (holder.getView(R.id.iv_one) != null) {
            Logger.d("SquareAdapter==>onViewRecycled2==>iv_one");
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_one));
        } else if (holder.getView(R.id.iv_one_root) != null) {
            Logger.d("SquareAdapter==>onViewRecycled2==>iv_one_root");
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_one_root));
        } else if (holder.getView(R.id.iv_icon) != null) {
            
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_icon));
        } else if (holder.getView(R.id.iv_active_icon) != null) {
            
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_active_icon));
        } else if (holder.getView(R.id.iv_active_icon_root) != null) {
            
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_active_icon_root));
        } else if (holder.getView(R.id.iv_user_portrait) != null) {
            
            ImageLoad.clearMemoryCache(activity, (ImageView) holder.getView(R.id.iv_user_portrait));
        }
    }
    
    
    @Override
    public int getLayoutId(int viewType) {
        // Unknown view types fall through to -1.
        switch (viewType) {
            case VIEW_TYPE_ACTIVE:
                return R.layout.item_voice_active;
            case VIEW_TYPE_OTHER:
                return R.layout.item_square;
            default:
        }
        
        return -1;
    }
    
    
    /**
     * Replaces the post and nearby-people lists and redraws every row. The topic list and type
     * keep their values.
     */
    public void refresh(List<DynamicBean> squareList, List<PeopleNearbyBean.DataBean> peopleNearby) {
        mSquareList = squareList;
        mPeopleNearby = peopleNearby;
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_OTHER;
    }
    
    @Override
    public void bind(VH viewHolder, List<DynamicBean> items, int position) {
        DynamicBean listBean = items.get(position);
        if (listBean == null) {
            return;
        }
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ACTIVE:
                showActive(viewHolder, listBean);
                break;
            case VIEW_TYPE_OTHER:
                showContent(viewHolder, listBean);
                break;
            default:
        }
    }
    
    /**
     * Adapter position of the row whose voice clip was started last, or -1 before any start. A
     * play tap on another row while a clip is active stops the player and calls notifyItemChanged
     * on this position to reset that row.
     */
    int playPos = -1;
    
    /**
     * Chooses how GIF thumbnails are handled. When true, they are loaded as still images or their
     * running GifDrawable is stopped; when false, they are loaded animated or started.
     */
    public boolean stopAnimation = false;//true静态图,false动图
    
    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        Logger.d("onViewAttachedToWindow==>" + holder.getLayoutPosition());
        // getAdapterPosition is -1 when the holder has no position, and the size bound guards
        // against a list that shrank after layout.
        if (mSquareList != null && mSquareList.size() > 0 && holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mSquareList.size()) {
            if (mSquareList.size() - holder.getAdapterPosition() < 5) {
                EventBus.getDefault().post(new DyLoadMoreEvent(type));
            }
            final List<DynamicResource> resources = mSquareList.get(holder.getAdapterPosition()).getResourceList();
            // Only a post with exactly one resource that is not an activity card (type 3) uses
            // iv_one. Posts with several resources handle their GIFs in PicVideoAdapter.
            if (resources != null && resources.size() == 1 && resources.get(0).getResourceType() != 3) {
                // A URL containing ".gif" anywhere counts as a GIF. On an emulator GIFs are
                // skipped here, and showContent loads a resized still instead.
                if (!TextUtils.isEmpty(resources.get(0).getThumbUrl()) && resources.get(0).getThumbUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                    
                    String thumbUrl = resources.get(0).getThumbUrl();
                    final ImageView imageView = (ImageView) holder.getView(R.id.iv_one);
                    // Still mode goes through ImageLoad.loadImage rather than an animated Glide
                    // request.
                    if (stopAnimation) {
                        ImageLoad.loadImage(activity, thumbUrl, imageView);
                    } else {
                        //   立即播放gif动图，设置以下：
                        if (!animationListPos.contains("" + holder.getAdapterPosition()))
                            animationListPos.add("" + holder.getAdapterPosition());
                        // Animated mode records the row position and then requests the GIF with
                        // options.
                        Glide.with(activity).asGif().apply(options).load(thumbUrl).into(imageView);
                    }
                }
            }
            
            // The repost's single image goes into iv_one_root under the same rules. Here, still
            // mode also drops the position from animationListPos.
            if (mSquareList.get(holder.getAdapterPosition()).getRootPost() != null) {
                final List<DynamicResource> rootResource = mSquareList.get(holder.getAdapterPosition()).getRootPost().getResourceList();
                if (rootResource != null && rootResource.size() == 1 && rootResource.get(0).getResourceType() != 3) {
                    if (!TextUtils.isEmpty(rootResource.get(0).getThumbUrl()) && rootResource.get(0).getThumbUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                        final ImageView imageViewRoot = (ImageView) holder.getView(R.id.iv_one_root);
                        String thumbUrl = rootResource.get(0).getThumbUrl();
                        if (stopAnimation) {
                            if (animationListPos.contains("" + holder.getAdapterPosition()))
                                animationListPos.remove("" + holder.getAdapterPosition());
                            ImageLoad.loadImage(activity, rootResource.get(0).getThumbUrl(), imageViewRoot);
                        } else {
                            //   立即播放gif动图，设置以下：
                            if (!animationListPos.contains("" + holder.getAdapterPosition()))
                                animationListPos.add("" + holder.getAdapterPosition());
                            Glide.with(activity).asGif().apply(options).load(thumbUrl).into(imageViewRoot);
                        }
                    }
                }
            }
            
            
        }
    }
    
    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        Logger.d("onViewDetachedFromWindow==>" + holder.getAdapterPosition());
        if (mSquareList != null && mSquareList.size() > 0 && holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mSquareList.size()) {
            List<DynamicResource> resources = mSquareList.get(holder.getAdapterPosition()).getResourceList();
            if (resources != null && resources.size() == 1 && resources.get(0).getResourceType() != 3) {
                if (!TextUtils.isEmpty(resources.get(0).getThumbUrl()) && resources.get(0).getThumbUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                    final ImageView imageView = (ImageView) holder.getView(R.id.iv_one);
                    if (imageView.getDrawable() != null && imageView.getDrawable() instanceof GifDrawable) {
                        ((GifDrawable) imageView.getDrawable()).stop();
                        if (animationListPos.contains("" + holder.getAdapterPosition()))
                            animationListPos.remove("" + holder.getAdapterPosition());
                    }
                }
            }
            
            if (mSquareList.get(holder.getAdapterPosition()).getRootPost() != null) {
                List<DynamicResource> rootResource = mSquareList.get(holder.getAdapterPosition()).getRootPost().getResourceList();
                if (rootResource != null && rootResource.size() == 1 && rootResource.get(0).getResourceType() != 3) {
                    if (!TextUtils.isEmpty(rootResource.get(0).getThumbUrl()) && rootResource.get(0).getThumbUrl().contains(".gif") && !DeviceUtil.isEmulator()) {
                        final ImageView imageViewRoot = (ImageView) holder.getView(R.id.iv_one_root);
                        String thumbUrl = rootResource.get(0).getThumbUrl();
                        if (imageViewRoot.getDrawable() != null && imageViewRoot.getDrawable() instanceof GifDrawable) {
                            ((GifDrawable) imageViewRoot.getDrawable()).stop();
                            if (animationListPos.contains("" + holder.getAdapterPosition()))
                                animationListPos.remove("" + holder.getAdapterPosition());
                        }
                    }
                }
            }
            
            
        }
    }
    
    /**
     * Binds an activity card row: linked text, then the title, description and icon of the first
     * resource, user data, counters, the comment preview, an optional nearby strip and the click
     * handlers. The post must have at least one resource, since the first one is read without a
     * check.
     */
    private void showActive(VH holder, final DynamicBean listBean) {
        TextView contentTv = ((TextView) holder.getView(R.id.tv_content_text));
        if (!TextUtils.isEmpty(listBean.getContent())) {
            setContentSpan("@", contentTv, listBean);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setText("");
            contentTv.setVisibility(View.GONE);
        }
        final DynamicResource resource = listBean.getResourceList().get(0);
        holder.setText(R.id.tv_active_title, resource.getTitle());
        holder.setText(R.id.tv_active_content, resource.getDescription());
        ImageLoad.loadImage(activity, resource.getThumbUrl(), (ImageView) holder.getView(R.id.iv_active_icon));
        
        // On tap, builds the activity link with a query holding the current time in seconds and
        // the URL-encoded, encrypted JSON of the user id and login token. The link is written back
        // into the resource only if it does not yet contain "?signature=", so repeated taps do not
        // append a second query. ActiveClick then receives the updated post.
        holder.getView(R.id.ll_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    JsonObject json = new JsonObject();
                    json.addProperty("userId", "" + UserCache.userId);
                    json.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                    // Milliseconds divided by 1000 give whole seconds, so 1234567 ms becomes 1234.
                    // The same value goes to the encryption and into the query.
                    long time = (new Date()).getTime() / 1000;
                    String encodeDate = null;
                    encodeDate = AESEncoder.encrypt(time, json.toString());
                    String url = resource.getLink() + "?signature=" + time + "&data=" + URLEncoder.encode(encodeDate);
                    if (listBean.getResourceList().get(0).getLink() == null || !listBean.getResourceList().get(0).getLink().contains("?signature=")) {
                        listBean.getResourceList().get(0).setLink(url);
                    }
                    mListener.ActiveClick(holder.getAdapterPosition(), listBean);
                }
            }
        });
        showUserData(holder, listBean);
        showMsgAndlike(holder, listBean);
        setCommentList(holder, listBean);
        // 是否为附近朋友item
        if (listBean.isNearbyItem()) {
            if (mPeopleNearby != null && mPeopleNearby.size() > 0) {
                setNearByList(holder, listBean);
            }
        }
        setOnclick(holder, listBean);
    }
    
    /**
     * Each handler reads holder.getAdapterPosition at tap time, so the reported position follows
     * moves made after binding. Row taps are ignored on nearby rows, whose cards report through
     * friendItemClick instead.
     */
    private void setOnclick(VH holder, final DynamicBean listBean) {
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null && !listBean.isNearbyItem()) {
                mListener.itemClick(holder.getAdapterPosition(), listBean);
            }
        });
        holder.getView(R.id.iv_user_portrait).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.portraitClick(holder.getAdapterPosition(), listBean);
            }
        });
        holder.getView(R.id.tv_msg).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.msgClick(holder.getAdapterPosition(), listBean);
            }
        });
        holder.getView(R.id.tv_transmit).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.forwardClick(holder.getAdapterPosition(), listBean);
            }
        });
        holder.getView(R.id.tv_like).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.likeClick(holder.getAdapterPosition(), listBean);
            }
        });
        holder.getView(R.id.iv_more).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.elseClick(holder.getAdapterPosition(), listBean);
            }
        });
    }
    
    /**
     * 自定义监听
     */
    public interface OnClickListener {
        
        void itemClick(int position, DynamicBean listBean);
        
        /**
         * Taps on the reposted block: its text, its grid, or the block itself.
         */
        void itemRootClick(int position, DynamicBean listBean);
        
        /**
         * Called from showActive after the activity link has been signed.
         */
        void ActiveClick(int position, DynamicBean listBean);
        
        void portraitClick(int position, DynamicBean listBean);
        
        void msgClick(int position, DynamicBean listBean);
        
        void forwardClick(int position, DynamicBean listBean);
        
        void likeClick(int position, DynamicBean listBean);
        
        void elseClick(int position, DynamicBean listBean);
        
        void previewPic(BasePopupView basePopupView, int pos);
        
        void friendItemClick(int position, PeopleNearbyBean.DataBean mBean);
        
        void friendAddClick(int position, PeopleNearbyBean.DataBean mBean);
        
    }
    
    /**
     * Binds a standard row. Every optional section is hidden first, because the holder is recycled
     * and would otherwise keep the previous post's state. One of four shapes is then chosen: the
     * topic header (type 4 at position 0, which returns early), a topic strip, a nearby strip, or
     * a user's post. After that come the topic tag, VIP badge, media, text, repost block, comment
     * preview and click handlers, in that order.
     */
    private void showContent(final VH holder, final DynamicBean listBean) {
        final LinearLayout voiceLayout = (LinearLayout) holder.getView(R.id.ll_voice);
        LinearLayout topicLayout = (LinearLayout) holder.getView(R.id.ll_topic);
        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_pic_video);
        holder.getView(R.id.ll_active).setVisibility(View.GONE);
        voiceLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);
        ImageView ivOneRoot = (ImageView) holder.getView(R.id.iv_one_root);
        ImageView ivOne = ((ImageView) holder.getView(R.id.iv_one));
        ivOneRoot.setVisibility(View.GONE);
        ivOne.setVisibility(View.GONE);
        holder.getView(R.id.rv_topic).setVisibility(View.GONE);
        
        final TextView likeTv = (TextView) holder.getView(R.id.tv_like);
        
        // The header replaces the whole row: the post, strip and repost sections are hidden, and
        // no click handler is set, because the method returns before that code.
        if (holder.getAdapterPosition() == 0 && type == 4) {
            topicLayout.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_item_1).setVisibility(View.GONE);
            holder.getView(R.id.ll_item_2).setVisibility(View.GONE);
            holder.getView(R.id.ll_root).setVisibility(View.GONE);
            setTopicDeltail(holder, listBean.getTopicDetailBean());
            return;
        }
        // 是否为话题item
        if (listBean.isTopicItem()) {
            holder.getView(R.id.ll_item_1).setVisibility(View.GONE);
            holder.getView(R.id.ll_item_2).setVisibility(View.GONE);
            if (mTopicListBean != null && mTopicListBean.size() > 0) {
                setTopicList(holder, listBean);
            } else {
                holder.getView(R.id.rv_topic).setVisibility(View.GONE);
            }
        } else if (listBean.isNearbyItem()) {
            // 是否为附近朋友item
            holder.getView(R.id.ll_item_1).setVisibility(View.GONE);
            if (mPeopleNearby != null && mPeopleNearby.size() > 0) {
                setNearByList(holder, listBean);
            } else {
                holder.getView(R.id.ll_item_2).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.ll_item_1).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_item_2).setVisibility(View.GONE);
            showUserData(holder, listBean);
            showMsgAndlike(holder, listBean);
        }
        // A non-empty topic name shows as "#name" and opens that topic's detail screen; an empty
        // one hides and clears the tag so a recycled view shows nothing.
        final String topicName = listBean.getTopicName();
        TextView topic = (TextView) holder.getView(R.id.tv_topic);
        if (TextUtils.isEmpty(topicName)) {
            topic.setVisibility(View.GONE);
            topic.setText("");
        } else {
            topic.setVisibility(View.VISIBLE);
            topic.setText("#" + topicName);
            topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TopicDetailActivity.start(activity,listBean.getTopicId(),topicName);
                }
            });
        }
        
        // The badge drawable is looked up by name from the VIP level, so level 3 needs a drawable
        // named vip_leavel_3. It shows only when the member flag is 1 and the level is above 0.
        if (listBean.getIsMember() == 1 && listBean.getVip() > 0) {
            
            ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "vip_leavel_" + listBean.getVip()), (ImageView) holder.getView(R.id.iv_vip));
            holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_vip).setVisibility(View.GONE);
        }
        
        final List<DynamicResource> resourceList = listBean.getResourceList();
        resourcePicVideo = new ArrayList<>();
        TextView voiceTime = ((TextView) holder.getView(R.id.tv_voice_time));
        //语音播放
        ImageButton voicePlay = (ImageButton) holder.getView(R.id.ib_play);
        
        // Resources are split by kind. An activity resource (type 3) first shows the activity card
        // and leaves resourcePicVideo empty. Otherwise, URLs ending in .amr are voice clips and
        // all others go to resourcePicVideo. For [a.jpg, b.amr, c.jpg] the list gets a and c, 3 >
        // 2 reveals the voice bar, and a duration of 12 shows as 12''. Every resource needs a
        // non-null URL here.
        if (resourceList != null && !resourceList.isEmpty()) {
            if (resourceList.get(0).getResourceType() == 3) {
                holder.getView(R.id.ll_active).setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                setActiveData(holder, resourceList.get(0));
            } else {
                for (int i = 0; i < resourceList.size(); i++) {
                    if (!resourceList.get(i).getUrl().endsWith(".amr")) {
                        resourcePicVideo.add(resourceList.get(i));
                    }
                }
                if (resourceList.size() > resourcePicVideo.size()) {
                    for (int i = 0; i < resourceList.size(); i++) {
                        if (resourceList.get(i).getUrl().endsWith(".amr")) {
                            voiceLayout.setVisibility(View.VISIBLE);
                            voiceTime.setText(resourceList.get(i).getDuration() + "''");
                            ImageLoad.loadImage(activity, R.drawable.ic_voice_1, (ImageView) holder.getView(R.id.iv_voice_ripple));
                        }
                    }
                } else {
                    voiceLayout.setVisibility(View.GONE);
                }
            }
        } else {
            voiceLayout.setVisibility(View.GONE);
        }
        
        // Play handler for the post's own voice clip. If another clip is active, the player is
        // stopped and the row at playPos is rebound so its ripple icon resets. The first .amr
        // resource then becomes mResourceVoice, the old player is released, and a new one prepares
        // the clip asynchronously.
        voicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mCanPlayVideo) { //播放其他语音
                    if (playPos != -1 && mediaPlayer != null) {
                        mediaPlayer.stop();
                        notifyItemChanged(playPos);
                    }
                }
                for (int i = 0; i < resourceList.size(); i++) {
                    if (resourceList.get(i).getUrl().endsWith(".amr")) {
                        mResourceVoice = resourceList.get(i);
                        break;
                    }
                }
                if (mResourceVoice != null) {
                    mCanPlayVideo = false;
                    // Recorded before preparing, so a later tap on another row knows which row to
                    // reset.
                    playPos = holder.getAdapterPosition();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(activity, Uri.parse(mResourceVoice.getUrl()));
                        // The clip is fetched off the main thread; it plays once ready unless
                        // playback was stopped meanwhile.
                        mediaPlayer.setOnPreparedListener(mp -> {
                            if (mCanPlayVideo) return;
                            mp.start();
                            // The ripple shows ic_voice_2 while playing and returns to ic_voice_1
                            // on completion.
                            ImageLoad.loadImage(activity, R.drawable.ic_voice_2, (ImageView) holder.getView(R.id.iv_voice_ripple));
                        });
                        mediaPlayer.prepareAsync();
                        // Completion frees the flag, so the next tap starts without stopping
                        // anything first.
                        mediaPlayer.setOnCompletionListener(mp -> {
                            mCanPlayVideo = true;
                            ImageLoad.loadImage(activity, R.drawable.ic_voice_1, (ImageView) holder.getView(R.id.iv_voice_ripple));
                        });
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCanPlayVideo = true;
                    }
                }
            }
        });
        
        
        // Text with linked @names is shown when present. Empty text hides the view and clears it,
        // so a recycled view shows nothing.
        TextView contentTv = ((TextView) holder.getView(R.id.tv_content_text));
        if (!TextUtils.isEmpty(listBean.getContent())) {
            setContentSpan("@", contentTv, listBean);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setText("");
            contentTv.setVisibility(View.GONE);
        }
        // Taps on the text report itemClick; linked names carry their own TextClick span, added by
        // setContentSpan.
        contentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.itemClick(holder.getAdapterPosition(), listBean);
            }
        });
        
        // A copy of this bind's resourcePicVideo, captured by the single-image click handler.
        List<DynamicResource> resourcePicVideoAll = new ArrayList<>();
        List<DynamicResource> Pics = listBean.getResourceList();
        if (Pics == null) {
            Pics = new ArrayList<>();
        }
        resourcePicVideoAll.addAll(resourcePicVideo);
        
        if (resourcePicVideoAll.size() > 0) {
            //动态播放gif图
            if (resourcePicVideoAll.size() == 1 && resourcePicVideoAll.get(0).getResourceType() != 3) {
                ivOne.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                DynamicResource mResourcePic = resourcePicVideoAll.get(0);
                ViewGroup.LayoutParams params = ivOne.getLayoutParams();
                float h;
                float w;
                
                int width = mResourcePic.getWidth();
                int height = mResourcePic.getHeight();
                // Both caps come from the screen width, so tall images are also limited by half
                // the width.
                int wdipMax = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                int hdipMax = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                if (width > height) {
                    w = PXUtil.px2dip((float) width) > wdipMax ? wdipMax : PXUtil.px2dip((float) width);
                    h = PXUtil.dip2px(w) * 1.0f / mResourcePic.getWidth() * mResourcePic.getHeight();
                    params.width = PXUtil.dip2px(w);
                    params.height = (int) h;
                } else {
                    h = PXUtil.px2dip((float) height) > hdipMax ? hdipMax : PXUtil.px2dip((float) height);
                    w = PXUtil.dip2px(h) * 1.0f / mResourcePic.getHeight() * mResourcePic.getWidth();
                    params.width = (int) w;
                    params.height = PXUtil.dip2px(h);
                }
                
                ivOne.setLayoutParams(params);
                String thumbUrl = mResourcePic.getThumbUrl();
                // GIFs on a real device are not loaded here; onViewAttachedToWindow loads them. In
                // still mode, a GifDrawable already in the view is stopped and its position
                // dropped.
                if (thumbUrl.contains(".gif") && !DeviceUtil.isEmulator()) {
                    if (stopAnimation) {
                        if (ivOne.getDrawable() != null && ivOne.getDrawable() instanceof GifDrawable) {
                            ((GifDrawable) ivOne.getDrawable()).stop();
                            if (animationListPos.contains("" + holder.getAdapterPosition()))
                                animationListPos.remove("" + holder.getAdapterPosition());
                            Logger.e("stopAnimation==>gif==>单图" + holder.getAdapterPosition());
                        }
                    }
                } else {
                    // On an emulator the still is requested 200 px wide, with the height scaled
                    // from the layout: 540x360 gives 200.0 / 540 * 360 = 133 px.
                    if (DeviceUtil.isEmulator()) {
                        ImageLoad.loadImage(activity, mResourcePic.getThumbUrl(), 200, (int) (200.0 / params.width * params.height), ivOne);
                    } else {
                        ImageLoad.loadImage(activity, mResourcePic.getThumbUrl(), ivOne);
                    }
                }
                
                //单张图片 点击预览
                ivOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            List<PicBrowseResource> pic = new ArrayList<>();
                            for (int i = 0; i < resourcePicVideoAll.size(); i++) {
                                pic.add(new PicBrowseResource(resourcePicVideoAll.get(i).getWidth(),
                                        resourcePicVideoAll.get(i).getHeight(), resourcePicVideoAll.get(i).getUrl()));
                            }
                            
                            new PicBrowsePopup(activity, pic, 0).showPopupWindow();
                        }
                    }
                });
                
            } else {
                // Two or more resources go into a three-column grid with its own adapter. The
                // adapter is given this row's position so GIF tracking can use it.
                recyclerView.setVisibility(View.VISIBLE);
                mPicVideoAdapter = new PicVideoAdapter(resourcePicVideo, holder.getAdapterPosition());
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                recyclerView.setAdapter(mPicVideoAdapter);
                // Tells taps from long presses using the shared timeDown and isLongClick fields.
                // Down at 1000 ms and up at 1400 ms is 400 ms, not above 500, so itemClick fires;
                // an up at 1600 ms counts as long and nothing is reported. Returning false lets
                // the grid and its cells still handle the events.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (view.getId() != 0) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    timeDown = System.currentTimeMillis();
                                    isLongClick = false;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    break;
                                case MotionEvent.ACTION_UP:
                                    timeMove = System.currentTimeMillis();
                                    if (timeMove - timeDown > 500L) {
                                        isLongClick = true;
                                    }
                                    if (!isLongClick) {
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
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        
        // The forward button is reset to visible because the deleted-repost branch below hides it.
        holder.getView(R.id.tv_transmit).setVisibility(View.VISIBLE);
        final LinearLayout rootLayout = (LinearLayout) holder.getView(R.id.ll_root);
        final LinearLayout rootVoiceLayout = (LinearLayout) holder.getView(R.id.ll_root_voice);
        final TextView rootTv = (TextView) holder.getView(R.id.tv_root_content);
        final TextView rootVoiceTime = ((TextView) holder.getView(R.id.tv_root_voice_time));
        ImageButton voiceRootPlay = (ImageButton) holder.getView(R.id.ib_root_play);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_root_voice_ripple);
        RecyclerView rootRecyclerView = (RecyclerView) holder.getView(R.id.rv_root_pic_video);
        // The repost sections are reset before the root post decides which of them to show.
        holder.getView(R.id.ll_active_root).setVisibility(View.GONE);
        rootVoiceLayout.setVisibility(View.GONE);
        rootRecyclerView.setVisibility(View.GONE);
        DynamicRootPostBean rootPost = listBean.getRootPost();
        
        //转发的动态已被删除
        if (listBean.getRootId() != 0 && rootPost == null) {
            rootLayout.setVisibility(View.VISIBLE);
            rootVoiceLayout.setVisibility(View.GONE);
            rootRecyclerView.setVisibility(View.GONE);
            rootTv.setVisibility(View.VISIBLE);
            rootTv.setText("抱歉,此动态已被作者删除");
            holder.getView(R.id.tv_transmit).setVisibility(View.GONE);
            
            //转发的动态未删除
        } else if (rootPost != null && rootPost.getContent() != null) {
            rootLayout.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_active_root).setVisibility(View.GONE);
            rootVoiceLayout.setVisibility(View.GONE);
            rootRecyclerView.setVisibility(View.GONE);
            
            String rootName = rootPost.getNickName();
            String rootContent = rootPost.getContent();
            String rootContentWithName = null;
            if (!TextUtils.isEmpty(rootContent)) {
                rootContentWithName = "@" + rootName + "" + ":" + rootContent;
            } else {
                rootContentWithName = "@" + rootName + "" + ":";
            }
            DynamicBean dynamicBean = new DynamicBean();
            dynamicBean.setContent(rootContentWithName);
            dynamicBean.setNickName(listBean.getNickName());
            dynamicBean.setUserId(listBean.getUserId());
            dynamicBean.setAtMap(listBean.getAtMap());
            dynamicBean.setForwardMap(listBean.getForwardMap());
            setContentSpan("@", rootTv, dynamicBean);
            
            rootTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.itemRootClick(holder.getAdapterPosition(), listBean);
                }
            });
            
            // Root resources are split the same way as the post's own, except that no ripple image
            // is loaded for the root voice bar.
            final List<DynamicResource> resourceRootList = rootPost.getResourceList();
            resourcePicVideoRoot = new ArrayList<>();
            if (resourceRootList != null && resourceRootList.size() > 0) {
                
                //如果根动态为活动
                if (resourceRootList.get(0).getResourceType() == 3) {
                    holder.getView(R.id.ll_active_root).setVisibility(View.VISIBLE);
                    rootVoiceLayout.setVisibility(View.GONE);
                    rootRecyclerView.setVisibility(View.GONE);
                    setActiveDataRoot(holder, resourceRootList.get(0));
                } else {
                    
                    for (int i = 0; i < resourceRootList.size(); i++) {
                        if (!resourceRootList.get(i).getUrl().endsWith(".amr")) {
                            resourcePicVideoRoot.add(resourceRootList.get(i));
                        }
                    }
                    
                    if (resourceRootList.size() > resourcePicVideoRoot.size()) {
                        for (int i = 0; i < resourceRootList.size(); i++) {
                            if (resourceRootList.get(i).getUrl().endsWith(".amr")) {
                                rootVoiceLayout.setVisibility(View.VISIBLE);
                                rootVoiceTime.setText(resourceRootList.get(i).getDuration() + "''");
                                
                            }
                        }
                        
                    } else {
                        rootVoiceLayout.setVisibility(View.GONE);
                    }
                    
                }
            } else {
                rootVoiceLayout.setVisibility(View.GONE);
            }
            
            
            // Root play handler. Unlike the post's own button, it ignores taps while any clip is
            // active instead of stopping it. It takes the last .amr resource and leaves playPos
            // unchanged.
            voiceRootPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mCanPlayVideo) {
                        return;
                    }
                    for (int i = 0; i < resourceRootList.size(); i++) {
                        if (resourceRootList.get(i).getUrl().endsWith(".amr")) {
                            mResourceVoiceRoot = resourceRootList.get(i);
                        }
                    }
                    if (mResourceVoiceRoot != null) {
                        mCanPlayVideo = false;
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(activity, Uri.parse(mResourceVoiceRoot.getUrl()));
                            mediaPlayer.setOnPreparedListener(mp -> {
                                if (mCanPlayVideo) return;
                                mp.start();
                                ImageLoad.loadImage(activity, R.drawable.ic_voice_2, imageView);
                            });
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnCompletionListener(mp -> {
                                mCanPlayVideo = true;
                                ImageLoad.loadImage(activity, R.drawable.ic_voice_1, imageView);
                            });
                            
                        } catch (IOException e) {
                            e.printStackTrace();
                            mCanPlayVideo = true;
                        }
                        
                        
                    }
                    
                }
            });
            // Root media is copied field by field into fresh DynamicResource objects, so the grid
            // works on its own list rather than on the root post's objects.
            List<DynamicResource> resourceRoootPicVideo = new ArrayList<>();
            for (int i = 0; i < resourcePicVideoRoot.size(); i++) {
                DynamicResource dynamicResource = new DynamicResource();
                dynamicResource.setCoverUrl(resourcePicVideoRoot.get(i).getCoverUrl());
                dynamicResource.setDuration(resourcePicVideoRoot.get(i).getDuration());
                dynamicResource.setHeight(resourcePicVideoRoot.get(i).getHeight());
                dynamicResource.setId(resourcePicVideoRoot.get(i).getId());
                dynamicResource.setResourceType(resourcePicVideoRoot.get(i).getResourceType());
                dynamicResource.setThumbUrl(resourcePicVideoRoot.get(i).getThumbUrl());
                dynamicResource.setUrl(resourcePicVideoRoot.get(i).getUrl());
                dynamicResource.setWidth(resourcePicVideoRoot.get(i).getWidth());
                dynamicResource.setResourceType(resourcePicVideoRoot.get(i).getResourceType());
                resourceRoootPicVideo.add(dynamicResource);
            }
            if (resourceRoootPicVideo.size() > 0) {
                //动态播放gif图
                if (resourceRoootPicVideo.size() == 1 && resourceRoootPicVideo.get(0).getResourceType() != 3) {
                    ivOneRoot.setVisibility(View.VISIBLE);
                    rootRecyclerView.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params2 = ivOneRoot.getLayoutParams();
                    float h;
                    float w;
                    
                    int width = resourceRoootPicVideo.get(0).getWidth();
                    int height = resourceRoootPicVideo.get(0).getHeight();
                    int wdipMax = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                    int hdipMax = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                    if (width > height) {
                        w = PXUtil.px2dip((float) width) > wdipMax ? wdipMax : PXUtil.px2dip((float) width);
                        h = PXUtil.dip2px(w) * 1.0f / resourceRoootPicVideo.get(0).getWidth() * resourceRoootPicVideo.get(0).getHeight();
                        params2.width = PXUtil.dip2px(w);
                        params2.height = (int) h;
                    } else {
                        h = PXUtil.px2dip((float) height) > hdipMax ? hdipMax : PXUtil.px2dip((float) height);
                        w = PXUtil.dip2px(h) * 1.0f / resourceRoootPicVideo.get(0).getHeight() * resourceRoootPicVideo.get(0).getWidth();
                        params2.width = (int) w;
                        params2.height = PXUtil.dip2px(h);
                    }
                    
                    ivOneRoot.setLayoutParams(params2);
                    
                    String thumbUrl = resourceRoootPicVideo.get(0).getThumbUrl();
                    if (thumbUrl.contains(".gif") && !DeviceUtil.isEmulator()) {
                        if (stopAnimation) {
                            if (ivOneRoot.getDrawable() != null && ivOneRoot.getDrawable() instanceof GifDrawable) {
                                ((GifDrawable) ivOneRoot.getDrawable()).stop();
                                if (animationListPos.contains("" + holder.getAdapterPosition()))
                                    animationListPos.remove("" + holder.getAdapterPosition());
                                Logger.e("stopAnimation==>gif==>单图" + holder.getAdapterPosition());
                            }
                        }
                    } else {
                        if (DeviceUtil.isEmulator()) {
                            ImageLoad.loadImage(activity, resourceRoootPicVideo.get(0).getThumbUrl(), 200,
                                    (int) (200.0 / params2.width * params2.height), ivOneRoot);
                        } else {
                            ImageLoad.loadImage(activity, resourceRoootPicVideo.get(0).getThumbUrl(), ivOneRoot);
                        }
                    }
                    
                    
                    // The preview list is built from every root resource but copies only the URL.
                    // Each preview therefore gets whatever width and height a new DynamicResource
                    // reports.
                    final List<DynamicResource> resourceRoootPicVideo2 = new ArrayList<>();
                    for (int i = 0; i < rootPost.getResourceList().size(); i++) {
                        DynamicResource resource = new DynamicResource();
                        resource.setUrl(rootPost.getResourceList().get(i).getUrl());
                        resourceRoootPicVideo2.add(resource);
                    }
                    ivOneRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mListener != null) {
                                List<PicBrowseResource> pic = new ArrayList<>();
                                for (int i = 0; i < resourceRoootPicVideo2.size(); i++) {
                                    pic.add(new PicBrowseResource(resourceRoootPicVideo2.get(i).getWidth(),
                                            resourceRoootPicVideo2.get(i).getHeight(), resourceRoootPicVideo2.get(i).getUrl()));
                                }
                                
                                new PicBrowsePopup(activity, pic, 0).showPopupWindow();
                            }
                        }
                    });
                    
                } else {
                    // Several root items use a grid built with type 2, whose cells are narrower. A
                    // short tap reports itemRootClick under the same 500 ms rule as the post grid.
                    rootRecyclerView.setVisibility(View.VISIBLE);
                    mPicVideoAdapter2 = new PicVideoAdapter(resourceRoootPicVideo, 2, holder.getAdapterPosition());
                    rootRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                    rootRecyclerView.setAdapter(mPicVideoAdapter2);
                    rootRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (view.getId() != 0) {
                                switch (motionEvent.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        timeDown = System.currentTimeMillis();
                                        isLongClick = false;
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        timeMove = System.currentTimeMillis();
                                        if (timeMove - timeDown > 500L) {
                                            isLongClick = true;
                                        }
                                        if (!isLongClick) {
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
                
            } else {
                rootRecyclerView.setVisibility(View.GONE);
            }
        } else {
            rootLayout.setVisibility(View.GONE);
        }
        // The comment preview comes next, then the row-level click handlers, which read the
        // adapter position at tap time.
        setCommentList(holder, listBean);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null && !listBean.isNearbyItem()) {
                mListener.itemClick(holder.getAdapterPosition(), listBean);
            }
        });
        
        // ll_item reports itemClick just like the whole row, again except on nearby rows.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && !listBean.isNearbyItem()) {
                    mListener.itemClick(holder.getAdapterPosition(), listBean);
                }
            }
        });
        
        // The repost block reports itemRootClick only when the root post exists with a nonzero id,
        // so the deleted-post notice does not report taps.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    if (listBean != null && listBean.getRootPost() != null && listBean.getRootPost().getId() != 0) {
                        mListener.itemRootClick(holder.getAdapterPosition(), listBean);
                    }
                }
            }
        });
        holder.getView(R.id.iv_user_portrait).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.portraitClick(holder.getAdapterPosition(), listBean);
            }
        });
        holder.getView(R.id.tv_msg).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.msgClick(holder.getAdapterPosition(), listBean);
            }
        });
        holder.getView(R.id.tv_transmit).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.forwardClick(holder.getAdapterPosition(), listBean);
            }
        });
        likeTv.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.likeClick(holder.getAdapterPosition(), listBean);
            }
        });
        holder.getView(R.id.iv_more).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.elseClick(holder.getAdapterPosition(), listBean);
            }
        });
    }
    
    /**
     * Fills the topic header: icon, name, join and post counts with their suffix strings,
     * description, and a background sized to the full screen width by 150 dp and loaded through
     * loadImageBlurRounder. A null bean leaves the header untouched. Any exception is printed and
     * leaves the header partly filled.
     */
    private void setTopicDeltail(VH holder, TopicDetailBean bean) {
        if (bean == null) return;
        try {
            ImageLoad.loadImage(activity, bean.getUrl(), (ImageView) holder.getView(R.id.iv_icon));
            holder.setText(R.id.tv_topic_name, bean.getTopicName());
            holder.setText(R.id.tv_party, bean.getJoinNum() + activity.getString(R.string.egg_attend));
            holder.setText(R.id.tv_dynamic, bean.getPostNum() + activity.getString(R.string.dynamic_voice_number));
            holder.setText(R.id.tv_desc, bean.getDescription());
            ImageView iv_bg = (ImageView) holder.getView(R.id.iv_bg);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(activity);
            params.height = com.module.tools.util.PXUtil.dip2px(activity, 150.0F);
            iv_bg.setLayoutParams(params);
            ImageLoad.loadImageBlurRounder(activity, bean.getUrl(), iv_bg, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Shows the horizontal topic strip with a new DynamicTopicAdapter over mTopicListBean each
     * time a topic row is bound.
     */
    private void setTopicList(VH holder, DynamicBean bean) {
        holder.getView(R.id.rv_topic).setVisibility(View.VISIBLE);
        RecyclerView rv_nearby = (RecyclerView) holder.getView(R.id.rv_topic);
        rv_nearby.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mDynamicTopicAdapter = new DynamicTopicAdapter(activity, mTopicListBean);
        rv_nearby.setAdapter(mDynamicTopicAdapter);
    }
    
    /**
     * Shows ll_item_2 with a horizontal list of nearby people. The new NearbyAdapter reads
     * mPeopleNearby directly, so callers check first that the list is non-empty.
     */
    private void setNearByList(VH holder, DynamicBean bean) {
        holder.getView(R.id.ll_item_2).setVisibility(View.VISIBLE);
        RecyclerView rv_nearby = (RecyclerView) holder.getView(R.id.rv_nearby);
        rv_nearby.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mNearbyAdapter = new NearbyAdapter();
        rv_nearby.setAdapter(mNearbyAdapter);
    }
    
    /**
     * 评论列表
     *
     * @param holder   VH
     * @param listBean DynamicBean
     */
    private void setCommentList(VH holder, final DynamicBean listBean) {
        RecyclerView rv_comment = (RecyclerView) holder.getView(R.id.ry_comment);
        TextView tv_more_comment = (TextView) holder.getView(R.id.tv_more_comment);
        List<CommentBean> commentBeans = listBean.getCommentList();
        // The preview list appears only when the post carries comments; otherwise both the list
        // and the more link are hidden.
        if (commentBeans != null && commentBeans.size() > 0) {
            CommentSimpleAdapter commentSimpleAdapter = new CommentSimpleAdapter(commentBeans, listBean);
            rv_comment.setAdapter(commentSimpleAdapter);
            rv_comment.setVisibility(View.VISIBLE);
            tv_more_comment.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.msgClick(holder.getAdapterPosition(), listBean);
                }
            });
            // The more link depends on the total count, not on the preview size: a post with 8
            // comments shows it, one with 5 does not. Tapping it reports msgClick.
            if (listBean.getCommentNum() > 5) {
                
                tv_more_comment.setVisibility(View.VISIBLE);
            } else {
                tv_more_comment.setVisibility(View.GONE);
            }
        } else {
            rv_comment.setVisibility(View.GONE);
            tv_more_comment.setVisibility(View.GONE);
        }
    }
    
    /**
     * Lists a post's preview comments. Each line shows the author's remark, or the nickname when
     * the remark is empty, then ": " and the text; tapping the name opens that user's profile.
     */
    class CommentSimpleAdapter extends RecyclerView.Adapter<CommentSimpleAdapter.CommentSimpleViewHolder> {
        
        List<CommentBean> mCommentBeans;
        DynamicBean listBean;
        
        public CommentSimpleAdapter(List<CommentBean> commentBeans, DynamicBean listBean) {
            mCommentBeans = commentBeans;
            this.listBean = listBean;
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
            holder.tv_comment_reply_name.setText((TextUtils.isEmpty(commentBean.remark) ? commentBean.nickName : commentBean.remark) + ": ");
            holder.tv_comment_reply_name.setOnClickListener(v -> {
                UserInfoActivity.start(activity, commentBean.userId);
            });
        }
        
        @Override
        public int getItemCount() {
            return mCommentBeans.size();
        }
        
        /**
         * ButterKnife binds the name and text views from the inflated item_comment_simple row.
         */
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
     * 消息 点赞显示
     *
     * @param holder
     * @param listBean
     */
    private void showMsgAndlike(VH holder, DynamicBean listBean) {
        holder.setText(R.id.tv_msg, "" + listBean.getCommentNum());
        holder.setText(R.id.tv_transmit, "" + listBean.getForwardNum());
        final TextView likeTv = (TextView) holder.getView(R.id.tv_like);
        likeTv.setText("" + listBean.getPraiseNum());
        // The like view is selected only when isPraise is 1. Any other value clears the selection,
        // so a recycled view does not keep a previous like.
        if (listBean.getIsPraise() == 1) {
            likeTv.setSelected(true);
        } else {
            likeTv.setSelected(false);
        }
    }
    
    /**
     * 用户信息加载
     *
     * @param holder
     * @param listBean
     */
    private void showUserData(VH holder, DynamicBean listBean) {
        // The avatar is drawn in a circle, and the name prefers the remark over the nickname. Sex
        // 1 shows the male icon and every other value the female one. The level renders as, for
        // example, Lv12, and the time is formatted relative to now.
        ImageLoad.loadImageCircle(activity, listBean.getThumbIconUrl(), (ImageView) holder.getView(R.id.iv_user_portrait));
        holder.setText(R.id.tv_name, TextUtils.isEmpty(listBean.getRemark()) ? listBean.getNickName() : listBean.getRemark());
        if (listBean.getSex() == 1) {
            ImageLoad.loadImage(activity, R.mipmap.ic_sex_man, (ImageView) holder.getView(R.id.iv_sex));
        } else {
            ImageLoad.loadImage(activity, R.mipmap.ic_sex_woman, (ImageView) holder.getView(R.id.iv_sex));
        }
        
        holder.setText(R.id.tv_level, "Lv" + listBean.getLevel());
        holder.setText(R.id.tv_time, TimeUtils.formatRelative(activity, listBean.getCreateTime()));
        //头像装饰
        String iconFrame = listBean.getIconFrame();
        SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.sv_head_portrait_decorate);
        ImageView iv_head_portrait_decorate = (ImageView) holder.getView(R.id.iv_head_portrait_decorate);
        // Both avatar-decoration views are hidden on every bind.
        svgaImageView.setVisibility(View.INVISIBLE);
        iv_head_portrait_decorate.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public int getItemCount() {
        // Counts mSquareList, so a list swapped in by refresh changes the count.
        return mSquareList.size();
    }
    
    /**
     * 设置文本span
     *
     * @param emptyStr   String
     * @param textView   TextView
     * @param dynamicBean DynamicBean
     */
    private void setContentSpan(String emptyStr, TextView textView, DynamicBean dynamicBean) {
        // Links names in the post text. The at-map and forward-map JSON are merged into one
        // name-to-id map, with forward entries replacing at entries of the same name. The post
        // author's nickname is added last with their user id. The content must be non-null.
        String contentStr = dynamicBean.getContent().trim();
        String atMap = dynamicBean.getAtMap();
        String forwardMap = dynamicBean.getForwardMap();
        HashMap<String, Object> atHashMap = (HashMap<String, Object>) JsonUtil.jsonToMap(atMap);
        HashMap<String, Object> fowardHashMap = (HashMap<String, Object>) JsonUtil.jsonToMap(forwardMap);
        atHashMap.putAll(fowardHashMap);
        atHashMap.put(dynamicBean.getNickName(), dynamicBean.getUserId());
        SpannableString spannableString = new SpannableString(contentStr);
        // LinkMovementMethod lets the TextClick spans receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        for (String key : atHashMap.keySet()) {
            String matchKey = key;
            // Each name is matched with an "@" prefix whenever emptyStr is non-empty, as it is in
            // every call here.
            if (!TextUtils.isEmpty(emptyStr)) {
                matchKey = "@" + key;
            }
            if (contentStr.contains(matchKey)) {
                // Occurrences are counted by removing them: in "@Bo hi @Bo" (10 chars), removing
                // "@Bo" leaves 4 chars, so (10 - 4) / 3 = 2. The loop then finds them at 0..3 and
                // 7..10, each search continuing from the previous end.
                int count = (contentStr.length() - contentStr.replace(matchKey, "").length()) / matchKey.length();
                int fromIndex = 0;
                int start = 0;
                int end = 0;
                for (int i = 0; i < count; i++) {
                    start = contentStr.indexOf(matchKey, fromIndex);
                    end = matchKey.length() + start;
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//大前面字的颜色
                    
                    // Ids are parsed from the text of the map value, so each value must print as a
                    // plain integer.
                    TextClick textClickText = new TextClick(key, Integer.parseInt(atHashMap.get(key).toString()));
                    spannableString.setSpan(textClickText, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置点击
                    
                    fromIndex = end;
                }
            }
        }
        
        textView.setText(spannableString);
    }
    
    /**
     * Span that opens the profile of its stored user id. updateDrawState is empty, so the default
     * link colour and underline are not applied and the ForegroundColorSpan colour shows instead.
     */
    private class TextClick extends ClickableSpan {
        
        /**
         * Kept with the span; only id is used on tap.
         */
        public String key;
        public int id;
        
        public TextClick(String key, int id) {
            super();
            this.key = key;
            this.id = id;
        }
        
        @Override
        public void onClick(View widget) {
            UserInfoActivity.start(activity, String.valueOf(id));
        }
        
        @Override
        public void updateDrawState(TextPaint ds) {
        }
        
    }
    
    /**
     * Activity card inside a post: title, description and an icon whose URL goes through
     * ChangeUrlWithRule with "100". A tap builds the same signed link as showActive but opens it
     * directly in BrowserActivity, without storing it or calling the listener.
     */
    private void setActiveData(VH holder, final DynamicResource resource) {
        //resource type为3为活动
        holder.setText(R.id.tv_active_title, resource.getTitle());
        holder.setText(R.id.tv_active_content, resource.getDescription());
        ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(resource.getThumbUrl(), "100"), (ImageView) holder.getView(R.id.iv_active_icon));
        holder.getView(R.id.ll_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonObject json = new JsonObject();
                json.addProperty("userId", "" + UserCache.userId);
                json.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long time = (new Date()).getTime() / 1000;
                String encodeDate = null;
                encodeDate = AESEncoder.encrypt(time, json.toString());
                String url = resource.getLink() + "?signature=" + time + "&data=" + URLEncoder.encode(encodeDate);
                BrowserActivity.start(activity, url);
            }
        });
    }
    
    
    /**
     * Same as setActiveData for the repost's activity card, using the _root views and "200" for
     * the icon URL.
     */
    private void setActiveDataRoot(VH holder, final DynamicResource resource) {
        //resource type为3为活动
        holder.setText(R.id.tv_active_title_root, resource.getTitle());
        holder.setText(R.id.tv_active_content_root, resource.getDescription());
        ImageLoad.loadImage(activity, ChangeImgUrlRule.ChangeUrlWithRule(resource.getThumbUrl(), "200"), (ImageView) holder.getView(R.id.iv_active_icon_root));
        holder.getView(R.id.ll_active_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonObject json = new JsonObject();
                json.addProperty("userId", "" + UserCache.userId);
                json.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long time = (new Date()).getTime() / 1000;
                String encodeDate = null;
                encodeDate = AESEncoder.encrypt(time, json.toString());
                String url = resource.getLink() + "?signature=" + time + "&data=" + URLEncoder.encode(encodeDate);
                BrowserActivity.start(activity, url);
            }
        });
        
    }
    
    /**
     * Grid of a post's or repost's images and videos. type 2 marks the repost grid, whose cells
     * are narrower. parentPosition is the feed row, used as the animationListPos key for every
     * cell of the grid.
     */
    class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.PicVideoViewHolder> {
        
        
        private List<DynamicResource> mPicAndVideoResourceBeans;
        
        int type = 0;
        
        int parentPosition = 0;
        
        public PicVideoAdapter(List<DynamicResource> picAndVideoResourceBeans, int parentPosition) {
            this.mPicAndVideoResourceBeans = picAndVideoResourceBeans;
            this.parentPosition = parentPosition;
        }
        
        public PicVideoAdapter(List<DynamicResource> mPicAndVideoResourceBeans, int type, int parentPosition) {
            this.mPicAndVideoResourceBeans = mPicAndVideoResourceBeans;
            this.type = type;
            this.parentPosition = parentPosition;
        }
        
        /**
         * Frees the cell's image when its holder is recycled.
         */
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
        public PicVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_picture_video, parent, false);
            return new PicVideoViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull PicVideoViewHolder holder, final int position) {
            
            String thumbUrl = mPicAndVideoResourceBeans.get(position).getThumbUrl();
            // The delete and button icons of the shared cell layout are hidden, so the cell only
            // displays media.
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvButtonIcon.setVisibility(View.GONE);
            holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
            int h;
            
            // Cells are square, three per row, across the screen width minus 40 dp, or minus 61 dp
            // for type 2. On a 1080 px screen where 40 dp is 120 px, each cell is (1080 - 120) / 3
            // = 320 px.
            h = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(40.0F)) / 3.0);
            ViewGroup.LayoutParams params = holder.mIvPicVideoIcon.getLayoutParams();
            params.height = h;
            if (type == 2) {
                int h2;
                h2 = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(61.0F)) / 3.0);
                params.height = h2;
            }
            params.width = params.height;
            holder.mIvPicVideoIcon.setLayoutParams(params);
            
            // On a real device, GIFs are loaded animated, or stopped in still mode, and other
            // images load from their full URL. On an emulator every thumbnail loads through
            // ChangeUrlWithRule with "100".
            if (!DeviceUtil.isEmulator()) {
                if (thumbUrl.contains(".gif")) {
                    if (stopAnimation) {
                        if (holder.mIvPicVideoIcon.getDrawable() != null && holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                            ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                            if (animationListPos.contains("" + parentPosition))
                                animationListPos.remove("" + parentPosition);
                            Logger.e("SquareAdapter停止gif多图" + holder.getAdapterPosition());
                        }
                    } else {
                        if (!animationListPos.contains("" + parentPosition))
                            animationListPos.add("" + parentPosition);
                        ImageLoad.loadImagGif(activity, thumbUrl, holder.mIvPicVideoIcon, -1);
                    }
                } else {
                    ImageLoad.loadImage(activity, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(thumbUrl, "100") : thumbUrl, holder.mIvPicVideoIcon);
                }
            } else {
                ImageLoad.loadImage(activity, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(thumbUrl, "100") : thumbUrl, holder.mIvPicVideoIcon);
            }
            
            // The video overlay shows when StringUtils.isVideo accepts the full URL, not the
            // thumbnail.
            if (StringUtils.isVideo(mPicAndVideoResourceBeans.get(position).getUrl())) {
                holder.mLlVideo.setVisibility(View.VISIBLE);
            } else {
                holder.mLlVideo.setVisibility(View.GONE);
            }
            // A tap opens the browser at this cell's index over every item in the grid, but only
            // while a listener is set.
            holder.itemView.setOnClickListener(view -> {
                if (mListener != null) {
                    List<PicBrowseResource> pic = new ArrayList<>();
                    for (int j = 0; j < mPicAndVideoResourceBeans.size(); j++) {
                        pic.add(new PicBrowseResource(mPicAndVideoResourceBeans.get(j).getWidth(),
                                mPicAndVideoResourceBeans.get(j).getHeight(), mPicAndVideoResourceBeans.get(j).getUrl()));
                    }
                    new PicBrowsePopup(activity, pic, position).showPopupWindow();
                }
            });
            
            holder.mCardView.setRadius(15.0F);//设置圆角大小
            holder.mCardView.setCardElevation(0.0F);//设置阴影部分大小
        }
        
        /**
         * Resizes the cell again on attach, then applies the GIF mode. Still mode stops a running
         * GifDrawable, or loads a still for non-GIF URLs. Animated mode restarts an existing
         * GifDrawable, or loads the GIF when none is shown yet. Non-GIF cells in animated mode
         * keep what onBindViewHolder loaded.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            Logger.e("PicVideoAdapter==onViewAttachedToWindow==>" + holder.getAdapterPosition());
            if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mPicAndVideoResourceBeans.size()) {
                String thumbUrl = mPicAndVideoResourceBeans.get(holder.getAdapterPosition()).getThumbUrl();
                ViewGroup.LayoutParams params = holder.mIvPicVideoIcon.getLayoutParams();
                int h;
                h = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(40.0F)) / 3.0);
                params.height = h;
                if (type == 2) {
                    int h2;
                    h2 = (int) ((ScreenUtils.getScreenWidth(activity) - PXUtil.dip2px(61.0F)) / 3.0);
                    params.height = h2;
                }
                params.width = params.height;
                holder.mIvPicVideoIcon.setLayoutParams(params);
                
                if (stopAnimation) {
                    if (thumbUrl.contains(".gif") && !DeviceUtil.isEmulator()) {//隐藏gif资源释放holder,也要停止gif
                        if (holder.mIvPicVideoIcon.getDrawable() != null && holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                            ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                            if (animationListPos.contains("" + parentPosition))
                                animationListPos.remove("" + parentPosition);
                            Logger.e("gif==>停止gif多图" + holder.getAdapterPosition());
                        }
                    } else {
                        ImageLoad.loadImage(activity, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(thumbUrl, "100") : thumbUrl, holder.mIvPicVideoIcon);
                    }
                } else {
                    if (thumbUrl.contains(".gif") && !DeviceUtil.isEmulator()) {
                        if (holder.mIvPicVideoIcon.getDrawable() != null && holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                            ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).start();
                            if (!animationListPos.contains("" + parentPosition))
                                animationListPos.add("" + parentPosition);
                            Logger.e("gif==>start" + holder.getAdapterPosition());
                        } else {
                            Logger.e("gif==>load" + holder.getAdapterPosition());
                            ImageLoad.loadImagGif(activity, thumbUrl, holder.mIvPicVideoIcon);
                        }
                    }
                }
            }
        }
        
        /**
         * Stops the cell's GifDrawable when it scrolls away and drops the parent row's position
         * from animationListPos.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Logger.e("PicVideoAdapter==onViewDetachedFromWindow==>" + holder.getAdapterPosition());
            if (holder.getAdapterPosition() > -1 && holder.getAdapterPosition() < mPicAndVideoResourceBeans.size()) {
                String thumbUrl = mPicAndVideoResourceBeans.get(holder.getAdapterPosition()).getThumbUrl();
                if (thumbUrl.contains(".gif") && !DeviceUtil.isEmulator()) {
                    if (holder.mIvPicVideoIcon.getDrawable() != null && holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                        Logger.e("gif==>stop" + holder.getAdapterPosition());
                        if (animationListPos.contains("" + parentPosition))
                            animationListPos.remove("" + parentPosition);
                        ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                    }
                }
            }
        }
        
        @Override
        public int getItemCount() {
            // A null list yields an empty grid.
            return mPicAndVideoResourceBeans == null ? 0 : mPicAndVideoResourceBeans.size();
        }
        
        
        class PicVideoViewHolder extends RecyclerView.ViewHolder {
            
            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.card_view)
            CardView mCardView;
            @BindView(R.id.ll_video)
            LinearLayout mLlVideo;
            
            public PicVideoViewHolder(@NonNull View itemView) {
                
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    
    /**
     * Press start, press end and the long-press result, shared by the touch listeners of all post
     * and repost grids. They are set on ACTION_DOWN and ACTION_UP.
     */
    long timeMove;
    long timeDown = 0;
    boolean isLongClick = false;
    
    /**
     * Horizontal cards for nearby people. It reads mPeopleNearby on each bind and count, so that
     * list must be non-null while the strip is shown.
     */
    class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {
        @NonNull
        @Override
        public NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_nearby, parent, false);
            NearbyViewHolder holder = new NearbyViewHolder(view);
            return holder;
        }
        
        @Override
        public void onBindViewHolder(@NonNull NearbyViewHolder holder, final int position) {
            
            final PeopleNearbyBean.DataBean mBean = mPeopleNearby.get(position);
            
            String thumbUrl = mBean.getThumbIconUrl();
            int sex = mBean.getSex();
            String nickName = mBean.getNickName();
            // Distances above 1 are shown in whole km, truncated: 3.7 gives "3 km". Distances up
            // to 1 are shown in metres, through a BigDecimal built from the printed value: 0.2345
            // becomes 234.5 and rounds to "235 m".
            double distance = mBean.getDistance();
            if (distance > 1) {
                holder.mTvDistance.setText((int) distance + " km");
            } else {
                BigDecimal b1 = new BigDecimal(String.valueOf(distance));
                BigDecimal b2 = new BigDecimal("1000");
                long m = Math.round(b1.multiply(b2).doubleValue());
                holder.mTvDistance.setText(m + " m");
            }
            
            
            // A null avatar URL or an empty nickname leaves the recycled card's previous image or
            // name in place.
            if (thumbUrl != null) {
                ImageLoad.loadImageCircle(activity, thumbUrl, holder.mIvIcon);
            }
            
            if (sex == 1) {
                ImageLoad.loadImage(activity, R.mipmap.ic_sex_man, holder.mIvSex);
            } else {
                ImageLoad.loadImage(activity, R.mipmap.ic_sex_woman, holder.mIvSex);
            }
            
            if (!TextUtils.isEmpty(nickName)) holder.mTvName.setText(nickName);
            
            // A card tap reports the position and bean captured at bind time, while the add button
            // reads the list again at tap time.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) mListener.friendItemClick(position, mBean);
            });
            
            holder.mTvAddFriend.setOnClickListener(v -> {
                if (mListener != null)
                    mListener.friendAddClick(position, mPeopleNearby.get(position));
            });
        }
        
        @Override
        public int getItemCount() {
            return mPeopleNearby.size();
        }
        
        /**
         * ButterKnife binds the avatar, name, sex, distance and add views of the item_nearby card.
         */
        class NearbyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.tv_distance)
            TextView mTvDistance;
            @BindView(R.id.tv_add_friend)
            TextView mTvAddFriend;
            
            public NearbyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    
}
