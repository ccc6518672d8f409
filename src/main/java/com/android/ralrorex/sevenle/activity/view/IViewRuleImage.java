/*
 * Marker view that only binds RuleImagePresenter to the progress view base.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.RuleImagePresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewRuleImage extends IViewProgress<RuleImagePresenter> {

}
