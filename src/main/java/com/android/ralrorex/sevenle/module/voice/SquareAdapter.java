/*
 * Turns a list of posts into RecyclerView rows. Each row can show author details, text with
 * tappable @mentions, a voice clip, pictures or videos, an event card, a forwarded original post,
 * comments, and, for rows marked as nearby items, a horizontal strip of nearby people. bind routes
 * each row to a renderer that fills the row step by step and hands work to showUserData,
 * showMsgAndlike, setContentSpan, setCommentList and setNearByList, while three inner adapters
 * fill the nested lists. Most clicks go to the single OnClickListener set with setListener;
 * mention links, comment names and event cards open screens directly. Voice playback in every row
 * shares one MediaPlayer together with the mCanPlayVideo and playPos fields.
 */
package com.android.ralrorex.sevenle.module.voice;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryWriteBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.AddFriendPopup;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.uiframe.adapter.QuickListAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Rows come from the list handed to the superclass; mSquareList holds the same list for
 * getItemCount until refresh swaps it.
 */
public class SquareAdapter extends QuickListAdapter<SquareBean.ListBean> {
    /**
     * Maps to item_voice_active in getLayoutId, but getItemViewType in this class only returns
     * VIEW_TYPE_OTHER.
     */
    public static final int VIEW_TYPE_ACTIVE = 1;   //活动动态
    public static final int VIEW_TYPE_OTHER = 999;  //其它动态

    /**
     * Sizes the adapter through getItemCount; replaced as a whole by refresh.
     */
    private List<SquareBean.ListBean> mSquareList; // 动态集合
    /**
     * Shared by every nearby strip: NearbyAdapter and getShengjia index into it by position. It
     * stays null with the two-argument constructor, which is why callers test it before calling
     * setNearByList.
     */
    private List<PeopleNearbyBean.DataBean> mPeopleNearby;
    /**
     * Rebuilt on every bind of a multi-picture row, so it only refers to the grid bound most
     * recently.
     */
    private PicVideoAdapter mPicVideoAdapter;
    /**
     * Same as mPicVideoAdapter, but for the forwarded original's grid.
     */
    private PicVideoAdapter mPicVideoAdapter2;
    /**
     * The voice resource picked by the latest play tap on a post's own clip; it is a field, so it
     * outlives the row that set it.
     */
    private SquareBean.ListBean.Resource mResourceVoice;
    /**
     * The voice resource picked by the latest play tap on a forwarded original's clip.
     */
    private SquareBean.ListBean.RootPostBean.Resource mResourceVoiceRoot;
    /**
     * Non-voice resources of the post bound most recently; showContent replaces it with a new list
     * on every bind before filling it.
     */
    private List<SquareBean.ListBean.Resource> resourcePicVideo;
    /**
     * Non-voice resources of the forwarded original bound most recently; recreated on each bind
     * that has a readable original.
     */
    private List<SquareBean.ListBean.RootPostBean.Resource> resourcePicVideoRoot;
    /**
     * One player for the whole adapter. Each play tap releases the current player and creates a
     * new one, so only one clip can sound at a time.
     */
    public MediaPlayer mediaPlayer;
    /**
     * True while no clip is playing. A play tap sets it to false; completion or a setup error sets
     * it back to true. The prepared listener checks it so that a clip stopped before preparation
     * ends never starts.
     */
    public boolean mCanPlayVideo = true;
    /**
     * Adapter position of the row whose own clip was started last, or -1 before any. A later tap
     * uses it to redraw that row and reset its ripple.
     */
    int playPos = -1;

    /**
     * Every click handler checks mListener, so passing null simply makes the reported clicks do
     * nothing.
     */
    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Unless noted otherwise, the position passed is holder.getAdapterPosition() read at click
     * time, so it reflects the row's current place in the list.
     */
    public interface OnClickListener {
        void itemRootClick(int position,SquareBean.ListBean listBean);
        void itemClick(int position, SquareBean.ListBean listBean);

        void portraitClick(int position, SquareBean.ListBean listBean);

        void msgClick(int position, SquareBean.ListBean listBean);

        void forwardClick(int position, SquareBean.ListBean listBean);

        void likeClick(int position, SquareBean.ListBean listBean);

        void elseClick(int position, SquareBean.ListBean listBean);

        /**
         * Here position is the index of the tapped picture within listBeanList; single-picture
         * rows pass 0.
         */
        void previewPicVideo(int position, List<SquareBean.ListBean.Resource> listBeanList);

        /**
         * Called after the post's first resource link has been given the signature query.
         */
        void ActiveClick(int position, SquareBean.ListBean listBean);

        /**
         * position indexes mPeopleNearby, not the post list.
         */
        void friendItemClick(int position, PeopleNearbyBean.DataBean dataBeanList);

        /**
         * Reached only through getShengjia: right after a successful request, or after the user
         * confirms the popup on failure.
         */
        void friendAddClick(int position, PeopleNearbyBean.DataBean dataBeanList);
    }

    private OnClickListener mListener;   //点击监听

    /**
     * Leaves mPeopleNearby null, so nearby rows hide their strip.
     */
    public SquareAdapter(AppCompatActivity activity,
                         List<SquareBean.ListBean> squareBeanList) {
        super(activity, squareBeanList);
        this.mSquareList = squareBeanList;
    }

    public SquareAdapter(AppCompatActivity activity,
                         List<SquareBean.ListBean> squareBeanList,
                         List<PeopleNearbyBean.DataBean> peopleNearbyList) {
        super(activity, squareBeanList);
        this.mSquareList = squareBeanList;
        this.mPeopleNearby = peopleNearbyList;
    }

    /**
     * Replaces both lists and redraws every row. Nearby strips read mPeopleNearby when they bind,
     * so they pick up the new list on the redraw.
     */
    public void refresh(List<SquareBean.ListBean> squareBeanList,
                        List<PeopleNearbyBean.DataBean> peopleNearbyList) {
        this.mSquareList = squareBeanList;
        this.mPeopleNearby = peopleNearbyList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_ACTIVE:  //活动动态
                return R.layout.item_voice_active;
            case VIEW_TYPE_OTHER:   //其它动态
                return R.layout.item_square;
        }
        return -1;
    }

    @Override
    public void doInitCustomerViews(VH holder) {
    }

    /**
     * A null entry returns early and leaves the holder's views as they were last bound.
     */
    @Override
    public void bind(VH holder, List<SquareBean.ListBean> data, int position) {
        final SquareBean.ListBean mSquareBean = data.get(position);
        if (mSquareBean == null) return;
        switch (getItemViewType(position)) {
            case VIEW_TYPE_ACTIVE:  //活动动态
                showActive(holder, mSquareBean);
                break;
            case VIEW_TYPE_OTHER:   //其它动态
                showContent(holder, mSquareBean);
                break;
        }
    }

    /**
     * @param squareBean 活动
     * @Description 活动
     */
    private void showActive(VH holder, SquareBean.ListBean squareBean) {
        TextView tv_content_text = holder.getView(R.id.tv_content_text);
        if (!TextUtils.isEmpty(squareBean.getContent())) {
            setContentSpan("@", tv_content_text, squareBean);
            tv_content_text.setVisibility(View.VISIBLE);
        } else {
            tv_content_text.setText("");
            tv_content_text.setVisibility(View.GONE);
        }
        SquareBean.ListBean.Resource resource = squareBean.getResourceList().get(0);
        holder.setText(R.id.tv_active_title, resource.getTitle());
        holder.setText(R.id.tv_active_content, resource.getDescription());
        ImageLoad.loadImage(activity, resource.getThumbUrl(), holder.getView(R.id.iv_active_icon));
        // Links are signed at tap time, so the timestamp reflects the moment of the first tap, not
        // the moment of binding.
        holder.getView(R.id.ll_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The payload is a JSON object holding the cached user id and the stored login
                    // token; AESEncoder encrypts it together with the timestamp.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", UserCache.userId + "");
                    jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                    // Current time in whole seconds since the epoch.
                    long timestamp = new Date().getTime()/1000;
                    String encrypt = AESEncoder.encrypt(timestamp, jsonObject.toString());
                    // A link L and timestamp T give L?signature=T&data= followed by the
                    // URL-encoded ciphertext.
                    String link = resource.getLink()+"?signature="+timestamp+"&data="+ URLEncoder.encode(encrypt);
                    // The link is written back only when it does not already carry "?signature=".
                    // Later taps therefore keep the first signed link instead of appending a
                    // second query.
                    if (squareBean.getResourceList().get(0).getLink() == null
                            || !squareBean.getResourceList().get(0).getLink().contains("?signature=")) {
                        squareBean.getResourceList().get(0).setLink(link);
                    }
                    mListener.ActiveClick(holder.getAdapterPosition(), squareBean);
                }
            }
        });
        showUserData(holder, squareBean);
        showMsgAndlike(holder, squareBean);
        setCommentList(holder, squareBean);
        // The nearby strip is added only when the post is flagged as a nearby item and there are
        // people to show.
        if (squareBean.isNearbyItem()) {
            if (mPeopleNearby != null && mPeopleNearby.size() > 0) {
                setNearByList(holder, squareBean);
            }
        }
        setOnclick(holder, squareBean);
    }

    /*点击相关*/
    private void setOnclick(VH holder, SquareBean.ListBean mSquareBean) {
        holder.itemView.setOnClickListener(view -> {
            // Nearby rows never report itemClick, so a tap on the strip's background does not open
            // a post.
            if (mListener != null && !mSquareBean.isNearbyItem()) {
                mListener.itemClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        holder.getView(R.id.iv_user_portrait).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.portraitClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        holder.getView(R.id.tv_msg).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.msgClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        holder.getView(R.id.tv_transmit).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.forwardClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        holder.getView(R.id.tv_like).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.likeClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        holder.getView(R.id.iv_more).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.elseClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
    }

    /**
     * @Description 内容
     */
    private void showContent(VH holder, SquareBean.ListBean mSquareBean) {
        // Every optional block is hidden first. Holders are recycled, so a block shown for an
        // earlier post would otherwise stay visible.
        LinearLayout ll_voice = holder.getView(R.id.ll_voice);
        RecyclerView rv_pic_video = holder.getView(R.id.rv_pic_video);
        holder.getView(R.id.ll_active).setVisibility(View.GONE);
        ll_voice.setVisibility(View.GONE);   //语音
        rv_pic_video.setVisibility(View.GONE);   //图片视频

        ImageView iv_one = holder.getView(R.id.iv_one);
        ImageView iv_one_root = holder.getView(R.id.iv_one_root);
        iv_one_root.setVisibility(View.GONE);
        iv_one.setVisibility(View.GONE);

        TextView tv_like = holder.getView(R.id.tv_like);
        // A nearby item hides the whole post block ll_item_1 and shows only the people strip, or
        // hides that too when there is no one to show.
        if (mSquareBean.isNearbyItem()) {
            holder.getView(R.id.ll_item_1).setVisibility(View.GONE);
            if (mPeopleNearby != null && mPeopleNearby.size() > 0) {
                setNearByList(holder, mSquareBean);
            } else {
                holder.getView(R.id.ll_item_2).setVisibility(View.GONE);
            }
        } else {
            // Ordinary posts show the post block and always hide the nearby strip, again to undo
            // recycled state.
            holder.getView(R.id.ll_item_1).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_item_2).setVisibility(View.GONE);
            showUserData(holder, mSquareBean);
            showMsgAndlike(holder, mSquareBean);
        }

        /*----- 内容 -----*/
        String topicName = mSquareBean.getTopicName();
        TextView tv_topic = holder.getView(R.id.tv_topic);
        // Non-empty topics are shown with a leading "#"; empty ones are cleared and hidden.
        if (TextUtils.isEmpty(topicName)) {
            tv_topic.setVisibility(View.GONE);
            tv_topic.setText("");
        } else {
            tv_topic.setVisibility(View.VISIBLE);
            tv_topic.setText("#" + topicName);
        }

        // The badge appears only for members with a level above zero. The drawable is looked up by
        // name, so a level of 3 loads "vip_leavel_3"; a level with no such drawable depends on
        // GetResourcesUtils.
        if (mSquareBean.getIsMember() == 1) {
            if (mSquareBean.getVip() > 0) {
                ImageLoad.loadImage(activity, GetResourcesUtils.getDrawableId(activity, "vip_leavel_" + mSquareBean.getVip()), holder.getView(R.id.iv_vip));
                holder.getView(R.id.iv_vip).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_vip).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.iv_vip).setVisibility(View.GONE);
        }

        List<SquareBean.ListBean.Resource> resource = mSquareBean.getResourceList();
        resourcePicVideo = new ArrayList<>();
        TextView tv_voice_time = holder.getView(R.id.tv_voice_time);
        ImageButton ib_play = holder.getView(R.id.ib_play);
        if (resource != null && resource.size() > 0) {
            // If the first resource has type 3, the post shows an event card instead of media. Any
            // further resources are ignored and resourcePicVideo stays empty, so no pictures are
            // drawn.
            if (resource.get(0).getResourceType() == 3){   //是否是活动
                holder.getView(R.id.ll_active).setVisibility(View.VISIBLE);   //活动
                ll_voice.setVisibility(View.GONE);   //语音
                rv_pic_video.setVisibility(View.GONE);   //图片视频
                setActiveData(holder,resource.get(0));   //活动
            }else {   //其他内容
                // Splits the resources by URL: entries ending in ".amr" count as the voice clip,
                // everything else goes to resourcePicVideo. Every URL must be non-null.
                for (int j = 0; j < resource.size(); j++) {
                    if (resource.get(j).getUrl().endsWith(".amr")) {
                    } else {
                        resourcePicVideo.add(resource.get(j));
                    }
                }
                // The voice bar is shown exactly when something was left out of the picture list.
                // For [a.jpg, b.amr, c.jpg], 3 > 2, so it is shown. The loop writes the duration
                // for each .amr entry, so the last one wins.
                if (resource.size() > resourcePicVideo.size()) {
                    for (int t = 0; t < resource.size(); t++) {
                        if (resource.get(t).getUrl().endsWith(".amr")) {
                            ll_voice.setVisibility(View.VISIBLE);
                            // A duration of 12 is shown as 12''.
                            tv_voice_time.setText(resource.get(t).getDuration() + "''");
                            // Resets the ripple image to its idle drawable; a recycled row may
                            // still show the playing one.
                            ImageLoad.loadImage(activity, R.drawable.ic_voice_1, holder.getView(R.id.iv_voice_ripple));
                        }
                    }
                } else {
                    ll_voice.setVisibility(View.GONE);
                }

            }



        } else {
            ll_voice.setVisibility(View.GONE);
        }
        // This handler covers the post's own clip. Unlike the forwarded-original handler, it
        // interrupts whatever is playing.
        ib_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a clip is in progress, it is stopped and its row is redrawn so the ripple
                // returns to idle. The flag is set to false again just below.
                if (!mCanPlayVideo&&playPos!=-1&&mediaPlayer!=null){
                    mediaPlayer.stop();
                    notifyItemChanged(playPos);
                }
                // Picks the first .amr entry; break stops the search there.
                for (int i = 0; i < resource.size(); i++) {
                    if (resource.get(i).getUrl().endsWith(".amr")) {
                        mResourceVoice = resource.get(i);
                        break;
                    }
                }
                if (mResourceVoice != null) {
                    mCanPlayVideo = false;
                    // Remembered so a tap in another row can redraw this one when it interrupts.
                    playPos = holder.getAdapterPosition();
                    if (mediaPlayer != null) {
                        // The old player is released before a new one is created, so at most one
                        // instance holds audio resources.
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
                            ImageLoad.loadImage(activity, R.drawable.ic_voice_2, holder.getView(R.id.iv_voice_ripple));
                        });
                        mediaPlayer.prepareAsync();
                        //播放完成的监听
                        mediaPlayer.setOnCompletionListener(mp -> {
                            mCanPlayVideo = true;
                            ImageLoad.loadImage(activity, R.drawable.ic_voice_1, holder.getView(R.id.iv_voice_ripple));
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCanPlayVideo = true;
                    }
                }
            }
        });
        /*----- 显示文字 -----*/
        TextView tv_content_text = holder.getView(R.id.tv_content_text);
        // Non-empty text gets mention spans; empty text is cleared and hidden so recycled text
        // does not leak through.
        if (!TextUtils.isEmpty(mSquareBean.getContent())) {
            setContentSpan("@", tv_content_text, mSquareBean);
            tv_content_text.setVisibility(View.VISIBLE);
        } else {
            tv_content_text.setText("");
            tv_content_text.setVisibility(View.GONE);
        }

        /*----- 图片显示1 -----*/
        List<SquareBean.ListBean.Resource> resources = new ArrayList<>();
        resources.addAll(resourcePicVideo);
        if (resources.size() > 0) {
            // A single picture is shown large: the longer side is capped at 300 dp and the other
            // side is scaled by the same factor. If px2dip(1200) gives 600 and dip2px(300) gives
            // 600, a 1200x800 image gets proportion 600/1200 = 0.5 and is drawn at 600x400 px.
            if (resources.size() == 1) {
                iv_one.setVisibility(View.VISIBLE);
                rv_pic_video.setVisibility(View.GONE);
                SquareBean.ListBean.Resource noticeCirclePostImageBean = resources.get(0);
                ViewGroup.LayoutParams params1 = iv_one.getLayoutParams();
                int width1 = noticeCirclePostImageBean.getWidth();
                int height1 = noticeCirclePostImageBean.getHeight();
                // Only a strictly wider image takes this branch; square images go to the height
                // branch.
                if (width1 > height1) {
                    float px = PXUtil.px2dip(width1) > 300 ? 300 : PXUtil.px2dip(width1);
                    float proportion = PXUtil.dip2px(px) * 1.0f / noticeCirclePostImageBean.getWidth();
                    params1.height = (int) (noticeCirclePostImageBean.getHeight() * proportion);
                    params1.width = PXUtil.dip2px(px);
                } else {
                    float py = PXUtil.px2dip(height1) > 300 ? 300 : PXUtil.px2dip(height1);
                    float proportion = PXUtil.dip2px(py) * 1.0f / noticeCirclePostImageBean.getHeight();
                    params1.width = (int) (noticeCirclePostImageBean.getWidth() * proportion);
                    params1.height = PXUtil.dip2px(py);
                }
                iv_one.setLayoutParams(params1);
                ImageLoad.loadImage(activity, noticeCirclePostImageBean.getUrl(), iv_one);

                iv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.previewPicVideo(0, resources);
                        }
                    }
                });
            } else {
                rv_pic_video.setVisibility(View.VISIBLE);
                mPicVideoAdapter = new PicVideoAdapter(resourcePicVideo);
                rv_pic_video.setLayoutManager(new GridLayoutManager(activity, 3));
                rv_pic_video.setAdapter(mPicVideoAdapter);
            }
        } else {
            rv_pic_video.setVisibility(View.GONE);
        }


        // The forward button is shown by default; only the deleted-original case below hides it.
        holder.getView(R.id.tv_transmit).setVisibility(View.VISIBLE);
        /*----- 转发 -----*/

        LinearLayout ll_root = holder.getView(R.id.ll_root);
        /*----- 语音 -----*/
        LinearLayout ll_root_voice = holder.getView(R.id.ll_root_voice);   //语音
        TextView tv_root_content = holder.getView(R.id.tv_root_content);
        TextView tv_root_voice_time = holder.getView(R.id.tv_root_voice_time);
        ImageButton ib_root_play = holder.getView(R.id.ib_root_play);
        ImageView iv_root_voice_ripple = holder.getView(R.id.iv_root_voice_ripple);
        RecyclerView rv_root_pic_video = holder.getView(R.id.rv_root_pic_video);
        // The forwarded block's optional parts are reset for the same recycling reason as the
        // post's own.
        holder.getView(R.id.ll_active_root).setVisibility(View.GONE);   //活动
        ll_root_voice.setVisibility(View.GONE);   //语音
        rv_root_pic_video.setVisibility(View.GONE);   //图片视频
        SquareBean.ListBean.RootPostBean rootPost = mSquareBean.getRootPost();

        // A nonzero root id with no root post means the original is gone. The box then shows a
        // fixed notice, and forwarding is disabled by hiding tv_transmit.
        if(mSquareBean.getRootId()!=0&&rootPost==null){
            ll_root.setVisibility(View.VISIBLE);
            ll_root_voice.setVisibility(View.GONE);
            rv_root_pic_video.setVisibility(View.GONE);
            tv_root_content.setVisibility(View.VISIBLE);
            tv_root_content.setText("抱歉,此动态已被作者删除");
            holder.getView(R.id.tv_transmit).setVisibility(View.GONE);
        }else if (rootPost!=null&&rootPost.getContent()!=null) {
            ll_root.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_active_root).setVisibility(View.GONE);   //活动
            ll_root_voice.setVisibility(View.GONE);   //语音
            rv_root_pic_video.setVisibility(View.GONE);   //图片视频

            String nickName = rootPost.getNickName();
            String rootPostContent = rootPost.getContent();

            // Builds "@nickname:content". For example, nickname N and content hi give "@N:hi";
            // empty content gives "@N:".
            String rootPostContent1 = "";
            if (!TextUtils.isEmpty(rootPostContent)) {
                rootPostContent1 = "@" + nickName + ":" + rootPostContent; // 设置@快
            } else {
                rootPostContent1 = "@" + nickName + ":"; // 设置@快
            }

            // A throwaway post is built so setContentSpan can be reused. It carries the prefixed
            // text, the forwarding post's mention maps, and the forwarding post's own nickname and
            // id. The @nickname prefix is therefore linked only when that name is a key in one of
            // these.
            SquareBean.ListBean squareBean = new  SquareBean.ListBean();
            squareBean.setContent(rootPostContent1);
            squareBean.setNickName(mSquareBean.getNickName());
            squareBean.setUserId(mSquareBean.getUserId());
            squareBean.setAtMap(mSquareBean.getAtMap());
            squareBean.setForwardMap(mSquareBean.getForwardMap());
            setContentSpan("@", tv_root_content, squareBean);  // 设置@快

            List<SquareBean.ListBean.RootPostBean.Resource> resources1 = rootPost.getResourceList();
            resourcePicVideoRoot = new ArrayList<>();
            if (resources1 != null&&resources1.size()>0) {
                // Same event-card rule as the post's own resources, filled in through
                // setActiveDataRoot.
                if (resources1.get(0).getResourceType() == 3){   //是否是活动
                    holder.getView(R.id.ll_active_root).setVisibility(View.VISIBLE);   //活动
                    ll_root_voice.setVisibility(View.GONE);   //语音
                    rv_root_pic_video.setVisibility(View.GONE);   //图片视频
                    setActiveDataRoot(holder,resources1.get(0));   //活动
                }else {   //其他内容
                    // Same voice/picture split as for the post's own resources, using the root
                    // resource type.
                    for (int k = 0; k < resources1.size(); k++) {
                        if (resources1.get(k).getUrl().endsWith(".amr")) {
                        } else {
                            resourcePicVideoRoot.add(resources1.get(k));
                        }
                    }
                    if (resources1.size() > resourcePicVideoRoot.size()) {
                        for (int s = 0; s < resources1.size(); s++) {
                            if (resources1.get(s).getUrl().endsWith(".amr")) {
                                ll_root_voice.setVisibility(View.VISIBLE);
                                tv_root_voice_time.setText(resources1.get(s).getDuration() + "''");
                            }
                        }
                    } else {
                        ll_root_voice.setVisibility(View.GONE);
                    }
                }
            } else {
                ll_root_voice.setVisibility(View.GONE);
            }
            // Plays the forwarded original's clip. Unlike the post's own button, it leaves playPos
            // alone.
            ib_root_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While any clip is playing, this tap does nothing instead of interrupting it.
                    if (!mCanPlayVideo) return;
                    // There is no break, so when several .amr entries exist the last one is
                    // chosen.
                    for (int i = 0; i < resources1.size(); i++) {
                        if (resources1.get(i).getUrl().endsWith(".amr")) {
                            mResourceVoiceRoot = resources1.get(i);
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
                                //播放GIF用Glide
                                Glide.with(activity).load(R.drawable.ic_voice_2).into(iv_root_voice_ripple);
                            });
                            mediaPlayer.prepareAsync();
                            //播放完成的监听
                            mediaPlayer.setOnCompletionListener(mp -> {
                                mCanPlayVideo = true;
                                Glide.with(activity).load(R.drawable.ic_voice_1).into(iv_root_voice_ripple);
                            });
                        } catch (IOException e) {
                            mCanPlayVideo = true;
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Copies the listed fields of each root resource into the post's own Resource type, so
            // PicVideoAdapter and previewPicVideo can take them unchanged.
            List<SquareBean.ListBean.Resource> resources2 = new ArrayList<>();
            for (int i = 0; i < resourcePicVideoRoot.size(); i++){
                SquareBean.ListBean.Resource resource1 = new SquareBean.ListBean.Resource();
                resource1.setCoverUrl(resourcePicVideoRoot.get(i).getCoverUrl());
                resource1.setDuration(resourcePicVideoRoot.get(i).getDuration());
                resource1.setHeight(resourcePicVideoRoot.get(i).getHeight());
                resource1.setId(resourcePicVideoRoot.get(i).getId());
                resource1.setResourceType(resourcePicVideoRoot.get(i).getResourceType());
                resource1.setThumbUrl(resourcePicVideoRoot.get(i).getThumbUrl());
                resource1.setUrl(resourcePicVideoRoot.get(i).getUrl());
                resource1.setWidth(resourcePicVideoRoot.get(i).getWidth());
                resources2.add(resource1);
            }
            /*----- 图片显示2 -----*/
            if (resources2.size() > 0) {
                // Same 300 dp sizing rule as the single picture of the post's own content.
                if (resources2.size() == 1) {
                    iv_one_root.setVisibility(View.VISIBLE);
                    rv_root_pic_video.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params2 = iv_one_root.getLayoutParams();
                    int width2 = resources2.get(0).getWidth();
                    int height2 = resources2.get(0).getHeight();
                    if (width2 > height2) {
                        float px2 = PXUtil.px2dip(width2) > 300 ? 300 : PXUtil.px2dip(width2);
                        float proportion2 = PXUtil.dip2px(px2) * 1.0f / resources2.get(0).getWidth();
                        params2.height = (int) (resources2.get(0).getHeight() * proportion2);
                        params2.width = PXUtil.dip2px(px2);
                    } else {
                        float py2 = PXUtil.px2dip(height2) > 300 ? 300 : PXUtil.px2dip(height2);
                        float proportion2 = PXUtil.dip2px(py2) * 1.0f / resources2.get(0).getHeight();
                        params2.width = (int) (resources2.get(0).getWidth() * proportion2);
                        params2.height = PXUtil.dip2px(py2);
                    }
                    iv_one_root.setLayoutParams(params2);
                    ImageLoad.loadImage(activity, resources2.get(0).getUrl(), iv_one_root);

                    // The preview list holds every root resource, whatever its type, with only the
                    // URL copied.
                    List<SquareBean.ListBean.Resource> preViewPictureList = new ArrayList<>();
                    for (int i = 0; i < rootPost.getResourceList().size(); i++) {
                        SquareBean.ListBean.Resource squareImageResourceBean = new SquareBean.ListBean.Resource();
                        squareImageResourceBean.setUrl(rootPost.getResourceList().get(i).getUrl());
                        preViewPictureList.add(squareImageResourceBean);
                    }
                    iv_one_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.previewPicVideo(0, preViewPictureList);
                            }
                        }
                    });

                } else {
                    // Multiple pictures in the original get their own three-column grid and
                    // adapter.
                    rv_root_pic_video.setVisibility(View.VISIBLE);
                    mPicVideoAdapter2 = new PicVideoAdapter(resources2);
                    rv_root_pic_video.setLayoutManager(new GridLayoutManager(activity, 3));
                    rv_root_pic_video.setAdapter(mPicVideoAdapter2);
                }
            } else {
                rv_root_pic_video.setVisibility(View.GONE);
            }
        } else {
            ll_root.setVisibility(View.GONE);
        }

        setCommentList(holder, mSquareBean);

        // The row and ll_item both report itemClick, so a tap on ll_item, which has its own
        // listener, also opens the post.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null && !mSquareBean.isNearbyItem()) {
                mListener.itemClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mSquareBean.isNearbyItem()) {
                    mListener.itemClick(holder.getAdapterPosition(), mSquareBean);
                }
            }
        });

        // Reports itemRootClick only when a root post with a nonzero id exists, so the
        // deleted-original notice ignores taps.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (mSquareBean!=null&&mSquareBean.getRootPost()!=null&&mSquareBean.getRootPost().getId()!=0){
                        mListener.itemRootClick(holder.getAdapterPosition(), mSquareBean);
                    }
                }
            }
        });
        holder.getView(R.id.iv_user_portrait).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.portraitClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        holder.getView(R.id.tv_msg).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.msgClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        holder.getView(R.id.tv_transmit).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.forwardClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        tv_like.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.likeClick(holder.getAdapterPosition(), mSquareBean);
            }
        });
        holder.getView(R.id.iv_more).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.elseClick(holder.getAdapterPosition(), mSquareBean);
            }
        });

        // Touches on the forwarded grid are passed to ll_root. Its result is returned, and when
        // ll_root consumes an event the grid itself does not see it.
        holder.getView(R.id.rv_root_pic_video).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return ll_root.onTouchEvent(event);
            }
        });
    }

    /**
     * @Description 附近的人
     */
    private void setNearByList(VH holder, SquareBean.ListBean squareBean) {
        holder.getView(R.id.ll_item_2).setVisibility(View.VISIBLE);
        RecyclerView mRyNearby = (RecyclerView) holder.getView(R.id.rv_nearby);
        mRyNearby.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRyNearby.setAdapter(new SquareAdapter.NearbyAdapter());
    }

    /**
     * @Description 评论
     */
    private void setCommentList(VH holder, SquareBean.ListBean squareBean) {
        RecyclerView ry_comment = (RecyclerView) holder.getView(R.id.ry_comment);
        TextView tv_more_comment = (TextView) holder.getView(R.id.tv_more_comment);
        List<SquareBean.CommentBean> commentBeans = squareBean.getCommentList();
        if (commentBeans != null && commentBeans.size() > 0) {
            SquareAdapter.CommentSimpleAdapter commentSimpleAdapter = new SquareAdapter.CommentSimpleAdapter(commentBeans, squareBean);
            ry_comment.setAdapter(commentSimpleAdapter);
            ry_comment.setVisibility(View.VISIBLE);
            tv_more_comment.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.msgClick(holder.getAdapterPosition(), squareBean);
                }
            });
            if (squareBean.getCommentNum() > 5) {
                tv_more_comment.setVisibility(View.VISIBLE);
            } else {
                tv_more_comment.setVisibility(View.GONE);
            }
        } else {
            ry_comment.setVisibility(View.GONE);
            tv_more_comment.setVisibility(View.GONE);
        }
    }

    /**
     * @Description 消息、转发、点赞
     */
    private void showMsgAndlike(VH holder, SquareBean.ListBean squareBean) {
        /*----- 消息 -----*/
        holder.setText(R.id.tv_msg, squareBean.getCommentNum() + ""); // 评论
        /*----- 转发 -----*/
        holder.setText(R.id.tv_transmit, squareBean.getForwardNum() + ""); // 转发
        /*----- 点赞 -----*/
        TextView tv_like = (TextView) holder.getView(R.id.tv_like);
        tv_like.setText(squareBean.getPraiseNum() + "");               //点赞数
        if (squareBean.getIsPraise() == 1) {
            tv_like.setSelected(true);
        } else {
            tv_like.setSelected(false);
        }
    }

    /**
     * @Description 用户
     */
    private void showUserData(VH holder, SquareBean.ListBean squareBean) {
        /*----- 头像 -----*/
        ImageLoad.loadImageCircle(activity, squareBean.getThumbIconUrl(), holder.getView(R.id.iv_user_portrait));

        /*----- 用户名 -----*/
        String nickName = TextUtils.isEmpty(squareBean.getRemark()) ? squareBean.getNickName() : squareBean.getRemark();
        holder.setText(R.id.tv_name, nickName);

        /*----- 性别 -----*/
        if (1 == squareBean.getSex()) {
            ImageLoad.loadImage(activity, R.mipmap.ic_sex_man, holder.getView(R.id.iv_sex));
        } else {
            ImageLoad.loadImage(activity, R.mipmap.ic_sex_woman, holder.getView(R.id.iv_sex));
        }

        /*----- 等级 -----*/
        holder.setText(R.id.tv_level, "Lv" + squareBean.getLevel());

        /*----- 时间 -----*/
        holder.setText(R.id.tv_time, TimeUtils.formatRelative(squareBean.getCreateTime()));

        /*----- 头像框 -----*/
        String iconFrame = squareBean.getIconFrame();
        SVGAImageView sv_head_portrait_decorate = holder.getView(R.id.sv_head_portrait_decorate);
        ImageView iv_head_portrait_decorate = holder.getView(R.id.iv_head_portrait_decorate);
        // An icon frame URL ending in "svga" is decoded as an SVGA animation in the background;
        // any other non-empty URL goes through Glide. With no frame, both views are made INVISIBLE
        // rather than GONE, so the layout keeps their space.
        if (!TextUtils.isEmpty(iconFrame)) {
            if (iconFrame.endsWith("svga")) {
                sv_head_portrait_decorate.setVisibility(View.VISIBLE);
                iv_head_portrait_decorate.setVisibility(View.GONE);
                try {
                    SVGAParser parser = new SVGAParser(activity);
                    // Decoding finishes later through the callback; a decode error is ignored and
                    // the animated view stays empty.
                    parser.decodeFromURL(new URL(iconFrame), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            if (sv_head_portrait_decorate != null) {
                                sv_head_portrait_decorate.setVideoItem(svgaVideoEntity);
                                // Shows the decoded animation and starts playing it from frame 0.
                                sv_head_portrait_decorate.stepToFrame(0, true);
                            }

                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    // A malformed frame URL is only logged, and the animated view remains visible
                    // but empty.
                    e.printStackTrace();
                }
            } else {
                sv_head_portrait_decorate.setVisibility(View.GONE);
                iv_head_portrait_decorate.setVisibility(View.VISIBLE);
                Glide.with(activity).load(iconFrame).into(iv_head_portrait_decorate);
            }
        } else {
            sv_head_portrait_decorate.setVisibility(View.INVISIBLE);
            iv_head_portrait_decorate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * @Description 给内容中的@昵称设置高亮和点击跳转
     */
    private void setContentSpan(String type, TextView tv, SquareBean.ListBean squareBean) {
        // Spans are indexed against the trimmed text, which is also what gets displayed.
        String content = squareBean.getContent().trim();
        String atMap = squareBean.getAtMap();
        String forwardMap = squareBean.getForwardMap();
        HashMap<String, String> atMap1 = (HashMap) JsonUtil.jsonToMap(atMap);
        HashMap<String, String> forwardMap1 = (HashMap) JsonUtil.jsonToMap(forwardMap);
        // Forward-map entries replace at-map entries with the same name, and the author entry
        // added next replaces either one.
        atMap1.putAll(forwardMap1);
        atMap1.put(squareBean.getNickName(), String.valueOf(squareBean.getUserId()));

        SpannableString spannableString = new SpannableString(content);
        // Without LinkMovementMethod, ClickableSpan taps are not delivered.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        for (String key : atMap1.keySet()) {   //遍历key
            String atKey;
            // A non-empty type always prefixes "@"; the type string itself is not used as the
            // prefix.
            if (TextUtils.isEmpty(type)) {
                atKey = key;
            } else {
                atKey = "@" + key;
            }
            //有符合规则的key
            if (content.contains(atKey)) {
                //统计key出现的次数
                int monberCont = (content.length() - content.replace(atKey, "").length()) / atKey.length();
                int beginSite = 0;
                for (int i = 0; i < monberCont; i++) {
                    // Each search starts after the previous match, so the two hits above get spans
                    // at 0..3 and 7..10.
                    int cardHeadStart = content.indexOf(atKey, beginSite);
                    int cardHeadEnd = cardHeadStart + atKey.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")), cardHeadStart, cardHeadEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The click span carries the user id parsed from the map value; a value that
                    // is not an integer throws NumberFormatException.
                    spannableString.setSpan(new TextClick(key, Integer.parseInt(atMap1.get(key).toString())), cardHeadStart, cardHeadEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    beginSite = cardHeadEnd;
                }
            }
        }
        tv.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // Reads mSquareList, so it reflects whatever list refresh last installed.
        return mSquareList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_OTHER;
    }

    /**
     * A mention link that opens the profile of the stored user id.
     */
    private class TextClick extends ClickableSpan {
        public String key;
        public int id;

        public TextClick(String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public void onClick(View widget) {
            UserInfoActivity.start(activity, String.valueOf(id));
        }

        /**
         * The empty body replaces ClickableSpan's default link color and underline, so the
         * ForegroundColorSpan color shows and the text has no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * @Description 图片、视频
     */
    class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.PicVideoViewHolder> {
        private List<SquareBean.ListBean.Resource> mPicAndVideoResourceBeans;

        public PicVideoAdapter(List<SquareBean.ListBean.Resource> picAndVideoResourceBeans) {
            mPicAndVideoResourceBeans = picAndVideoResourceBeans;
        }

        @Override
        public PicVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_public_picture_video, viewGroup, false);
            return new PicVideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PicVideoViewHolder picVideoViewHolder, int i) {
            String url = mPicAndVideoResourceBeans.get(i).getUrl();
            picVideoViewHolder.mIvDelete.setVisibility(View.GONE);
            picVideoViewHolder.mIvButtonIcon.setVisibility(View.GONE);
            picVideoViewHolder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
            //图片视频
            Glide.with(activity).load(url).into(picVideoViewHolder.mIvPicVideoIcon);
            //是否显示视频时间
            if (StringUtils.isVideo(mPicAndVideoResourceBeans.get(i).getUrl())){
                picVideoViewHolder.mLlVideo.setVisibility(View.VISIBLE);
            }else {
                picVideoViewHolder.mLlVideo.setVisibility(View.GONE);
            }

            // Reports the tapped index and the whole list, so the previewer can page through all
            // of the post's media.
            picVideoViewHolder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.previewPicVideo(i, mPicAndVideoResourceBeans);
                }
            });

            // Radius and elevation are set on every bind, not once at creation.
            picVideoViewHolder.mCardView.setRadius(15.0f);//设置图片圆角的半径大小
            picVideoViewHolder.mCardView.setCardElevation(0);//设置阴影部分大小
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
            @BindView(R.id.card_view)
            CardView mCardView;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.ll_video)
            LinearLayout mLlVideo;

            public PicVideoViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * @Description 评论
     */
    class CommentSimpleAdapter extends RecyclerView.Adapter<CommentSimpleAdapter.CommentSimpleViewHolder> {
        List<SquareBean.CommentBean> mCommentBeans;
        SquareBean.ListBean listBean;

        public CommentSimpleAdapter(List<SquareBean.CommentBean> commentBeans, SquareBean.ListBean listBean1) {
            mCommentBeans = commentBeans;
            listBean = listBean1;
        }

        @Override
        public CommentSimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_simple, viewGroup, false);
            return new CommentSimpleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CommentSimpleViewHolder circleCommentSimpleViewHolder, int i) {
            SquareBean.CommentBean commentBean = mCommentBeans.get(i);
            circleCommentSimpleViewHolder.tv_comment_reply_content.setText(commentBean.content);
            /*----- 用户名 -----*/
            String nickName = TextUtils.isEmpty(commentBean.remark) ? commentBean.nickName : commentBean.remark;
            circleCommentSimpleViewHolder.tv_comment_reply_name.setText(nickName + ": ");
            circleCommentSimpleViewHolder.tv_comment_reply_name.setOnClickListener(v -> {
                UserInfoActivity.start(activity, commentBean.userId);
            });
        }

        @Override
        public int getItemCount() {
            // Expects a non-null list; setCommentList creates this adapter only for a non-empty
            // one.
            return mCommentBeans.size();
        }

        class CommentSimpleViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_comment_reply_name)
            TextView tv_comment_reply_name;
            @BindView(R.id.tv_comment_reply_content)
            TextView tv_comment_reply_content;

            public CommentSimpleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists everyone in mPeopleNearby with icon, sex, name and distance. A row tap goes to
     * friendItemClick; the add button goes through getShengjia.
     */
    class NearbyAdapter extends RecyclerView.Adapter<SquareAdapter.NearbyAdapter.NearbyViewHolder> {

        @Override
        public SquareAdapter.NearbyAdapter.NearbyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_nearby, parent, false);
            return new SquareAdapter.NearbyAdapter.NearbyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SquareAdapter.NearbyAdapter.NearbyViewHolder holder, int position) {
            PeopleNearbyBean.DataBean dataBean = mPeopleNearby.get(position);
            String thumbIconUrl = dataBean.getThumbIconUrl();
            double distance = dataBean.getDistance();
            int sex = dataBean.getSex();
            String nickName = dataBean.getNickName();

            // The distance is multiplied by 1000 in decimal, starting from its printed form, then
            // rounded. For example, 0.3456 becomes 345.6 and is shown as "346 m".
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(distance));
            BigDecimal bigDecimal1 = new BigDecimal("1000");
            BigDecimal bigDecimal2 = bigDecimal.multiply(bigDecimal1);
            double doubleValue = bigDecimal2.doubleValue();
            long round = Math.round(doubleValue);
            // A null icon URL skips loading, so a recycled view keeps its previous image.
            if (thumbIconUrl != null) {
                ImageLoad.loadImageCircle(activity, thumbIconUrl, holder.mIvIcon);
            }
            holder.mTvDistance.setText(round + " m");
            if (sex == 1) {
                ImageLoad.loadImage(activity, R.mipmap.ic_sex_man, holder.mIvSex);
            } else {
                ImageLoad.loadImage(activity, R.mipmap.ic_sex_woman, holder.mIvSex);
            }
            // An empty nickname leaves the previous text in place.
            if (!TextUtils.isEmpty(nickName)) {
                holder.mTvName.setText(nickName);
            }
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.friendItemClick(position, dataBean);
                }
            });
            holder.mTvAddFriend.setOnClickListener(v -> {
                getShengjia(position);
            });
        }

        @Override
        public int getItemCount() {
            // Expects mPeopleNearby to be non-null; setNearByList is called only after that check.
            return mPeopleNearby.size();
        }

        class NearbyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_distance)
            TextView mTvDistance;
            @BindView(R.id.tv_add_friend)
            TextView mTvAddFriend;

            public NearbyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Posts the current user id and the chosen person's user id to a server endpoint before any
     * friend request. Both callbacks move to the UI thread with runOnUiThread before touching
     * views or the listener. The person is read from mPeopleNearby by position again when a
     * callback runs.
     */
    private void getShengjia(int position) {
        FriendSocialStatusQueryWriteBean bean = new FriendSocialStatusQueryWriteBean();
        bean.setUserId(UserCache.userId + "");
        bean.setFriendId(String.valueOf(mPeopleNearby.get(position).getUserId()));

        HttpUtil.doPost("https://api.social.example/userApi/friend/worth", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String t) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // On success, the add goes straight to the listener.
                            mListener.friendAddClick(position, mPeopleNearby.get(position));
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the text before the first "(": "need more(402)" becomes "need
                        // more", and a message without "(" is kept whole.
                        String result = message.split("\\(")[0];
                        AddFriendPopup popup = new AddFriendPopup(activity,result);
                        popup.showPopupWindow();
                        // On failure, friendAddClick fires only if the user confirms the popup.
                        popup.setListener(new AddFriendPopup.onListener() {
                            @Override
                            public void onConfirm() {
                                if (mListener != null) {
                                    mListener.friendAddClick(position, mPeopleNearby.get(position));
                                }
                            }
                        });
                    }
                });

            }
        });

    }

    /**
     * @Description 设置活动相关
     */
    private void setActiveData(QuickListAdapter.VH vh, SquareBean.ListBean.Resource resource) {
        vh.setText(R.id.tv_active_title, resource.getTitle());
        vh.setText(R.id.tv_active_content, resource.getDescription());
        ImageLoad.loadImage(activity, resource.getThumbUrl(), vh.getView(R.id.iv_active_icon));
        vh.getView(R.id.ll_active).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long timestamp = new Date().getTime() / 1000;
                String encrypt = AESEncoder.encrypt(timestamp, jsonObject.toString());
                // Same link format as in showActive, but never stored back on the resource, so
                // every tap carries its own timestamp.
                String link = resource.getLink() + "?signature=" + timestamp + "&data=" + URLEncoder.encode(encrypt);
                BrowserActivity.start(activity, link);
            }
        });
    }

    /**
     * Same as setActiveData, but for the forwarded original's event card and its _root views.
     */
    private void setActiveDataRoot(QuickListAdapter.VH vh, SquareBean.ListBean.RootPostBean.Resource resource) {
        vh.setText(R.id.tv_active_title_root, resource.getTitle());
        vh.setText(R.id.tv_active_content_root, resource.getDescription());
        ImageLoad.loadImage(activity, resource.getThumbUrl(), vh.getView(R.id.iv_active_icon_root));
        vh.getView(R.id.ll_active_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long timestamp = new Date().getTime() / 1000;
                String encrypt = AESEncoder.encrypt(timestamp, jsonObject.toString());
                String link = resource.getLink() + "?signature=" + timestamp + "&data=" + URLEncoder.encode(encrypt);
                BrowserActivity.start(activity, link);
            }
        });
    }
}
