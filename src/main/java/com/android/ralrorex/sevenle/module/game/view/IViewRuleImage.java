/*
 * Marker view contract that adds no methods and ties the progress view base to RuleImagePresenter.
 */
package com.android.ralrorex.sevenle.module.game.view;

import com.android.ralrorex.sevenle.activity.presenter.RuleImagePresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewRuleImage extends IViewProgress<RuleImagePresenter> {
}
