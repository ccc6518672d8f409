/*
 * Custom home-screen block that shows up to four games, each as an image plus a number label on a
 * colored background, along with a "more" area. The caller registers a HomeGameViewCallBack and
 * passes game beans to setViewData. setViewData picks which slots are visible from the list size
 * and keeps the list in mBeans. onClick then maps a tapped slot back to a bean in mBeans and
 * reports its game code, or asks for the full game list.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.GameListBean;
import com.android.ralrorex.sevenle.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页游戏view
 */
public class HomeGameView extends LinearLayout implements View.OnClickListener {
    public ImageView iv_1, iv_2, iv_3, iv_4;
    public TextView tv_1, tv_2, tv_3, tv_4;
    public RelativeLayout rl_1, rl_2, rl_3, rl_4, rl_more;
    public LinearLayout ll_more;
    private CardView card_1;
    public HomeGameViewCallBack callback;
    /**
     * The last list given to setViewData, already trimmed to at most four entries. onClick reads
     * it to turn a slot into a game code, so a tap before any data arrives is ignored.
     */
    List<GameListBean.ListBean> mBeans;

    public void setCallback(HomeGameViewCallBack callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host screen. getGameInfo receives a bean's game code, and jumpToGameList
     * is fired from the more area.
     */
    public interface HomeGameViewCallBack {
        void getGameInfo(int gameId);

        void jumpToGameList();
    }

    public HomeGameView(Context context) {
        super(context);
        init(context);
    }

    public HomeGameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeGameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflates the layout into this view itself and binds the slot views. Only the four game
     * containers and rl_more get this view as their click listener.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_game_layout, this, true);
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        iv_3 = (ImageView) findViewById(R.id.iv_3);
        iv_4 = (ImageView) findViewById(R.id.iv_4);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
        rl_4 = (RelativeLayout) findViewById(R.id.rl_4);
        card_1 = (CardView) findViewById(R.id.card_1);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_4.setOnClickListener(this);
        rl_more.setOnClickListener(this);
    }


    /**
     * Expects a non-null list. Each shown slot loads getHomeImg into its image, shows getGameNum
     * as text and paints the label with getHomeColor. That color must be a string Color.parseColor
     * accepts, such as #FF8800, or it throws. An empty list matches no branch, so visibility stays
     * as the previous call left it.
     */
    public void setViewData(List<GameListBean.ListBean> list) {
        // Cuts the caller's own list down in place rather than a copy. With six beans, indexes 4
        // and 5 are collected and removed, leaving four, and the caller sees the shortened list
        // afterwards.
        if (list.size() > 4) {
            List<GameListBean.ListBean> list1 = new ArrayList<>();
            for (int i = 4; i < list.size(); i++) {
                list1.add(list.get(i));
            }
            list.removeAll(list1);
        }
        mBeans = list;
        // One game: only the first slot is shown, with the second slot and the more group hidden.
        if (list.size() == 1) {
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
            ImageLoad.loadImage(getContext(), list.get(0).getHomeImg(), iv_1);
            tv_1.setText(String.valueOf(
                    list.get(0).getGameNum()));
            tv_1.setBackgroundColor(Color.parseColor(list.get(0).getHomeColor()));
        } else if (list.size() == 2) {
            rl_2.setVisibility(View.VISIBLE);
            rl_1.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.GONE);
            ImageLoad.loadImage(getContext(), list.get(0).getHomeImg(), iv_1);
            tv_1.setText(String.valueOf(
                    list.get(0).getGameNum()));
            tv_1.setBackgroundColor(Color.parseColor(list.get(0).getHomeColor()));
            ImageLoad.loadImage(getContext(), list.get(1).getHomeImg(), iv_2);
            tv_2.setText(String.valueOf(
                    list.get(1).getGameNum()));
            tv_2.setBackgroundColor(Color.parseColor(list.get(1).getHomeColor()));
        } else if (list.size() == 3) {
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.GONE);
            ll_more.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(getContext(), list.get(0).getHomeImg(), iv_1);
            tv_1.setText(String.valueOf(
                    list.get(0).getGameNum()));
            tv_1.setBackgroundColor(Color.parseColor(list.get(0).getHomeColor()));
            ImageLoad.loadImage(getContext(), list.get(1).getHomeImg(), iv_3);
            tv_3.setText(String.valueOf(
                    list.get(1).getGameNum()));
            tv_3.setBackgroundColor(Color.parseColor(list.get(1).getHomeColor()));
            ImageLoad.loadImage(getContext(), list.get(2).getHomeImg(), iv_4);
            tv_4.setText(String.valueOf(
                    list.get(2).getGameNum()));
            tv_4.setBackgroundColor(Color.parseColor(list.get(2).getHomeColor()));
        } else if (list.size() == 4) {
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(getContext(), list.get(0).getHomeImg(), iv_1);
            tv_1.setText(String.valueOf(
                    list.get(0).getGameNum()));
            tv_1.setBackgroundColor(Color.parseColor(list.get(0).getHomeColor()));
            ImageLoad.loadImage(getContext(), list.get(2).getHomeImg(), iv_3);
            tv_3.setText(String.valueOf(
                    list.get(2).getGameNum()));
            tv_3.setBackgroundColor(Color.parseColor(list.get(2).getHomeColor()));
            ImageLoad.loadImage(getContext(), list.get(1).getHomeImg(), iv_2);
            tv_2.setText(String.valueOf(
                    list.get(1).getGameNum()));
            tv_2.setBackgroundColor(Color.parseColor(list.get(1).getHomeColor()));
            ImageLoad.loadImage(getContext(), list.get(3).getHomeImg(), iv_4);
            tv_4.setText(String.valueOf(
                    list.get(3).getGameNum()));
            tv_4.setBackgroundColor(Color.parseColor(list.get(3).getHomeColor()));
        }
    }

    /**
     * Does nothing unless a callback is set and mBeans holds at least one bean. Each branch is
     * also gated by StringUtils.isNotFastClick.
     */
    @Override
    public void onClick(View v) {
        if (callback != null) {
            if (mBeans != null && mBeans.size() > 0) {
                switch (v.getId()) {
                    case R.id.rl_1:
                        if (StringUtils.isNotFastClick()) {
                            callback.getGameInfo(mBeans.get(0).getGameCode());
                        }
                        break;
                    case R.id.rl_2:
                        if (StringUtils.isNotFastClick()) {
                            callback.getGameInfo(mBeans.get(1).getGameCode());
                        }
                        break;
                    // With three beans, slot 3 shows bean 1 (see setViewData), so the index shifts
                    // down by one. With four beans it is bean 2.
                    case R.id.rl_3:
                        if (StringUtils.isNotFastClick()) {
                            if (mBeans.size() == 3) {
                                callback.getGameInfo(mBeans.get(1).getGameCode());
                            } else {
                                callback.getGameInfo(mBeans.get(2).getGameCode());
                            }
                        }
                        break;
                    // Same shift as slot 3: three beans put bean 2 here, and four beans put bean 3
                    // here.
                    case R.id.rl_4:
                        if (StringUtils.isNotFastClick()) {
                            if (mBeans.size() == 3) {
                                callback.getGameInfo(mBeans.get(2).getGameCode());
                            } else {
                                callback.getGameInfo(mBeans.get(3).getGameCode());
                            }
                        }
                        break;
                    // The more area carries no game, so it only asks the host to open the full
                    // list.
                    case R.id.rl_more:
                        if (StringUtils.isNotFastClick()) {
                            callback.jumpToGameList();
                        }
                        break;
                }
            }
        }
    }
}
