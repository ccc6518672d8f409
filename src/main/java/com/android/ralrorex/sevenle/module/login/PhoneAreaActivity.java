/*
 * Shows a list of phone area codes and hands the chosen one back to the screen that started it.
 * The base class's hooks set the layout, build the RecyclerView with an adapter over mAreas, and
 * attach a PhoneAreaPresenter. The presenter later calls refreshPhone, which refills mAreas in
 * place and tells the adapter to redraw. A tapped row reaches phoneSelect through the adapter,
 * which sets the result and closes the screen.
 */
package com.android.ralrorex.sevenle.module.login;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.active.PhoneArea;
import com.android.ralrorex.sevenle.model.bean.active.PhoneAreaList;
import com.android.ralrorex.sevenle.module.login.adapter.PhoneAreaAdapter;
import com.android.ralrorex.sevenle.module.login.presenter.PhoneAreaPresenter;
import com.android.ralrorex.sevenle.module.login.view.IViewPhoneArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a phone area code: lists the hot picks, then every area, and returns the chosen code to
 * the caller as the "code" extra.
 */
public class PhoneAreaActivity extends BaseNewActivity<PhoneAreaPresenter> implements IViewPhoneArea {

    /**
     * The adapter gets this same list object in doInitViews, so refreshPhone must change it in
     * place; final keeps the activity from swapping in a new list the adapter would never see.
     */
    private final List<PhoneArea> mAreas = new ArrayList<>();
    private PhoneAreaAdapter mAdapter;

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_phone_area);
    }

    @Override
    public void doInitViews() {
        RecyclerView rvArea = findViewById(R.id.rv_area);
        rvArea.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PhoneAreaAdapter(this, mAreas);
        rvArea.setAdapter(mAdapter);
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new PhoneAreaPresenter(this, this));
    }

    @Override
    public void refreshPhone(PhoneAreaList list) {
        // Clearing first makes each call replace the rows. A null list, or null parts, leave fewer
        // rows or none instead of the old ones. For example, 3 hot entries and 200 attribution
        // entries give 203 rows, with the hot ones first.
        mAreas.clear();
        if (list != null) {
            if (list.hot != null) {
                mAreas.addAll(list.hot);
            }
            if (list.attribution != null) {
                mAreas.addAll(list.attribution);
            }
        }
        // This expects doInitViews to have run already, because mAdapter is only created there.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the adapter when an area row is tapped.
     */
    public void phoneSelect(String code) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        setResult(RESULT_OK, intent);
        finish();
    }
}
