/*
 * A bottom-anchored music-list dialog that spans the screen width, takes two thirds of the screen
 * height and leaves the content behind it undimmed. initViews sizes the window, binds the song
 * count and song name labels, and makes this dialog the click listener for the sort row.
 * show(String) keeps the text, shows the dialog, copies the text into the edit field when both
 * exist, and 200 ms later asks for the soft keyboard on that field.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.module.tools.util.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RoomRadioMusicDialog extends FullScreenDialog implements View.OnClickListener {

    private RoomRadioMusicDialogCallback callback;

    public EditText mEditText;

    private TextView tv_song_number;//歌曲数量
    private TextView tv_song_name;//歌曲名称

    String content;

    /**
     * Created with no looper argument, so posted work runs on the looper of the thread that builds
     * the dialog.
     */
    Handler mHandler = new Handler();

    public RoomRadioMusicDialog(Context context) {
        super(context);
    }

    public RoomRadioMusicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RoomRadioMusicDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface RoomRadioMusicDialogCallback {

    }

    public void setCallback(RoomRadioMusicDialogCallback callback) {
        this.callback = callback;
    }


    @Override
    public void initViews(View root) {
        // A tap outside the window closes the dialog.
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Multiplying before dividing keeps the integer result from collapsing, since 2 / 3 alone
        // would be 0; a 1920 px screen gives 1280 px.
        params.height = ScreenUtils.getScreenHeight(getContext()) * 2 / 3;
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        params.dimAmount = 0f;
        getWindow().setAttributes(params);

        tv_song_number = (TextView) find_view(R.id.tv_song_number);
        tv_song_name = (TextView) find_view(R.id.tv_song_name);

        find_view(R.id.ll_music_paixu).setOnClickListener(this);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.radio_room_music;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public void show(String content) {
        this.content = content;
        super.show();
        // Text is copied only when both the text and the edit field are non-null; otherwise the
        // field is left as it was.
        if (content != null && mEditText != null) {
            mEditText.setText(content);
        }
        // Open the soft keyboard once the dialog has been laid out
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again here because the field is read 200 ms later, not when the task is
                // posted.
                if (mEditText != null) {
                    KeyboardUtil.showSoftInput(getContext(),mEditText);
                }
            }
        },200);
    }

    @Override
    public void onClick(View v) {
        // The enter call here and the exit call after the switch bracket every click, so any new
        // case must still reach the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_music_paixu:

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
