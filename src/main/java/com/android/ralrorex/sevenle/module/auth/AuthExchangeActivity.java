/*
 * Collects front and back ID photos, uploads them and submits them for verification. The name and
 * ID come in as intent extras and are only displayed. Tapping either view of a side opens a bottom
 * sheet that offers camera or album, and onActivityResult previews the picked image and stores its
 * path by request code. Submit uploads the front path, then on success the back path, with
 * uploadIndex tracking the step. Each returned URL is kept as a view tag until both are passed to
 * the presenter's auth call.
 */
package com.android.ralrorex.sevenle.module.auth;

import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.auth.presenter.AuthExchangePresenter;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthExchange;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

/***************
 * 实名
 */
public class AuthExchangeActivity extends BaseNewActivity<AuthExchangePresenter> implements IViewAuthExchange {


    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_right_1)
    ImageView iv_right_1;
    @BindView(R.id.iv_bank)
    ImageView iv_back;
    @BindView(R.id.iv_bank_1)
    ImageView iv_back_1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ed_name)
    TextView ed_name;
    @BindView(R.id.ed_id)
    TextView ed_id;

    /**
     * Tells the two photo sides apart through the picker result: 100 fills rightPath and
     * iv_right_1, and 101 fills backPath and iv_back_1.
     */
    private static final int HEAD_SINGLE_REQUEST_CODE = 100;
    private static final int BANK_SINGLE_REQUEST_CODE = 101;

    /**
     * Extras are stored under the keys "name" and "id", which doInitViews reads back.
     */
    public static void start(Activity activity, String name, String id) {
        Intent intent = new Intent(activity, AuthExchangeActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_exchange);
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("提现资料补充");
        // The button always starts selected; the missing-photo checks happen in onClick instead.
        btnOk.setSelected(true);
        ed_name.setText(getIntent().getStringExtra("name"));
        ed_id.setText(getIntent().getStringExtra("id"));
    }

    @Override
    public void doRegisterSubViews() {
        // The cast requires the view with id iv_back to implement IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthExchangePresenter(this, this));
    }

    @Override
    public void uploadFileSuccess(UploadFileBean result) {
        // At step 0 the front URL, say A, is tagged on iv_right_1 and the back upload starts. At
        // step 1 the back URL B is tagged on iv_back_1 and auth(A, B) is called. Any other index
        // does nothing.
        if (uploadIndex == 0) {
            iv_right_1.setTag(result.getPicUrl());
            uploadIndex++;
            getPresenter().uploadFile(backPath);
        } else if (uploadIndex == 1) {
            iv_back_1.setTag(result.getPicUrl());
            getPresenter().auth(iv_right_1.getTag().toString(), iv_back_1.getTag().toString());
        }
    }

    @Override
    public void setAuthIndex() {
        // Returns the upload sequence to step 0, so the next submit starts again with the front
        // image.
        uploadIndex = 0;
    }

    /**
     * Both paths stay null until a photo is picked, and submit refuses while either is null.
     */
    String rightPath;
    String backPath;
    /**
     * 0 while the front image is uploading, 1 while the back one is.
     */
    int uploadIndex = 0;

    @OnClick({R.id.iv_right, R.id.iv_right_1, R.id.iv_bank, R.id.iv_bank_1, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both views of a side open the same picker.
            case R.id.iv_right:
            case R.id.iv_right_1:
                selectPhoto(HEAD_SINGLE_REQUEST_CODE);
                break;
            case R.id.iv_bank:
            case R.id.iv_bank_1:
                selectPhoto(BANK_SINGLE_REQUEST_CODE);
                break;
            case R.id.btn_ok:
                // Drops taps that come too close together, so one submit does not start two upload
                // chains.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (rightPath == null) {
                    ToastUtil.show(getString(R.string.auth_id_head));
                    return;
                }
                if (backPath == null) {
                    ToastUtil.show(getString(R.string.auth_id_back));
                    return;
                }
                // Only the front upload starts here; uploadFileSuccess chains the rest.
                showProgress();
                getPresenter().uploadFile(rightPath);
                break;
            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The first path in the "output" list is used, and a null or
        // empty list or an unknown request code leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("output");
            if (list != null && !list.isEmpty()) {
                String path = list.get(0);
                switch (requestCode) {
                    case HEAD_SINGLE_REQUEST_CODE:
                        ImageLoad.loadImage(this, path, iv_right_1);
                        rightPath = path;
                        break;
                    case BANK_SINGLE_REQUEST_CODE:
                        ImageLoad.loadImage(this, path, iv_back_1);
                        backPath = path;
                        break;
                    default:
                }
            }
        }
    }

    /***
     * 相机/相册
     */
    private void selectPhoto(int requestCode) {
        // Position 0 opens the picker with the camera enabled, and any other position opens the
        // album only. Both allow a single image and return it to onActivityResult under
        // requestCode.
        new XPopup.Builder(mActivity).asBottomList(getString(R.string.select_please), new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album)},
                (position, text) -> {
                    if (position == 0) {
                        Chico.with(mActivity)
                                .mimeType(MimeType.IMAGE)
                                .selectMode(SelectMode.MODE_SINGLE)
                                .camera(true)
                                .result(requestCode)
                                .launch();
                    } else {
                        Chico.with(mActivity)
                                .mimeType(MimeType.IMAGE)
                                .selectMode(SelectMode.MODE_SINGLE)
                                .result(requestCode)
                                .launch();
                    }
                }).show();
    }
}
