/*
 * Lets the user describe why an order is being returned, attach up to three pictures and submit.
 * Picked paths live in mPathList next to a "button" placeholder, which the grid adapter draws as
 * the add tile. Picker results and deletions rewrite that list and the "n/3" counter. On send, the
 * real paths become upload entries that the presenter uploads one at a time, each success callback
 * starting the next. The collected URLs and the text go to applyOrder after the last upload
 * succeeds.
 */
package com.android.ralrorex.sevenle.module.order;

import android.Manifest;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.module.order.presenter.QuitOrderPresenter;
import com.android.ralrorex.sevenle.module.order.view.IViewQuitOrder;
import com.android.ralrorex.sevenle.module.voice.PreviewActivity;
import com.android.ralrorex.sevenle.network.bean.PicVideoVoiceInfoBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QuitOrderActivity extends BaseNewActivity<QuitOrderPresenter> implements IViewQuitOrder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rv_bg)
    RecyclerView rvBg;

    @BindView(R.id.tv_pic_number)
    TextView mTvPicNumber;
    @BindView(R.id.tv_ed_number)
    TextView tv_ed_number;

    /**
     * Both permissions must be granted before any tile reacts to a tap. The tap handler only
     * checks them and does not request them.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    ReportPictureAdapter mReportPictureAdapter;
    //选择文件 resutl 请求码
    private static final int HEAD_SINGLE_REQUEST_CODE = 108;
    //上传图片文件时的信息
    private List<PicVideoVoiceInfoBean> mPictureInfoList = new ArrayList<>();
    //用于显示到控件上的图片地址
    private List<String> mPathList = new ArrayList<>();

    /**
     * Opens the screen for one order, passing its number as the "orderNo" extra.
     */
    public static void start(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, QuitOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Sets a white status bar in light mode, so its icons are drawn dark against it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.quit_order_layout);
        ButterKnife.bind(this);
        mTvPicNumber.setText("0/3");
        // Other code tests for this placeholder to tell the add tile from a picture, so at first
        // the grid shows only the add tile and the counter reads 0/3.
        mPathList.add("button");
        mReportPictureAdapter = new ReportPictureAdapter();
        rvBg.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvBg.setAdapter(mReportPictureAdapter);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("申请退单");
        mActivity = this;
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Recomputes the counter from the whole field after every edit. Typing "hello" shows
            // "5/120", and 120 is only the shown ceiling, since nothing here trims the text.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(ed.getText().toString())) {
                    tv_ed_number.setText(ed.getText().toString().length() + "/" + "" + 120);
                } else {
                    tv_ed_number.setText("0/120");
                }
            }
        });

    }

    @Override
    public void doRegisterSubViews() {
        // Registers the back view with the base activity as one of its sub views.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new QuitOrderPresenter(this, this));
    }

    /**
     * Holds the URL returned by each successful upload, appended in upload order and passed to
     * applyOrder. It is cleared at the start of every send.
     */
    private List<String> refunderImg = new ArrayList<>();

    @OnClick({R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Below three pictures the placeholder is always kept in the list, so a length of
                // one means no picture has been chosen yet.
                if (mPathList.size() == 1) {
                    ToastUtil.show("请上传照片");
                } else if (TextUtils.isEmpty(ed.getText().toString())) {
                    ToastUtil.show("请输入描述");
                } else {
                    showProgress();
                    // Both lists are cleared, so a later tap rebuilds the entries and URLs from
                    // scratch rather than appending to an earlier attempt.
                    mPictureInfoList.clear();
                    refunderImg.clear();
                    for (int i = 0; i < mPathList.size(); i++) {
                        PicVideoVoiceInfoBean picVideoVoiceInfoBean = new PicVideoVoiceInfoBean();
                        // The placeholder is skipped. For .png and .jpg paths the pixel size is
                        // read locally and sent with the upload, while other extensions go without
                        // width and height.
                        if (!mPathList.get(i).equals("button")) {
                            if (mPathList.get(i).endsWith(".png") || mPathList.get(i).endsWith(".jpg")) {
                                MarxWH marxWH = IOUtil.getImageOutMarx_W_H(mPathList.get(i));
                                picVideoVoiceInfoBean.setHeight(marxWH.height);
                                picVideoVoiceInfoBean.setWidth(marxWH.width);
                            }
                            picVideoVoiceInfoBean.setPath(mPathList.get(i));
                            mPictureInfoList.add(picVideoVoiceInfoBean);
                        }
                    }
                    // Starts the chain with the first picture at index 0, and uploadFileSuccess
                    // continues it. The checks above guarantee at least one entry, so get(0) has
                    // an element.
                    getPresenter().uploadFile(mPictureInfoList.get(0), 0);
                }
                break;
        }
    }

    /**
     * Draws one tile per mPathList entry: the placeholder as the add button, and any other entry
     * as a picture with a delete badge. Every tile reads and edits the activity's list directly.
     */
    class ReportPictureAdapter extends RecyclerView.Adapter<ReportPictureAdapter.ReportPictureViewHolder> {

        @NonNull
        @Override
        public ReportPictureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflates without attaching, since RecyclerView adds the tile to the grid itself.
            return new ReportPictureViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_report_picture, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReportPictureViewHolder viewHolder, int i) {
            // Tiles are recycled, so both branches set every visibility to undo whatever the
            // previous entry left.
            String path = mPathList.get(i);
            if (path.equals("button")) {
                if (mPathList.size() > 3) {//hide add button once the limit is reached
                    viewHolder.mIvButtonIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.mIvButtonIcon.setVisibility(View.VISIBLE);//img button
                }
                viewHolder.mIvPicVideoIcon.setVisibility(View.GONE);
                viewHolder.mIvDelete.setVisibility(View.GONE);
            } else {
                viewHolder.mIvButtonIcon.setVisibility(View.GONE);
                viewHolder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
                viewHolder.mIvDelete.setVisibility(View.VISIBLE);

                // Glide loads the local file path into the tile's picture view.
                Glide.with(mActivity)
                        .load(path)
                        .into(viewHolder.mIvPicVideoIcon);
            }
            //处理item
            viewHolder.itemView.setOnClickListener(v -> {
                // Hides the keyboard opened by the description field before the sheet or preview
                // appears.
                KeyboardUtil.hideSoftInput(mActivity);
                // Runtime permission checks exist only from API 23 on, so older devices skip this
                // block. A denial of either permission ends the tap with a hint to grant both in
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 检查权限是否已经获取  检查该权限是否已经获取
                    int i1 = ContextCompat.checkSelfPermission(mActivity, mPermission[0]);
                    int i2 = ContextCompat.checkSelfPermission(mActivity, mPermission[1]);
                    // 如果没有授予该权限，就去提示用户请求
                    if (i1 == PackageManager.PERMISSION_DENIED || i2 == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show("请前往设置手动给予存储、相机权限");
                        return;
                    }
                }
                // Compares against the path captured at bind time, so the tap acts on the entry
                // this tile showed when it was last bound.
                if (TextUtils.equals(path, "button")) {
                    new XPopup.Builder(mActivity)
                            .asBottomList("请选择", new String[]{"拍照", "相册"},
                                    (position, text) -> {
                                        // The first option opens the picker for a single image
                                        // with its camera button shown. The other option opens
                                        // multi-select, capped at 4 minus the list size: [button]
                                        // allows 3, one picture plus the placeholder allows 2, and
                                        // two pictures plus the placeholder allow 1.
                                        if (position == 0) {
                                            Chico.with(mActivity)
                                                    .mimeType(MimeType.IMAGE)    //picture type to show
                                                    .selectMode(SelectMode.MODE_SINGLE)  //picture select mode：MODE_MULTIPLE / MODE_SINGLE
                                                    .camera(true)          //whether to show the camera button
                                                    .result(HEAD_SINGLE_REQUEST_CODE)            //request code passed back to onActivityResult
                                                    .launch();
                                        } else {
                                            Chico.with(mActivity)
                                                    .mimeType(MimeType.IMAGE)    //picture type to show
                                                    .selectMode(SelectMode.MODE_MULTIPLE)  //picture select mode：MODE_MULTIPLE / MODE_SINGLE
                                                    .maxCount(4 - mPathList.size())         //max select number
                                                    .result(HEAD_SINGLE_REQUEST_CODE)            //request code passed back to onActivityResult
                                                    .launch();
                                        }
                                    })
                            .show();


                } else {
                    // Passes the whole list and this tile's position. The list may still end with
                    // the placeholder after the pictures.
                    PreviewActivity.start(mActivity, mPathList, i);
                }
            });
            //删除
            viewHolder.mIvDelete.setOnClickListener(v -> {
                // Uses the position captured when the tile was bound. The full
                // notifyDataSetChanged that follows rebinds every tile, so each listener then
                // holds its current position.
                notifyItemRemoved(i);
                mPathList.remove(i);
                notifyDataSetChanged();

                //add select button
                if (mPathList.size() == 2) {
                    String lastPath = mPathList.get(mPathList.size() - 1);
                    if (!lastPath.equals("button")) {
                        mPathList.add("button");
                        notifyItemChanged(mPathList.size() - 1);
                    }
                }
                // The counter excludes the placeholder: [a,button] shows 1/3, [a,c,button] shows
                // 2/3 and [a,b,c] shows 3/3.
                if (mPathList.contains("button")) {
                    mTvPicNumber.setText((mPathList.size() - 1) + "/3");
                } else {
                    mTvPicNumber.setText((mPathList.size()) + "/3");
                }
            });

            // The radius is in pixels, giving 15 px corners with no shadow.
            viewHolder.mCardView.setRadius(15);
            viewHolder.mCardView.setCardElevation(0f);
        }

        @Override
        public int getItemCount() {
            return mPathList.size();
        }

        /**
         * Its four views are filled by the generated holder binding when the tile is created.
         */
        class ReportPictureViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.card_view)
            CardView mCardView;

            public ReportPictureViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Merges picker output into mPathList. It strips the placeholder from the front and from the
     * end, appends the picked paths, and restores the placeholder at the end only while fewer than
     * three pictures are held. From [button], picking two gives [a,b,button] and 2/3, and picking
     * three gives [a,b,c] and 3/3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == HEAD_SINGLE_REQUEST_CODE) {
            // The picked paths come back as a string list under the "output" key. A missing or
            // empty list leaves the pictures and the counter unchanged.
            ArrayList<String> files = data.getStringArrayListExtra("output");// Get select photos (Note the key of the returned data)
            if (files == null || files.isEmpty()) {
                return;
            }
            if (files != null && files.size() > 0) {
                // The first check handles the initial [button] list. Removing it there leaves
                // nothing, and the size guard below keeps get from running on an empty list.
                if (mPathList.get(0).equals("button")) {
                    mPathList.remove(0);
                }
                if (mPathList.size() > 0) {
                    if (mPathList.get(mPathList.size() - 1).equals("button")) {
                        mPathList.remove(mPathList.size() - 1);
                    }
                }
                for (int j = 0; j < files.size(); j++) {
                    mPathList.add(files.get(j));
                }
                if (mPathList.size() < 3) {
                    mPathList.add("button");
                }

                if (mPathList.contains("button")) {
                    mTvPicNumber.setText((mPathList.size() - 1) + "/3");
                } else {
                    mTvPicNumber.setText((mPathList.size()) + "/3");
                }
                // Uses a full refresh because entries may have been removed and appended at
                // several positions.
                mReportPictureAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called after the upload at index i. It stores that URL, then uploads index i+1 while entries
     * remain, so uploads run strictly one after another and the URLs stay in picture order. With
     * two pictures, i=0 starts index 1, and i=1 copies both URLs into an array for applyOrder with
     * the description.
     */
    @Override
    public void uploadFileSuccess(UploadFileBean info, int i) {
        refunderImg.add(info.getPicUrl());
        if (mPictureInfoList.size() - 1 > i) {
            int mnum = i + 1;
            //循环上传图片信息
            getPresenter().uploadFile(mPictureInfoList.get(mnum), mnum);
        } else {
            String[] strings = new String[refunderImg.size()];
            for (int k = 0; k < refunderImg.size(); k++) {
                strings[k] = refunderImg.get(k);
            }
            getPresenter().applyOrder(ed.getText().toString(), strings);
        }
    }

    @Override
    public void uploadFileFail(String s) {

    }
}
