/*
 * Binds GuildEditActivity's layout views into its fields and sends taps on the card view, name
 * row, disband button and done text to its onViewClicked method. The constructor looks up each
 * required view by id and casts it to its field's type. The four clickable views also get
 * debouncing listeners and are kept here so unbind can detach them. unbind clears the bound fields
 * and those listeners, and it throws if called a second time.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class GuildEditActivity_ViewBinding implements Unbinder {
    private GuildEditActivity target;

    /**
     * Hold only the four views that got click listeners, so unbind can detach each one.
     */
    private View view7f0900d3;
    private View view7f0905f0;
    private View view7f0900bc;
    private View view7f09077e;

    @UiThread
    public GuildEditActivity_ViewBinding(GuildEditActivity target) {
        // The decor view is the search root, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuildEditActivity_ViewBinding(final GuildEditActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'ivPicVideoIcon'", ImageView.class);
        // Lookup and cast are separate steps so the uncast View can be kept for unbind and given
        // its listener.
        view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
        target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
        view7f0900d3 = view;
        // All four listeners forward to the same onViewClicked, which picks its action from the
        // clicked view's id; the debouncing drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
        target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
        view7f0905f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edIntro = Utils.findRequiredViewAsType(source, R.id.ed_intro, "field 'edIntro'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
        view7f0900bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_right, "field 'tvCommentRight' and method 'onViewClicked'");
        target.tvCommentRight = Utils.castView(view, R.id.tv_comment_right, "field 'tvCommentRight'", TextView.class);
        view7f09077e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuildEditActivity target = this.target;
        // Clearing the target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivPicVideoIcon = null;
        target.cardView = null;
        target.tvNickname = null;
        target.rlNickname = null;
        target.edIntro = null;
        target.btnSend = null;
        target.tvNum = null;
        target.tvCommentRight = null;

        // The listeners capture the activity, so removing them stops the views from keeping it
        // reachable.
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
        view7f0905f0.setOnClickListener(null);
        view7f0905f0 = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
        view7f09077e.setOnClickListener(null);
        view7f09077e = null;
    }
}
