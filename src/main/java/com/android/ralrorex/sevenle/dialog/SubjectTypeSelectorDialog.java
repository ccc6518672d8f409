/*
 * Single-choice picker that lists SubjectType entries in a RecyclerView and writes the chosen
 * entry back into a caller's TextView. show records the target view, shows the dialog and hands
 * the list to the adapter with the remembered index flagged. Item taps move the isSelect flag
 * through onItemClick, and ok copies the pick into the target. selectIndex is shared by all three
 * and outlives dismissal, so the dialog reopens on the last choice.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.SubjectTypeAdapter;
import com.android.ralrorex.sevenle.model.bean.help.SubjectType;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubjectTypeSelectorDialog extends FullScreenDialog implements View.OnClickListener, QuickListAdapter.OnItemClickListener {

    RecyclerView mRvEnjoy;
    List<SubjectType> mEnjoyBeans = new ArrayList<>();
    ImageView blank;
    TextView cancel, ok;
    SubjectTypeAdapter adapter;
    int selectIndex = 0;
    TextView numTextView;

    public SubjectTypeSelectorDialog(@NonNull Context context) {
        super(context);
    }

    public SubjectTypeSelectorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SubjectTypeSelectorDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_subject_type_selector;
    }

    @Override
    public void initViews(View contentView) {

        mRvEnjoy = findViewById(R.id.rv);
        blank = findViewById(R.id.blank);
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        mRvEnjoy.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SubjectTypeAdapter(activity, mEnjoyBeans);
        mRvEnjoy.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Tapping the blank area closes the dialog like cancel, and nothing is written to the
        // target view.
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(TextView view, List<SubjectType> list) {
        // A null or empty list returns without showing anything, and numTextView keeps its
        // previous target.
        if (list != null && list.size() > 0) {
            numTextView = view;
            super.show();
            // Marks the item at the remembered selectIndex, so a second show keeps the earlier
            // choice; a shorter list than that index falls back to the first item.
            if (selectIndex >= list.size()) {
                selectIndex = 0;
            }
            list.get(selectIndex).isSelect = true;
            adapter.setDatas(list);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // The title goes into the TextView's text and the code into its tag, so callers
                // read the selected labelCode back with getTag().
                numTextView.setText(adapter.datas.get(selectIndex).labelTitle);
                numTextView.setTag(adapter.datas.get(selectIndex).labelCode);
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Clears the old flag, sets the new one and refreshes only those two rows. For example,
        // with selectIndex 0 and a tap on row 2, row 0 is unselected, row 2 is selected and
        // selectIndex becomes 2. Tapping the already selected row clears and then resets the same
        // flag, so it stays selected.
        adapter.datas.get(selectIndex).isSelect = false;
        adapter.notifyItemChanged(selectIndex);
        adapter.datas.get(position).isSelect = true;
        adapter.notifyItemChanged(position);
        selectIndex = position;
    }

}
