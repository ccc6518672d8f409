/*
 * Lets the user bind a bank card by entering a name and card number, picking a bank from a bottom
 * list, and tapping bind. The presenter supplies banks through refreshBankList, which stores the
 * list and builds a parallel array of bank names. Choosing an entry writes the bank name into
 * tv_card and its bankCode into that view's tag. The bind tap checks name, card and chosen bank in
 * that order, then shows progress and passes the tagged bank code to the presenter.
 */
package com.android.ralrorex.sevenle.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.recyclerview_gallery.ScreenUtil;
import com.android.ralrorex.sevenle.model.bean.guild.Bank;
import com.android.ralrorex.sevenle.module.guild.presenter.BankBindPresenter;
import com.android.ralrorex.sevenle.module.guild.view.IViewBankBind;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.List;

/**
 * 绑定银行卡
 */
public class BindCardActivity extends BaseNewActivity<BankBindPresenter> implements IViewBankBind {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.vv_line)
    View vv_line;

    public static void start(Activity currentActivity) {
        Intent intent = new Intent(currentActivity, BindCardActivity.class);
        currentActivity.startActivity(intent);
    }

    /**
     * Same as the plain start, but adds an int extra under the key "type".
     */
    public static void start(Activity currentActivity, int type) {
        Intent intent = new Intent(currentActivity, BindCardActivity.class);
        intent.putExtra("type", type);
        currentActivity.startActivity(intent);
    }

    /**
     * Parallel to bankList: index i of the names array is the bank at index i here, and onSelect
     * relies on this to map a chosen position back to a bankCode.
     */
    List<Bank> mBankList;
    String[] bankList;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_bind_card);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("");
        vv_line.setVisibility(View.INVISIBLE);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        // The activity is passed twice, once in each constructor role BankBindPresenter takes.
        setPresenter(new BankBindPresenter(this, this));
    }

    @OnClick({R.id.ll_card, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_card:
                // Until a non-empty bank list has arrived, tapping the bank row does nothing. This
                // guard also keeps a stale names array from being shown after an empty refresh.
                if (mBankList != null && mBankList.size() > 0) {
                    moreOperator(bankList);
                }
                break;
            case R.id.tv_bind:
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getString(R.string.bind_card_enter_name));
                    return;
                }
                String card = etCard.getText().toString();
                if (TextUtils.isEmpty(card)) {
                    ToastUtil.show(getString(R.string.bind_card_enter_card));
                    return;
                }
                // In this class tv_card gets text only in onSelect, together with its tag. So when
                // text is present, the tag holds the selected bankCode that the next call reads.
                if (TextUtils.isEmpty(tv_card.getText().toString())) {
                    ToastUtil.show(getString(R.string.bind_card_enter_bank));
                    return;
                }
                // Validation passed, so progress shows before the asynchronous bind request
                // starts.
                showProgress();
                getPresenter().bindCard(name, card, tv_card.getTag().toString());
                break;
        }
    }

    /**
     * Shows the names in a bottom list with an empty title and dragging turned off. The list is
     * capped at a third of the screen height, for example 640 px on a 1920 px tall screen.
     */
    private void moreOperator(String[] text) {
        new XPopup.Builder(mActivity)
                .enableDrag(false)
                .maxHeight(ScreenUtil.getScreenHeight(getActivity_()) / 3)
                .asBottomList("", text, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        tv_card.setText(text);
                        // Position indexes mBankList directly, which is correct because the names
                        // array was filled in the same order.
                        tv_card.setTag(mBankList.get(position).bankCode);
                    }
                })
                .show();
    }

    @Override
    public void refreshBankList(List<Bank> bankList) {
        this.mBankList = bankList;
        // A null or empty list leaves the previous names array in place; the click guard checks
        // mBankList, so that array is not shown.
        if (mBankList != null && mBankList.size() > 0) {
            this.bankList = new String[mBankList.size()];
            for (int i = 0; i < mBankList.size(); i++) {
                this.bankList[i] = mBankList.get(i).bankName;
            }
        }
    }
}
