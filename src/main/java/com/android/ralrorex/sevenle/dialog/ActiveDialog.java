/*
 * Full-screen dialog that shows a list of activity icons one at a time, starting from index. show
 * stores the list and displays the dialog, then closes it again if no user_id is stored. Otherwise
 * it loads the current icon and records the showing through saveData. Tapping the icon opens the
 * item's toFinishPath in BrowserActivity with encrypted login data appended. Tapping either the
 * icon or close advances index and, if another item remains, shows the dialog again after 200 ms.
 * saveData keeps one timed record per user and activity id as a JSON list in shared preferences.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.android.ralrorex.sevenle.model.bean.active.ActiveSave;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.module.mvpframe.view.customer_view.FullScreenDialog;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.SharedPreferenceUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActiveDialog extends FullScreenDialog implements View.OnClickListener {
    public int id;
    public Button iv_close;
    public Button ok;
    public ImageView icon;

    List<Active> actives;
    /**
     * Position in actives of the icon on screen; only checkShowNext changes it, and show(int,
     * List) does not reset it.
     */
    int index = 0;

    public ActiveDialog(@NonNull Context context) {
        super(context);
    }

    public ActiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ActiveDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.active_dialog;
    }

    @Override
    public void initViews(View container) {
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        iv_close = (Button) find_view(R.id.iv_close);
        ok = (Button) find_view(R.id.btn_ok);
        icon = (ImageView) find_view(R.id.icon);
        icon.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    public void show(int id, List<Active> actives) {
        this.id = id;
        this.actives = actives;
        // The dialog is shown before the user check, so without a stored user_id it appears and is
        // dismissed at once, without loading an icon or saving.
        super.show();

        String user_id = SharedPreferenceUtil.getString("user_id");
        if (TextUtils.isEmpty(user_id)) {
            dismiss();
            return;
        }

        ImageLoad.loadImage(getContext(), actives.get(index).iconUrl, icon, -1);
        saveData();
    }

    @SuppressWarnings("unchecked")
    private void saveData() {
        String json = SharedPreferenceUtil.getString("key_active_warn_time");
        List<ActiveSave> saves = new ArrayList<>();
        // A missing or empty stored value starts a new list.
        if (!TextUtils.isEmpty(json)) {
            saves = (List<ActiveSave>) JsonUtil.getBean(json, new TypeToken<List<ActiveSave>>() {
            }.getType());
        }
        ActiveSave save = new ActiveSave();
        // The new record takes its userId from the stored preference string, while the lookup
        // below compares against UserCache.userId.
        save.userId = Integer.parseInt(SharedPreferenceUtil.getString("user_id"));
        save.id = actives.get(index).id;
        save.saveTime = System.currentTimeMillis();

        int re = -1;
        // The last match wins and only it is removed, then the fresh record is appended, so for
        // one user with saves [A(id 5), B(id 7)] and id 5 showing the result is [B, new record for
        // 5].
        for (int i = 0; i < saves.size(); ++i) {
            if (saves.get(i).userId == UserCache.userId && saves.get(i).id == actives.get(index).id) {
                re = i;
            }
        }
        if (re != -1) {
            saves.remove(re);
        }
        saves.add(save);

        SharedPreferenceUtil.saveString("key_active_warn_time", JsonUtil.getJson(saves));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                if (!TextUtils.isEmpty(actives.get(index).toFinishPath)) {
                    JsonObject userJson = new JsonObject();
                    userJson.addProperty("userId", UserCache.userId + "");
                    userJson.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                    // Seconds since the epoch serve both as the encryption input and as the
                    // signature query value.
                    long timestamp = new Date().getTime() / 1000;
                    String user_json = AESEncoder.encrypt(timestamp, userJson.toString());
                    String params = "?signature=" + timestamp + "&data=" + URLEncoder.encode(user_json);
                    String url = actives.get(index).toFinishPath + params;
                    BrowserActivity.start(getActivity(), url);
                }
                // Scheduled before dismiss(), so the delayed re-show runs after this dismissal.
                checkShowNext();
                dismiss();
                break;
            case R.id.iv_close:
                checkShowNext();
                dismiss();
                break;
        }

    }

    private void checkShowNext() {
        // Incremented even past the last item; then nothing is scheduled and the dialog stays
        // closed.
        index++;
        if (actives.size() > index) {
            // The Handler binds to the calling thread's looper, here the thread handling the
            // click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageLoad.loadImage(getContext(), actives.get(index).iconUrl, icon, -1);
                    saveData();
                    // Calls the plain show(), so the user check is skipped and id and actives stay
                    // as they were.
                    ActiveDialog.this.show();
                }
            }, 200);
        }

    }
}
