/*
 * Form for submitting a question of one of three kinds, chosen by the presenter's type field:
 * types 1 and 2 use the title and content fields, and type 3 uses the question field, the
 * correct-answer field and three wrong-answer fields. The presenter fills labels and hints through
 * setViewDatas, supplies the category list for the type dialog, and receives the entered text
 * through sendHua, sendWoDi or sendYiZhan. showTips confirms the submission and closes the screen
 * once its button is pressed. The chosen category travels as the tvType view's tag.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.SubjectDelPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewSubjectDel;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.SubjectTypeSelectorDialog;
import com.android.ralrorex.sevenle.dialog.TipWithIconDialog;
import com.android.ralrorex.sevenle.model.bean.help.SubjectType;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class SubjectDelActivity extends BaseNewActivity<SubjectDelPresenter> implements IViewSubjectDel {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_title)
    Button btnTitle;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_woDi)
    LinearLayout llWoDi;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;

    @BindView(R.id.et_subject)
    EditText etSubject;
    @BindView(R.id.et_answer)
    EditText etAnswer;
    @BindView(R.id.et_wrong_answer1)
    EditText etWrongAnswer1;
    @BindView(R.id.et_wrong_answer2)
    EditText etWrongAnswer2;
    @BindView(R.id.et_wrong_answer3)
    EditText etWrongAnswer3;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Built on first use in showTypeDialog and reused after that.
     */
    SubjectTypeSelectorDialog mSubjectTypeSelectorDialog;

    /**
     * Only puts the type extra; every branch below reads getPresenter().type, not the intent.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, SubjectDelActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        // Pan mode keeps the focused field visible by shifting the window instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_subject_del);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Counts the question field's characters against MAX_LENGTH and trims input that goes past
        // it.
        etSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the whole new text so afterTextChanged can check its length.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                selectionStart = etSubject.getSelectionStart();
                selectionEnd = etSubject.getSelectionEnd();
                // When the text passes MAX_LENGTH, a toast is shown, the text from the character
                // before the cursor to the selection end is deleted, and the result is written
                // back into the field.
                if (temp.length() > MAX_LENGTH) {
                    Toast.makeText(getActivity_(), "只能输入80个字", Toast.LENGTH_SHORT).show();
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etSubject.setText(s);
                    etSubject.setSelection(tempSelection);
                }
                // Runs on every change, so after twelve characters the counter reads 12/80.
                tvNum.setText(etSubject.getText().length() + "/" + MAX_LENGTH);

            }
        });
    }

    /**
     * Written by onTextChanged and read by afterTextChanged during the same edit.
     */
    CharSequence temp;
    int selectionStart;
    int selectionEnd;
    /**
     * Limits the question field only; the title and content limits are set separately in
     * setViewDatas.
     */
    public final int MAX_LENGTH = 80;

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new SubjectDelPresenter(this, this));
    }

    /**
     * level is a drawable resource id used as the content panel's background.
     */
    @Override
    public void setViewDatas(int level, String title, String typeTitle, String typeHint, String tv_title, String contentHint, String content) {
        tvTitle.setText(typeTitle);
        btnTitle.setText(title);
        this.tv_title.setText(tv_title);
        etTitle.setHint(typeHint);
        this.content.setText(content);
        etContent.setHint(contentHint);

        // Type 3 hides the normal panel and shows ll_woDi; every other type does the reverse.
        llNormal.setVisibility(getPresenter().type == 3 ? View.GONE : View.VISIBLE);
        llWoDi.setVisibility(getPresenter().type == 3 ? View.VISIBLE : View.GONE);
        llContent.setBackgroundResource(level);
        // Type 1 caps the title at 6 and the content at 10 characters, and type 2 caps both at 5.
        // Type 3 gets no filters here, and each call replaces any earlier filters.
        if (getPresenter().type == 1) {
            etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//最大输入长度
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else if (getPresenter().type == 2) {
            etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});//最大输入长度
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
    }

    @Override
    public void showTypeDialog(List<SubjectType> data) {
        if (mSubjectTypeSelectorDialog == null)
            mSubjectTypeSelectorDialog = new SubjectTypeSelectorDialog(this);
        mSubjectTypeSelectorDialog.show(tvType, data);
    }

    @Override
    public void setTypeData(SubjectType type) {
        // The visible label and the code sent to the presenter are kept together on tvType; the
        // attempt methods read the tag, not the text.
        tvType.setText(type.labelTitle);
        tvType.setTag(type.labelCode);
    }

    @Override
    public void showTips() {
        // A new dialog is made each time, and the screen finishes only from its confirm callback,
        // so it stays open until the user presses the button.
        TipWithIconDialog dialog = new TipWithIconDialog(this);
        dialog.show(R.id.dialog_overly, R.drawable.submit_icon_dialog, "题目已提交,等待审核。", "确定", null);
        dialog.setCallback(new TipWithIconDialog.TipWithIconDialogCallback() {
            @Override
            public void tipEnter(int id, Object object) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_send, R.id.rl_type})
    public void onViewClicked(View view) {
        // isNotFastClick filters out repeated taps on both the type row and the send button.
        switch (view.getId()) {
            case R.id.rl_type:
                if (StringUtils.isNotFastClick()) {
                    showTypeDialog(getPresenter().dataBean);
                }
                break;
            case R.id.btn_send:
                if (StringUtils.isNotFastClick()) {
                    // Type 3 goes to attemptYiZhan, type 1 to attemptHua and type 2 to
                    // attemptWoDi; any other type does nothing.
                    if (getPresenter().type == 3) {
                        attemptYiZhan();
                    } else if (getPresenter().type == 1) {
                        attemptHua();
                    } else if (getPresenter().type == 2) {
                        attemptWoDi();
                    }
                }
                break;
        }
    }

    /**
     * Checks the title and then the content, stopping with a toast at the first empty one; the
     * category tag is passed on without a check.
     */
    private void attemptHua() {
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入词汇");
            return;
        }

        String contents = etContent.getText().toString();
        if (TextUtils.isEmpty(contents)) {
            ToastUtil.show("请输入提示内容");
            return;
        }

        Object tvTypes = tvType.getTag();
        getPresenter().sendHua(tvTypes, title, contents);
    }

    /**
     * Runs the same checks as attemptHua with different prompts, then calls sendWoDi.
     */
    private void attemptWoDi() {
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入平民词汇");
            return;
        }

        String contents = etContent.getText().toString();
        if (TextUtils.isEmpty(contents)) {
            ToastUtil.show("请输入卧底内容");
            return;
        }

        Object tvTypes = tvType.getTag();
        getPresenter().sendWoDi(tvTypes, title, contents);
    }

    /**
     * The question, the correct answer and the first wrong answer are required, checked in that
     * order; wrong answers 2 and 3 may be empty strings and are sent as they are.
     */
    private void attemptYiZhan() {
        String title = etSubject.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入题目");
            return;
        }

        String answer = etAnswer.getText().toString();
        if (TextUtils.isEmpty(answer)) {
            ToastUtil.show("请输入正确答案");
            return;
        }

        String answer1 = etWrongAnswer1.getText().toString();
        if (TextUtils.isEmpty(answer1)) {
            ToastUtil.show("请输入错误答案1");
            return;
        }

        String answer2 = etWrongAnswer2.getText().toString();

        String answer3 = etWrongAnswer3.getText().toString();

        // The tag is whatever setTypeData stored last, or the view's initial tag if no category
        // was picked.
        Object tvTypes = tvType.getTag();
        getPresenter().sendYiZhan(tvTypes, title, answer, answer1, answer2, answer3);

    }
}
