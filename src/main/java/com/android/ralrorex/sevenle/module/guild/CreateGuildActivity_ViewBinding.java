/*
 * Binds CreateGuildActivity's layout views to its fields and sends clicks on the card and the send
 * button to onViewClicked; unbind reverses all of it. The one-argument constructor searches the
 * window's decor view, and each lookup throws if a required id is missing or has the wrong type.
 * The two clickable views are also kept in this class so their listeners can be removed later.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;

public class CreateGuildActivity_ViewBinding implements Unbinder {
    private CreateGuildActivity target;

    private View viewCardView;
    private View viewBtnSend;

    @UiThread
    public CreateGuildActivity_ViewBinding(CreateGuildActivity target) {
        // Uses the whole window as the search root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGuildActivity_ViewBinding(final CreateGuildActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPicVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_pic_video_icon, "field 'ivPicVideoIcon'", ImageView.class);
        target.ivButtonIcon = Utils.findRequiredViewAsType(source, R.id.iv_button_icon, "field 'ivButtonIcon'", ImageView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        // Looked up once as a plain view, so the same instance is used for both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onViewClicked'");
        target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
        viewCardView = view;
        // The debouncing listener ignores a repeat click until the main thread has processed the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        viewBtnSend = view;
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
        CreateGuildActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivPicVideoIcon = null;
        target.ivButtonIcon = null;
        target.llVideo = null;
        target.cardView = null;
        target.etContent = null;
        target.btnSend = null;

        // Clearing the listeners stops these views from holding the activity through the anonymous
        // classes.
        viewCardView.setOnClickListener(null);
        viewCardView = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
    }
}
