/*
 * Attaches an IViewCouponList to the progress presenter base and adds no behaviour of its own:
 * each lifecycle hook is either empty or only calls the superclass.
 */
package com.android.ralrorex.sevenle.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.order.view.IViewCouponList;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CouponListPresenter extends ProgressPresenter<IViewCouponList> {
    public CouponListPresenter(AppCompatActivity context, IViewCouponList view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle bundle, Intent intent) {
        super.onCreate(bundle, intent);
    }
}
