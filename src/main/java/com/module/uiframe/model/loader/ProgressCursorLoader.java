/*
 * Ties the cursor loader base to presenters implementing IPresenterProgress, passing context and
 * presenter straight to the superclass constructor.
 */
package com.module.uiframe.model.loader;

import android.content.Context;

import com.module.mvpframe.model.loader.BaseCursorLoader;
import com.module.uiframe.presenter.IPresenterProgress;

public abstract class ProgressCursorLoader<P extends IPresenterProgress> extends BaseCursorLoader<P> {
    public ProgressCursorLoader(Context context, P presenter) {
        super(context, presenter);
    }
}
