/*
 * Full-screen notice from the teenager_dialog layout that ignores touches outside it. It offers an
 * ok button that simply dismisses it and an open row that launches TeenagersActivity and then
 * dismisses. show(int) stores the id before the dialog appears, and both clickable views are
 * routed through the one onClick switch.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.teenager.TeenagersActivity;

public class TeenagerDialog extends com.module.mvpframe.view.customer_view.FullScreenDialog implements View.OnClickListener {

    public TextView ok;
    public LinearLayout open;
    public int id;

    public TeenagerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        setCanceledOnTouchOutside(false);
        open = (LinearLayout) find_view(R.id.open);
        ok = (TextView) find_view(R.id.ok);
        ok.setOnClickListener(this);
        open.setOnClickListener(this);
    }

    public void show(int id) {
        this.id = id;
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                dismiss();
                break;
            case R.id.open:
                TeenagersActivity.start(getActivity());
                dismiss();
                break;
        }

    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.teenager_dialog;
    }

}
