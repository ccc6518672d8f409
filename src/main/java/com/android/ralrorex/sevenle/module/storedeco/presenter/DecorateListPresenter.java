/*
 * A ProgressPresenter bound to an IViewDecorateList view that adds nothing of its own: it reads
 * nothing from the intent, adds no step to onCreate beyond the base call, and starts no work in
 * onStart.
 */
package com.android.ralrorex.sevenle.module.storedeco.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.storedeco.view.IViewDecorateList;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

public class DecorateListPresenter extends ProgressPresenter<IViewDecorateList> {
    /**
     * Public so other code can hold one category's item entries; no method in this class reads or
     * writes it.
     */
    public List<DecorateBean.DataBean.ListBean> listBeans;

    public DecorateListPresenter(AppCompatActivity activity, IViewDecorateList view){
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(@NonNull Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle mSavedState, @NonNull Intent intent) {
        super.onCreate(mSavedState, intent);

    }

    @Override
    public void onStart() {

    }
}
