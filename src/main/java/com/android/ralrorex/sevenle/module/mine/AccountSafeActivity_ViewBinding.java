/*
 * Connects AccountSafeActivity's annotated fields and its click handler to the views in its
 * layout. The constructor looks up each required view by id, assigns five TextViews and the
 * password RelativeLayout into the activity, and attaches a DebouncingOnClickListener to eight
 * clickable views. Each listener forwards to the activity's single onClick, which dispatches on
 * the view id. unbind reverses all of this and may be called only once per binding.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
	private AccountSafeActivity target;

	/**
	 * Kept only so unbind can detach the click listeners from these views.
	 */
	private View rlPwdView;
	private View ivBackView;
	private View rlPhoneView;
	private View rlWeChatView;
	private View rlQqView;
	private View rlRealIdentityView;
	private View rlTeenagerView;
	private View rlCancelAccountView;

	@UiThread
	public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
		// Using the decor view as the search root finds ids anywhere in the activity's window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is missing or the view has another type; the
		// quoted text names the field in that error.
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'mTvWeChat'", TextView.class);
		target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
		target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
		target.tv_set_pwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tv_set_pwd'", TextView.class);
		// rl_pwd is both a field and a click target, so it is looked up once, then cast and wired.
		view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rl_pwd' and method 'onClick'");
		target.rl_pwd = Utils.castView(view, R.id.rl_pwd, "field 'rl_pwd'", RelativeLayout.class);
		rlPwdView = view;
		// The debouncing listener ignores further clicks until the main thread re-enables it,
		// which drops near-simultaneous taps on top of the isNotFastClick checks in onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
		rlPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_we_chat, "method 'onClick'");
		rlWeChatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onClick'");
		rlQqView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_real_identity, "method 'onClick'");
		rlRealIdentityView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_teenager, "method 'onClick'");
		rlTeenagerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_cancel_account, "method 'onClick'");
		rlCancelAccountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AccountSafeActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvPhone = null;
		target.mTvWeChat = null;
		target.mTvQq = null;
		target.mTvIdentity = null;
		target.tv_set_pwd = null;
		target.rl_pwd = null;

		// Removing each listener drops the listener's reference to the activity, so views that
		// outlive it do not keep it in memory.
		rlPwdView.setOnClickListener(null);
		rlPwdView = null;
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		rlPhoneView.setOnClickListener(null);
		rlPhoneView = null;
		rlWeChatView.setOnClickListener(null);
		rlWeChatView = null;
		rlQqView.setOnClickListener(null);
		rlQqView = null;
		rlRealIdentityView.setOnClickListener(null);
		rlRealIdentityView = null;
		rlTeenagerView.setOnClickListener(null);
		rlTeenagerView = null;
		rlCancelAccountView.setOnClickListener(null);
		rlCancelAccountView = null;
	}
}
