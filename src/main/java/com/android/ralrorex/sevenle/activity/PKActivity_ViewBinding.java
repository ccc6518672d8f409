/*
 * Binds the PKActivity layout's views into the activity's fields and sends clicks on six of them
 * to target.onViewClicked, and unbind later undoes all of it. The constructor looks up each view
 * by id under source. Utils.findRequiredView throws if an id is missing, and the cast helpers
 * throw if a view has the wrong type, so layout mistakes fail when the activity binds rather than
 * on first use. The clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind works once; a second call throws because target has already been cleared.
 */
package com.android.ralrorex.sevenle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.MicView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PKActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private PKActivity target;

    /**
     * Views that got click listeners, kept so unbind can remove them; each is the same object
     * stored in the matching target field.
     */
    private View ivLeftClickView;
    private View ivRightClickView;
    private View llMeiliClickView;
    private View llRenqiClickView;
    private View llTimeClickView;
    private View tvStartClickView;

    public PKActivity_ViewBinding(PKActivity target) {
        // Searches from the window's decor view, so setContentView must already have run or every
        // lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public PKActivity_ViewBinding(final PKActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up once as a plain View so the same reference can be cast into the field and also
        // kept for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftClickView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The enter and exit calls bracket the handler so the instrumentation can measure
                // the click.
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                // All six clickable views share this one handler, so onViewClicked has to tell
                // them apart by the clicked view's id.
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Field ivRight is bound to the id iv_right_1, so renaming that id in the layout breaks
        // this lookup.
        view = Utils.findRequiredView(source, R.id.iv_right_1, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right_1, "field 'ivRight'", ImageView.class);
        ivRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // mic_0 through mic_8 and the rows line_0 to line_2 are all required; a layout missing any
        // of them fails at bind time.
        target.mic0 = Utils.findRequiredViewAsType(source, R.id.mic_0, "field 'mic0'", MicView.class);
        target.line0 = Utils.findRequiredViewAsType(source, R.id.line_0, "field 'line0'", LinearLayout.class);
        target.mic1 = Utils.findRequiredViewAsType(source, R.id.mic_1, "field 'mic1'", MicView.class);
        target.mic2 = Utils.findRequiredViewAsType(source, R.id.mic_2, "field 'mic2'", MicView.class);
        target.mic3 = Utils.findRequiredViewAsType(source, R.id.mic_3, "field 'mic3'", MicView.class);
        target.mic4 = Utils.findRequiredViewAsType(source, R.id.mic_4, "field 'mic4'", MicView.class);
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line1'", LinearLayout.class);
        target.mic5 = Utils.findRequiredViewAsType(source, R.id.mic_5, "field 'mic5'", MicView.class);
        target.mic6 = Utils.findRequiredViewAsType(source, R.id.mic_6, "field 'mic6'", MicView.class);
        target.mic7 = Utils.findRequiredViewAsType(source, R.id.mic_7, "field 'mic7'", MicView.class);
        target.mic8 = Utils.findRequiredViewAsType(source, R.id.mic_8, "field 'mic8'", MicView.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", LinearLayout.class);
        target.llMics = Utils.findRequiredViewAsType(source, R.id.ll_mics, "field 'llMics'", LinearLayout.class);
        // ivLeftGou and ivRightGou are plain fields with no listener; the clicks around them are
        // taken by llMeili and llRenqi.
        target.ivLeftGou = Utils.findRequiredViewAsType(source, R.id.iv_left_gou, "field 'ivLeftGou'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_meili, "field 'llMeili' and method 'onViewClicked'");
        target.llMeili = Utils.castView(view, R.id.ll_meili, "field 'llMeili'", RelativeLayout.class);
        llMeiliClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ivRightGou = Utils.findRequiredViewAsType(source, R.id.iv_right_gou, "field 'ivRightGou'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_renqi, "field 'llRenqi' and method 'onViewClicked'");
        target.llRenqi = Utils.castView(view, R.id.ll_renqi, "field 'llRenqi'", RelativeLayout.class);
        llRenqiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", RelativeLayout.class);
        llTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // rl_right is bound as a field only, with no click handling.
        target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        tvStartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onViewClicked(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before the field is cleared, so the nulling below still has a
        // reference to work on.
        PKActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind hits the exception above instead of a
        // NullPointerException on the click views.
        this.target = null;

        // Drops every view reference the activity holds, so the view tree is not kept alive
        // through the activity after unbind.
        target.tvTitle = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.mic0 = null;
        target.line0 = null;
        target.mic1 = null;
        target.mic2 = null;
        target.mic3 = null;
        target.mic4 = null;
        target.line1 = null;
        target.mic5 = null;
        target.mic6 = null;
        target.mic7 = null;
        target.mic8 = null;
        target.line2 = null;
        target.llMics = null;
        target.ivLeftGou = null;
        target.llMeili = null;
        target.ivRightGou = null;
        target.llRenqi = null;
        target.ivArrow = null;
        target.tvTime = null;
        target.llTime = null;
        target.rl_right = null;
        target.tvStart = null;

        // Each listener is removed before its saved view is nulled; the anonymous listeners hold
        // target, so leaving them attached would keep the activity reachable through its views.
        ivLeftClickView.setOnClickListener(null);
        ivLeftClickView = null;
        ivRightClickView.setOnClickListener(null);
        ivRightClickView = null;
        llMeiliClickView.setOnClickListener(null);
        llMeiliClickView = null;
        llRenqiClickView.setOnClickListener(null);
        llRenqiClickView = null;
        llTimeClickView.setOnClickListener(null);
        llTimeClickView = null;
        tvStartClickView.setOnClickListener(null);
        tvStartClickView = null;
    }
}
