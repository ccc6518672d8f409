/*
 * Shows a report screen where the user ticks one or more reasons supplied by the server, types a
 * free-text explanation with a 120-character counter and attaches up to three images, then submits
 * the report through ReportPresenter. initData reads the target id and type from the intent, asks
 * the presenter for the reason list and sets up two grids: reasons in two columns, pictures in
 * three. Submitting first uploads the pictures one at a time, chaining each next upload from
 * uploadFileSuccess, and only after the last one sends the report with the comma-joined URLs; with
 * no pictures the report is sent at once. The presenter answers through the success and fail
 * callbacks, which hide the loading state; a successful commit shows a confirm popup that finishes
 * the screen.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.module.mine.contract.ReportContract;
import com.android.ralrorex.sevenle.module.mine.presenter.ReportPresenter;
import com.android.ralrorex.sevenle.module.voice.PreviewActivity;
import com.android.ralrorex.sevenle.network.bean.PicVideoVoiceInfoBean;
import com.android.ralrorex.sevenle.network.bean.ReportInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReportReasonBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户举报
 */

public class ReportActivity extends BaseActivity implements ReportContract.View {

    @BindView(R.id.iv_back)
    ImageView      mIvBack;                // 返回
    @BindView(R.id.rv_report_reason)
    RecyclerView   mRvReportReason;        // 举报原因
    @BindView(R.id.et_report_reason)
    EditText       mEtReportReason;        // 其他原因
    @BindView(R.id.tv_reason_number)
    TextView       mTvReasonNumber;        // 输入原因个数
    @BindView(R.id.tv_pic_number)
    TextView       mTvPicNumber;           // 图片数量
    @BindView(R.id.rv_report_icon)
    RecyclerView   mRvReportIcon;          // 原因截图
    @BindView(R.id.tv_commit)
    TextView       mTvCommit;              // 提交

    /**
     * Intent extra keys written by both start overloads and read back in initData.
     */
    private static final String KEY_REPORT_ID = "report_id";
    private static final String KEY_REPORT_TYPE = "report_type";

    /**
     * Opens the screen without a type, so initData falls back to REPORT_USER and reportType 1.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(KEY_REPORT_ID, id);
        context.startActivity(intent);
    }

    /**
     * The type string picks reportType in initData: REPORT_GROUP gives 2, REPORT_ROOM 3,
     * REPORT_POST 4, REPORT_GUILD 5, and anything else keeps 1.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(KEY_REPORT_ID, id);
        intent.putExtra(KEY_REPORT_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Login token read from shared preferences in initData and passed to every upload and commit
     * call.
     */
    private String                             mToken;
    private ReportReasonAdapter                mReportReasonAdapter;                  // 举报原因适配器
    private List<ReportReasonBean.DataBean>    mReportReasonBeanList;                 // 举报原因列表
    private ReportPresenter                    mPresenter;                            // Presenter
    /**
     * Keys are positions in the reason grid and values are reason ids. For example, ticking
     * position 0 (id 7) and position 2 (id 9) holds {0=7, 2=9}, and unticking removes the key, so
     * the map size is the number of ticked boxes.
     */
    private Map<Integer, Integer>              mChoiceList    = new HashMap<>();      // 所选原因
    /**
     * Paths of the picked images plus the marker string "button", which stands for the add tile.
     * initData seeds the list with only the marker, and onActivityResult and the delete handler
     * keep the marker after the images while fewer than three images are held.
     */
    private List<String>                       mPathList      = new ArrayList<>();// 图片列表
    private ReportPictureAdapter               mReportPictureAdapter;                 // 图片适配器
    private static final int                        ALBUM_REQUEST_CODE = 101;                 // 相册请求码
    /**
     * Rebuilt on every submit from mPathList without the marker; the index passed to uploadFile
     * and uploadFileSuccess is a position in this list.
     */
    private List<PicVideoVoiceInfoBean>        mPictureInfoList = new ArrayList<>();  // 图片信息列表
    /**
     * Comma-joined reason ids. onClick builds it before any upload starts, because
     * uploadFileSuccess reads it when it sends the report after the last picture.
     */
    private StringBuilder                      mReportCaseStringBuilder;              // 举报原因
    private String                             mUserId;                               // 当前用户id
    /**
     * Collects the uploaded picture URLs; onClick empties it on each submit so a retry does not
     * carry URLs from an earlier attempt.
     */
    private StringBuilder                      mPictureUrl    = new StringBuilder();  // 图片Url
    /**
     * Numeric report type sent with the reason request and the commit bean; initData derives it
     * from mReportType.
     */
    private int                                reportType     = 1;                    // 默认举报用户
    private String                             mReportId;
    private String                             mReportType    = "REPORT_USER";        // 举报类型
    private static final int                        REQUEST_PERMISSION = 1;
    private String[]                           mPermission    = {Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest.permission.CAMERA};

    @Override
    public void initToolBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的字体颜色(FLAG_LIGHT_STATUS_BAR是黑色字体)
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the layout
        // keeps its size while the reason text is typed.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReportPresenter(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // From Android M on, storage and camera permissions are asked for up front if either is
        // missing; the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
            if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_DENIED
                    || hasCameraPermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
            }
        }

        // Without extras, the field defaults stay: REPORT_USER and 1.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mReportId = getIntent().getExtras().getString(KEY_REPORT_ID);
            mReportType = getIntent().getExtras().getString(KEY_REPORT_TYPE);

            // An empty or absent type resets to REPORT_USER and 1; a non-empty string matching
            // none of the cases keeps reportType 1 but leaves mReportType as given.
            if (TextUtils.isEmpty(mReportType)) {
                reportType = 1;
                mReportType = "REPORT_USER";
            } else {
                if (mReportType.equals("REPORT_GROUP")) {
                    reportType = 2;
                } else if (mReportType.equals("REPORT_ROOM")) {
                    reportType = 3;
                } else if (mReportType.equals("REPORT_POST")) {
                    reportType = 4;
                } else if (mReportType.equals("REPORT_GUILD")) {
                    reportType = 5;
                }
            }
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // 举报原因
        mPresenter.reportReason(reportType);
        mTvReasonNumber.setText("0/120");
        mReportReasonAdapter = new ReportReasonAdapter();
        mRvReportReason.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvReportReason.setAdapter(mReportReasonAdapter);
        mTvPicNumber.setText("0/3");
        // The marker alone makes the picture grid show one add tile from the start.
        mPathList.add("button");
        mReportPictureAdapter = new ReportPictureAdapter();
        mRvReportIcon.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRvReportIcon.setAdapter(mReportPictureAdapter);

        mEtReportReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Commit is marked selected only while the trimmed text is non-empty, and onClick
                // ignores commit taps otherwise. The counter shows the trimmed length, so "  ab "
                // shows 2/120.
                String message = s.toString().trim();
                if (TextUtils.isEmpty(message)) {
                    mTvCommit.setSelected(false);
                } else {
                    mTvCommit.setSelected(true);
                }
                mTvReasonNumber.setText(message.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_commit:
                KeyboardUtil.hideSoftInput(mActivity);
                // Submitting needs the commit view selected (non-empty text), a presenter that
                // onDestroyActivity has not cleared, and at least one ticked reason.
                if (StringUtils.isNotFastClick() && mTvCommit.isSelected() && mPresenter!=null) {
                    if(mChoiceList==null||mChoiceList.size()==0){
                        ToastUtil.show(getString(R.string.report_reson_select));
                        return;
                    }
                    String reportReason = mEtReportReason.getText().toString().trim();
                    // 重新提交时清空上一次的图片数据
                    mPictureInfoList.clear();
                    mPictureUrl.setLength(0);
                    // The upload list gets every path except the marker; only .png and .jpg paths
                    // have their width and height read through IOUtil, and other paths are added
                    // without them.
                    for (int i = 0; i < mPathList.size(); i++) {
                        PicVideoVoiceInfoBean pictureInfoBean = new PicVideoVoiceInfoBean();
                        if (!mPathList.get(i).equals("button")) {
                            if(mPathList.get(i).endsWith(".png")||mPathList.get(i).endsWith(".jpg")){
                                MarxWH wh = IOUtil.getImageOutMarx_W_H(mPathList.get(i));
                                pictureInfoBean.setHeight(wh.height);
                                pictureInfoBean.setWidth(wh.width);
                            }
                            pictureInfoBean.setPath(mPathList.get(i));
                            mPictureInfoList.add(pictureInfoBean);
                        }
                    }
                    mReportCaseStringBuilder = new StringBuilder();
                    // Joins the ticked ids with commas and no trailing comma, so values 7 and 9
                    // give "7,9". The order follows HashMap iteration, not the order in which
                    // boxes were ticked.
                    List<Integer> dataList = new ArrayList<>(mChoiceList.values());
                    for (int i = 0; i < dataList.size(); i++) {
                        if (i < dataList.size() - 1) {
                            mReportCaseStringBuilder.append(dataList.get(i)).append(",");
                        } else {
                            mReportCaseStringBuilder.append(dataList.get(i));
                        }
                    }
                    // 提交到服务器
                    showLoading();
                    // Starts the upload chain at index 0; uploadFileSuccess continues it and sends
                    // the report after the last picture.
                    if (mPictureInfoList.size() > 0) {
                        mPresenter.uploadFile(mToken, mPictureInfoList.get(0).getWidth(), mPictureInfoList.get(0).getHeight(), mPictureInfoList.get(0).getPath(), "report", 0);
                    } else {
                        // With no pictures the report goes out directly, with no report file set.
                        // The target and user ids are parsed from their stored strings with
                        // Integer.valueOf.
                        ReportInfoWriteBean writeBean = new ReportInfoWriteBean();
                        writeBean.setContent(reportReason);
                        writeBean.setReportCause(mReportCaseStringBuilder.toString());
                        writeBean.setTargetId(Integer.valueOf(mReportId));
                        writeBean.setReportType(reportType);
                        writeBean.setUserId(Integer.valueOf(mUserId));
                        mPresenter.reportCommit(mToken, writeBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A toast is shown if either the storage or the camera result is denied; grantResults
        // follows the order of mPermission.
        if (requestCode == REQUEST_PERMISSION) {
            boolean hasWriteExternalStorageGranted = grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean hasCameraGranted = grantResults[1] == PackageManager.PERMISSION_DENIED;
            if (hasWriteExternalStorageGranted || hasCameraGranted) {
                showToast(getString(R.string.room_permission_mic));
            }
         }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so cancelling the picker leaves the list unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ALBUM_REQUEST_CODE:
                    if (mReportPictureAdapter == null) {
                        return;
                    }
                    // The picker returns the chosen paths under the "output" extra; an empty
                    // result changes nothing.
                    ArrayList<String> list = data.getStringArrayListExtra("output");
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // The marker is dropped from the front or the end before appending, then
                    // re-added at the end while fewer than three entries remain. For example,
                    // [button] plus a.jpg gives [a.jpg, button] and 1/3, while [a, b, button] plus
                    // c gives [a, b, c] and 3/3.
                    if (mPathList.get(0).equals("button")) {
                        mPathList.remove(0);
                    }
                    if (mPathList.size() > 0 && mPathList.get(mPathList.size() - 1).equals("button")) {
                        mPathList.remove(mPathList.size() - 1);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        mPathList.add(list.get(i));
                    }
                    if (mPathList.size() < 3) {
                        mPathList.add("button");
                    }
                    // The counter leaves the marker out of the count.
                    if (mPathList.contains("button")) {
                        mTvPicNumber.setText((mPathList.size() - 1) + "/3");
                    } else {
                        mTvPicNumber.setText(mPathList.size() + "/3");
                    }
                    mReportPictureAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void reportReasonSuccess(ReportReasonBean bean) {
        hideLoading();
        // A null or empty reason list leaves the current list and grid as they are.
        if (bean.getData() != null && bean.getData().size() > 0) {
            if (mReportReasonAdapter != null) {
                mReportReasonBeanList = bean.getData();
                mReportReasonAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reportReasonFail(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean, int index) {
        // Once onDestroyActivity has cleared the presenter, late upload results are dropped and
        // the chain stops.
        if (mPresenter == null) {
            return;
        }
        // A comma follows every URL except the last. With two pictures, index 0 appends "u0," and
        // uploads index 1; index 1 appends "u1", giving "u0,u1", and sends the report.
        if (mPictureInfoList.size() - 1 > index) {
            mPictureUrl.append(bean.getPicUrl()).append(",");
        } else {
            mPictureUrl.append(bean.getPicUrl());
        }
        if (mPictureInfoList.size() - 1 > index) {
            mPresenter.uploadFile(mToken, mPictureInfoList.get(index + 1).getWidth(), mPictureInfoList.get(index + 1).getHeight(), mPictureInfoList.get(index + 1).getPath(), "report", index + 1);
        } else {
            // After the last upload, the report is built from the current text field, the reason
            // string made in onClick and the joined URLs.
            ReportInfoWriteBean writeBean = new ReportInfoWriteBean();
            writeBean.setContent(mEtReportReason.getText().toString().trim());
            writeBean.setReportCause(mReportCaseStringBuilder.toString());
            writeBean.setTargetId(Integer.valueOf(mReportId));
            writeBean.setReportType(reportType);
            writeBean.setReportFile(mPictureUrl.toString());
            writeBean.setUserId(Integer.valueOf(mUserId));
            mPresenter.reportCommit(mToken, writeBean);
        }
    }

    @Override
    public void uploadFileFail(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void reportCommitSuccess() {
        hideLoading();
        // The callback consumes the back press and outside touches do not dismiss the popup, so
        // leaving goes through the confirm button, which finishes the screen.
        new XPopup.Builder(mActivity).setPopupCallback(new SimpleCallback() {
            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return true;
            }
        })
                .dismissOnTouchOutside(false)
                .asConfirm("", getString(R.string.report_intro), "",
                        getString(R.string.ok), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, null, false, R.layout.popup_room_exit2)
                .show();
    }

    @Override
    public void reportCommitFail(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void onDestroyActivity() {
        // With the presenter cleared, onClick and uploadFileSuccess ignore any later events.
        mPresenter = null;
    }

    /**
     * 举报原因列表适配器
     */
    class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.ReportReasonViewHolder> {

        @NonNull
        @Override
        public ReportReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReportReasonViewHolder(
                    LayoutInflater.from(mActivity).inflate(R.layout.item_report_reason, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReportReasonViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Sets the reason text and registers a fresh check listener on every bind. A tick maps
            // this position to the reason id in mChoiceList, and an untick removes that position.
            holder.mTvReportContentDesc.setText(mReportReasonBeanList.get(position).getCause());
            holder.mCbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int id = mReportReasonBeanList.get(position).getId();
                    if (isChecked) {
                        mChoiceList.put(position, id);
                    } else {
                        mChoiceList.remove(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero items until reportReasonSuccess supplies the list.
            return mReportReasonBeanList == null ? 0 : mReportReasonBeanList.size();
        }

        class ReportReasonViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.cb_choice)
            CheckBox mCbChoice;
            @BindView(R.id.tv_report_content_desc)
            TextView mTvReportContentDesc;

            public ReportReasonViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the check box and text fields through the matching ViewBinding class; the
                // returned Unbinder is not kept.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 图片适配器
     */
    class ReportPictureAdapter extends RecyclerView.Adapter<ReportPictureAdapter.ReportPictureViewHolder> {

        @NonNull
        @Override
        public ReportPictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReportPictureViewHolder(
                    LayoutInflater.from(mActivity).inflate(R.layout.item_report_picture, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReportPictureViewHolder holder, int position) {
            String iconUrl = mPathList.get(position);
            // The marker entry shows only the add icon; image entries show the picture, loaded by
            // Glide from the path, and the delete icon.
            if (iconUrl.equals("button")) {
                // The add icon is hidden only when the list holds more than three entries.
                if (mPathList.size() > 3) {
                    holder.mIvButtonIcon.setVisibility(View.GONE);
                } else {
                    holder.mIvButtonIcon.setVisibility(View.VISIBLE);
                }
                holder.mIvPicVideoIcon.setVisibility(View.GONE);
                holder.mIvDelete.setVisibility(View.GONE);
            } else {
                holder.mIvButtonIcon.setVisibility(View.GONE);
                holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
                holder.mIvDelete.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load(iconUrl)
                        .into(holder.mIvPicVideoIcon);
            }

            holder.itemView.setOnClickListener(v -> {
                KeyboardUtil.hideSoftInput(ReportActivity.this.mActivity);
                // While storage or camera is denied, a tap only shows a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                    if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_DENIED
                            || hasCameraPermission == PackageManager.PERMISSION_DENIED) {
                        showToast(getString(R.string.voice_recorder_permission));
                        return;
                    }
                }
                // The add tile opens the Chico picker for one image with cropping, and the result
                // comes back to onActivityResult under ALBUM_REQUEST_CODE. Other tiles open
                // PreviewActivity with the whole mPathList, marker included, and the tapped
                // position.
                if (TextUtils.equals(iconUrl, "button")) {
                    Chico.with(mActivity)
                            .mimeType(MimeType.IMAGE)
                            .selectMode(SelectMode.MODE_SINGLE)
                            .crop(true)
                            .result(ALBUM_REQUEST_CODE)
                            .launch();
                } else {
                    PreviewActivity.start(mActivity, mPathList, position);
                }
            });

            // Removes the entry at the position captured when this item was bound, then refreshes
            // the whole grid.
            holder.mIvDelete.setOnClickListener(v -> {
                notifyItemRemoved(position);
                mPathList.remove(position);
                notifyDataSetChanged();
                // If the removal leaves two entries with an image last, the marker is appended so
                // the add tile returns. For example, deleting b from [a, b, c] gives [a, c,
                // button] and 2/3.
                if (mPathList.size() == 2 && !mPathList.get(mPathList.size() - 1).equals("button")) {
                    mPathList.add("button");
                    notifyItemChanged(mPathList.size() - 1);
                }
                if (mPathList.contains("button")) {
                    mTvPicNumber.setText((mPathList.size() - 1) + "/3");
                } else {
                    mTvPicNumber.setText(mPathList.size() + "/3");
                }
            });
            // Rounded corners with no shadow for each tile.
            holder.mCardView.setRadius(15f);
            holder.mCardView.setCardElevation(0f);
        }

        @Override
        public int getItemCount() {
            // The count includes the marker entry, so the add tile is a grid cell.
            return mPathList.size();
        }

        class ReportPictureViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.card_view)
            CardView  mCardView;

            public ReportPictureViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the four image and card fields through the matching ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
