/*
 * Looks up DiZhuDetailActivity's views in a source view, stores them in the activity's fields, and
 * sends clicks on fifteen ids to its onClick through debouncing listeners. Fields are bound first;
 * then the click ids are looked up again in a loop, so a view such as iv_back is found twice but
 * is the same view. The clicked views live in a fixed array, which unbind walks to remove the
 * listeners after nulling the fields; unbind must follow the constructor and runs only once.
 */
package com.android.ralrorex.sevenle.module.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

/**
 * Butter Knife binding for DiZhuDetailActivity. It looks up every annotated view, routes the
 * clicks of the onClick ids to onClick, and undoes both in unbind.
 */
public class DiZhuDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which makes a second unbind throw.
     */
    private DiZhuDetailActivity target;

    /**
     * Holds the view for each click id at the same index as ids; its length of 15 must equal the
     * number of ids, because the constructor fills one slot per id and unbind clears every slot.
     */
    private final View[] clickViews = new View[15];

    /**
     * Searches the window's decor view, so the activity's content must be set first, or the
     * required lookups throw.
     */
    @UiThread
    public DiZhuDetailActivity_ViewBinding(DiZhuDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiZhuDetailActivity_ViewBinding(final DiZhuDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException with its description if the id is
        // missing, or if the view is not of the field's class.
        target.mTvStartGame = Utils.findRequiredViewAsType(source, R.id.tv_start_game, "field 'mTvStartGame'", ImageView.class);
        target.rl_rank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rl_rank'", RelativeLayout.class);
        target.mTvTodayExperience = Utils.findRequiredViewAsType(source, R.id.tv_today_experience, "field 'mTvTodayExperience'", TextView.class);
        // iv_back, rl_rank, tv_start_game, iv_remind, iv_create, ll_bao, ll_shop and the level
        // icons are bound here as fields and looked up again below as click targets.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvRemind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'mIvRemind'", ImageView.class);
        target.mIvCreate = Utils.findRequiredViewAsType(source, R.id.iv_create, "field 'mIvCreate'", ImageView.class);
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
        target.llBao = Utils.findRequiredViewAsType(source, R.id.ll_bao, "field 'llBao'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.llSheng = Utils.findRequiredViewAsType(source, R.id.ll_sheng, "field 'llSheng'", LinearLayout.class);
        target.ivJdChu = Utils.findRequiredViewAsType(source, R.id.iv_jd_chu, "field 'ivJdChu'", ImageView.class);
        target.ivJdZhong = Utils.findRequiredViewAsType(source, R.id.iv_jd_zhong, "field 'ivJdZhong'", ImageView.class);
        target.ivJdGao = Utils.findRequiredViewAsType(source, R.id.iv_jd_gao, "field 'ivJdGao'", ImageView.class);
        target.ivJdDou = Utils.findRequiredViewAsType(source, R.id.iv_jd_dou, "field 'ivJdDou'", ImageView.class);
        target.ivLzChu = Utils.findRequiredViewAsType(source, R.id.iv_lz_chu, "field 'ivLzChu'", ImageView.class);
        target.ivLzZhong = Utils.findRequiredViewAsType(source, R.id.iv_lz_zhong, "field 'ivLzZhong'", ImageView.class);
        target.ivLzGao = Utils.findRequiredViewAsType(source, R.id.iv_lz_gao, "field 'ivLzGao'", ImageView.class);
        target.ivLzDou = Utils.findRequiredViewAsType(source, R.id.iv_lz_dou, "field 'ivLzDou'", ImageView.class);
        target.ivBei = Utils.findRequiredViewAsType(source, R.id.iv_bei, "field 'ivBei'", ImageView.class);

        // The ids of the @OnClick list on onClick, in its order.
        int[] ids = {R.id.iv_back, R.id.iv_lz_zhong, R.id.iv_lz_gao, R.id.iv_lz_chu, R.id.iv_lz_dou, R.id.rl_rank,
                R.id.tv_start_game, R.id.iv_remind, R.id.iv_create, R.id.ll_bao, R.id.ll_shop,
                R.id.iv_jd_zhong, R.id.iv_jd_gao, R.id.iv_jd_chu, R.id.iv_jd_dou};
        for (int i = 0; i < ids.length; i++) {
            // The description names only the method, since these lookups fill no field.
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // Each listener captures the final target and forwards the clicked view, so onClick
            // tells the fifteen ids apart by that view's id; debouncing drops a click that follows
            // another before the main thread re-enables clicks.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        DiZhuDetailActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, any later use of the fields in the activity throws
        // NullPointerException.
        target.mTvStartGame = null;
        target.rl_rank = null;
        target.mTvTodayExperience = null;
        target.mIvBack = null;
        target.mIvRemind = null;
        target.mIvCreate = null;
        target.mRlBg = null;
        target.tv_num = null;
        target.llShop = null;
        target.llBao = null;
        target.ll = null;
        target.llSheng = null;
        target.ivJdChu = null;
        target.ivJdZhong = null;
        target.ivJdGao = null;
        target.ivJdDou = null;
        target.ivLzChu = null;
        target.ivLzZhong = null;
        target.ivLzGao = null;
        target.ivLzDou = null;
        target.ivBei = null;

        // Walks the whole array, which the constructor filled in full, and drops each listener,
        // since each one holds the activity as target.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
