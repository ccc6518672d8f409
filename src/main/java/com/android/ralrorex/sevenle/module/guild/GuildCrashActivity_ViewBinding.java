/*
 * Binds GuildCrashActivity's layout views into the activity's fields, sends taps on eight of them
 * to its onViewClicked method, and undoes all of it in unbind. The constructor looks up each
 * required view by id under a source view and casts it to the field's type. Each clickable view
 * also gets a debouncing click listener and is kept in a private field of this class. unbind
 * clears the activity's fields and detaches those listeners, and it may run only once: a second
 * call throws.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class GuildCrashActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind, so a null value means the bindings are
     * already cleared.
     */
    private GuildCrashActivity target;

    /**
     * These eight fields hold only the views that got a click listener, so unbind can remove each
     * listener and drop the view.
     */
    private View view7f090907;
    private View view7f090896;
    private View view7f0907bb;
    private View view7f090479;
    private View view7f0903b0;
    private View view7f09078e;
    private View view7f090590;
    private View view7f090768;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * first; otherwise the required lookups below cannot find their views and throw.
     */
    @UiThread
    public GuildCrashActivity_ViewBinding(GuildCrashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuildCrashActivity_ViewBinding(final GuildCrashActivity target, View source) {
        this.target = target;

        // Reused as a scratch holder for each clickable view between its lookup and its cast.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLeftLeZuan = Utils.findRequiredViewAsType(source, R.id.tv_left_le_zuan, "field 'tvLeftLeZuan'", TextView.class);
        // For clickable views the lookup and the cast are separate steps, so the same View can be
        // stored in a listener field and given the listener. The description names both the field
        // and the method for the error message if the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_wallet_check_zuan, "field 'tvWalletCheckZuan' and method 'onViewClicked'");
        target.tvWalletCheckZuan = Utils.castView(view, R.id.tv_wallet_check_zuan, "field 'tvWalletCheckZuan'", TextView.class);
        view7f090907 = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same target method, which must tell the views apart
                // by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge_zuan, "field 'tvRechargeZuan' and method 'onViewClicked'");
        target.tvRechargeZuan = Utils.castView(view, R.id.tv_recharge_zuan, "field 'tvRechargeZuan'", TextView.class);
        view7f090896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_excharge_zuan, "field 'tvExchargeZuan' and method 'onViewClicked'");
        target.tvExchargeZuan = Utils.castView(view, R.id.tv_excharge_zuan, "field 'tvExchargeZuan'", TextView.class);
        view7f0907bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        // castView checks the found view against the class given, so a view of another type under
        // this id fails here rather than later in the activity.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
        target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_wx_bind, "field 'llWxBind' and method 'onViewClicked'");
        target.llWxBind = Utils.castView(view, R.id.ll_wx_bind, "field 'llWxBind'", LinearLayout.class);
        view7f090479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivWxGou = Utils.findRequiredViewAsType(source, R.id.iv_wx_gou, "field 'ivWxGou'", ImageView.class);
        target.tvBindCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_card_bind, "field 'llCardBind' and method 'onViewClicked'");
        target.llCardBind = Utils.castView(view, R.id.ll_card_bind, "field 'llCardBind'", LinearLayout.class);
        view7f0903b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCardGou = Utils.findRequiredViewAsType(source, R.id.iv_card_gou, "field 'ivCardGou'", ImageView.class);
        target.consume = Utils.findRequiredViewAsType(source, R.id.consume, "field 'consume'", TextView.class);
        target.tvNeedBin = Utils.findRequiredViewAsType(source, R.id.tv_need_bin, "field 'tvNeedBin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_crash, "field 'tvCrash' and method 'onViewClicked'");
        target.tvCrash = Utils.castView(view, R.id.tv_crash, "field 'tvCrash'", TextView.class);
        view7f09078e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.ll_excharge = Utils.findRequiredViewAsType(source, R.id.ll_excharge, "field 'll_excharge'", LinearLayout.class);
        target.ll_crash = Utils.findRequiredViewAsType(source, R.id.ll_crash, "field 'll_crash'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.recharge_all, "field 'recharge_all' and method 'onViewClicked'");
        target.recharge_all = Utils.castView(view, R.id.recharge_all, "field 'recharge_all'", TextView.class);
        view7f090590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_bind, "field 'tv_change_bind' and method 'onViewClicked'");
        target.tv_change_bind = Utils.castView(view, R.id.tv_change_bind, "field 'tv_change_bind'", TextView.class);
        view7f090768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookup order has no effect on the result; what matters is that every id listed here
        // exists in the layout.
        target.edNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'edNum'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuildCrashActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing listener fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so the guard above trips on any
        // later call even if this one stops partway.
        this.target = null;

        // Nulling each bound field lets the views be collected even while the activity object
        // itself is still referenced.
        target.tvTitle = null;
        target.tvLeftLeZuan = null;
        target.tvWalletCheckZuan = null;
        target.tvRechargeZuan = null;
        target.tvExchargeZuan = null;
        target.tvAllMoney = null;
        target.rv = null;
        target.tvBind = null;
        target.llWeixin = null;
        target.llWxBind = null;
        target.ivWxGou = null;
        target.tvBindCard = null;
        target.tvCardName = null;
        target.llCard = null;
        target.llCardBind = null;
        target.ivCardGou = null;
        target.consume = null;
        target.tvNeedBin = null;
        target.tvCrash = null;
        target.tvLabel = null;
        target.ll_excharge = null;
        target.ll_crash = null;
        target.recharge_all = null;
        target.tv_label2 = null;
        target.tv_change_bind = null;
        target.edNum = null;

        // Each removal pairs with a setOnClickListener in the constructor. The listeners capture
        // the target, so leaving them in place would keep the activity reachable from its views.
        view7f090907.setOnClickListener(null);
        view7f090907 = null;
        view7f090896.setOnClickListener(null);
        view7f090896 = null;
        view7f0907bb.setOnClickListener(null);
        view7f0907bb = null;
        view7f090479.setOnClickListener(null);
        view7f090479 = null;
        view7f0903b0.setOnClickListener(null);
        view7f0903b0 = null;
        view7f09078e.setOnClickListener(null);
        view7f09078e = null;
        view7f090590.setOnClickListener(null);
        view7f090590 = null;
        view7f090768.setOnClickListener(null);
        view7f090768 = null;
    }
}
