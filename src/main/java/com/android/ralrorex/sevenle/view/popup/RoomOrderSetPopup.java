/*
 * Builds a popup that loads the current user's service options from the server into a three-column
 * grid, lets the user toggle those options and pick one of three sex choices, and takes free-text
 * comments. onCreate binds the views, wires the listeners and starts getServers. The reply is
 * parsed on the UI thread and passed to refreshServers, which rebuilds the shared servers list
 * shown by the adapter and appends a catch-all entry at the end. The item click handler depends on
 * that entry being last. A soft-keyboard listener resizes a spacer view so the scroll view can
 * bring the comment field above the keyboard.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.app.Activity;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthPlay;
import com.android.ralrorex.sevenle.module.room.adapter.RoomServerAdapter;
import com.module.tools.util.PXUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.SoftKeyBoardListener;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomOrderSetPopup extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView rv;
    private ImageView iv_blank;
    private TextView tv_man, tv_woman, tv_other_sex, tv_push_order;
    private LinearLayout ll_man, ll_woman, ll_sex_other;
    private EditText et_comments;
    private RoomServerAdapter mRoomServerAdapter;
    /**
     * The adapter is built over this same list instance, so refreshServers changes it in place and
     * then notifies the adapter rather than replacing it.
     */
    private List<AuthPlayInfo> servers = new ArrayList<>();
    /**
     * Stays 0 until a sex row is tapped, so none of the three rows starts highlighted; onClick
     * sets it to 1, 2 or 3.
     */
    int sexType;

    private ScrollView scroll;
    /**
     * Spacer whose height follows the soft keyboard, giving the scroll view room to scroll the
     * comment box above it.
     */
    private View vv_keyborder;

    public RoomOrderSetPopup(@NonNull Context context) {
        super(context);
        // Binds views and sends the first server request as soon as the popup is constructed.
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_oder_set_popup);
    }

    protected void onCreate() {
        rv = (RecyclerView) findViewById(R.id.rv_order_type);
        iv_blank = (ImageView) findViewById(R.id.blank);
        ll_man = (LinearLayout) findViewById(R.id.ll_man);
        ll_woman = (LinearLayout) findViewById(R.id.ll_woman);
        ll_sex_other = (LinearLayout) findViewById(R.id.ll_sex_other);
        et_comments = (EditText) findViewById(R.id.et_comments);
        tv_man = (TextView) findViewById(R.id.tv_man);
        scroll = (ScrollView) findViewById(R.id.scroll);
        vv_keyborder = (View) findViewById(R.id.vv_keyborder);
        tv_woman = (TextView) findViewById(R.id.tv_woman);
        tv_other_sex = (TextView) findViewById(R.id.tv_other_sex);
        tv_push_order = (TextView) findViewById(R.id.tv_push_order);

        // Three columns, with 22dp between items supplied by the decoration.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(),22), false));
        mRoomServerAdapter = new RoomServerAdapter(R.layout.server_room_item, servers);
        rv.setAdapter(mRoomServerAdapter);

        iv_blank.setOnClickListener(this);
        tv_push_order.setOnClickListener(this);
        ll_man.setOnClickListener(this);
        ll_woman.setOnClickListener(this);
        ll_sex_other.setOnClickListener(this);
        // The reply is handled later on the UI thread, so the item click listener below is in
        // place before any data shows.
        getServers();

        mRoomServerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Catch-all entry: selecting it clears every other item, while tapping it again
                // only deselects it. The loop stops before size - 1 because refreshServers puts
                // the catch-all at the last index. For example, with 4 items and the catch-all at
                // index 3, selecting it clears indexes 0 to 2, sets 3, and refreshes the whole
                // grid.
                if (servers.get(position).skillName.contains("不限")) {
                    if (!servers.get(position).select) {
                        for (int j = 0; j < servers.size() - 1; j++) {
                            servers.get(j).select = false;
                        }
                        servers.get(position).select = true;
                        mRoomServerAdapter.notifyDataSetChanged();
                    } else {
                        servers.get(position).select = false;
                        mRoomServerAdapter.notifyItemChanged(position);
                    }
                } else {
                    // A regular item toggles on its own and always clears the catch-all at the
                    // last index, so the two kinds of selection never stay on together; both
                    // changed rows are refreshed one by one.
                    servers.get(position).select = !servers.get(position).select;
                    mRoomServerAdapter.notifyItemChanged(position);
                    servers.get(servers.size() - 1).select = false;
                    mRoomServerAdapter.notifyItemChanged(servers.size() - 1);
                }
            }
        });

        et_comments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Lets the comment box scroll inside the outer ScrollView. While its text can
                // scroll, the parent is told not to steal the gesture, and the block is lifted on
                // ACTION_UP. Returning false keeps the EditText's own touch handling, such as
                // focus and cursor placement.
                if (view.getId() == R.id.et_comments) {
                    if (canVerticalScroll(et_comments)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

                return false;
            }
        });
        SoftKeyBoardListener.setListener(getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int keyboardHeight) {
                // The spacer takes the keyboard height minus 85dp. For example, a 900px keyboard
                // at density 3 gives 900 - 255 = 645px. The scroll to the bottom is posted 200 ms
                // later so it runs after the new height is laid out.
                ViewGroup.LayoutParams layoutParams = vv_keyborder.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                layoutParams.height = keyboardHeight - com.module.tools.util.PXUtil.dip2px(85);
                vv_keyborder.setLayoutParams(layoutParams);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 200);

            }

            @Override
            public void keyBoardHide(int keyboardHeight) {
                // On hide the spacer collapses to 0 and the view scrolls to the bottom again after
                // the same delay.
                ViewGroup.LayoutParams layoutParams = vv_keyborder.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                layoutParams.height = 0;
                vv_keyborder.setLayoutParams(layoutParams);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 200);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the blank area outside the content closes the popup.
            case R.id.blank:
                dismiss();
                break;
            case R.id.ll_man:
                // Re-tapping the row that is already chosen does nothing, which avoids redrawing
                // the same state.
                if (sexType != 1) {
                    sexType = 1;
                    updateSexUI(sexType);
                }
                break;
            case R.id.ll_woman:
                if (sexType != 2) {
                    sexType = 2;
                    updateSexUI(sexType);
                }
                break;
            case R.id.ll_sex_other:
                if (sexType != 3) {
                    sexType = 3;
                    updateSexUI(sexType);
                }
                break;
            case R.id.tv_push_order:
                String content = et_comments.getText().toString();
                pushOrder();
                break;
        }

    }

    /**
     * 找人陪玩界面状态
     */
    private void updateSexUI(int sex) {
        // Each row gets the filled style only when its code matches sex. When sex is 0, all three
        // keep the bordered style.
        ll_man.setBackgroundResource(sex == 1 ? R.drawable.shape_order_blue_r_20 : R.drawable.shape_order_blue_border_r_20);
        ll_woman.setBackgroundResource(sex == 2 ? R.drawable.shape_order_blue_r_20 : R.drawable.shape_order_blue_border_r_20);
        ll_sex_other.setBackgroundResource(sex == 3 ? R.drawable.shape_order_blue_r_20 : R.drawable.shape_order_blue_border_r_20);
        tv_man.setTextColor(Color.parseColor(sex == 1 ? "#ffffff" : "#FF968EFF"));
        tv_woman.setTextColor(Color.parseColor(sex == 2 ? "#ffffff" : "#FF968EFF"));
        tv_other_sex.setTextColor(Color.parseColor(sex == 3 ? "#ffffff" : "#FF968EFF"));
    }

    /**
     * Posts the stored user id and hands the parsed list to refreshServers. Callbacks return to
     * the UI thread through the context, which must be an Activity for the cast to succeed, and
     * they are skipped when getContext() is null. The try block covers only building and sending
     * the request, not the callbacks.
     */
    private void getServers() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            HttpUtil.doPost("https://api.example/userApi/player/service/project", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(final String result) {
                    if(getContext()!=null) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseAuthPlay httpResponseAuthPlay = HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                                refreshServers(httpResponseAuthPlay.getDataBean());
                            }
                        });
                    }
                }

                @Override
                public void onFailure(final String message) {
                    if(getContext()!=null) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * data must be non-null for addAll. The catch-all (skillType -1) is added after the server
     * items so it always sits at the last index, which the click handler relies on. Any earlier
     * selection is dropped along with the old items.
     */
    private void refreshServers(List<AuthPlayInfo> data) {
        servers.clear();
        servers.addAll(data);
        AuthPlayInfo i = new AuthPlayInfo();
        i.skillName = "不限";
        i.skillType = "-1";
        servers.add(i);
        mRoomServerAdapter.notifyDataSetChanged();
    }


    /**
     * Sends the same userId request as getServers, and on success reloads the grid through
     * refreshServers, which resets every selection; failures show the message as a toast.
     */
    private void pushOrder() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            HttpUtil.doPost("https://api.example/userApi/player/service/project", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(final String result) {
                    if(getContext()!=null) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseAuthPlay httpResponseAuthPlay = HttpUtil.parseData(result, HttpResponseAuthPlay.class);
                                refreshServers(httpResponseAuthPlay.getDataBean());
                            }
                        });
                    }
                }

                @Override
                public void onFailure(final String message) {
                    if(getContext()!=null) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.show(message);

                            }
                        });
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the EditText to have been laid out, since getLayout() is read directly.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the visible area leaves nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // For content 600px tall in a 400px box, the difference is 200: at scrollY 0 the check 0 <
        // 199 holds, and at 200 the check scrollY > 0 holds. For shorter content the difference is
        // negative and scrollY is 0, so both checks fail.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

}
