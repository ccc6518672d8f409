/*
 * Builds an order form popup with a three-column grid of service options loaded from the server,
 * three sex buttons and a comments field. The constructor runs onCreate, which binds the views,
 * starts the service request and sets the listeners. refreshServers refills the shared servers
 * list and appends a local "不限" entry as the last item, and the item click handler depends on that
 * entry being last. A soft-keyboard listener resizes a spacer view and scrolls the form to the
 * bottom each time the keyboard opens or closes.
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

public class RoomOrderDetailPopup extends BasePopupWindow implements View.OnClickListener {


    /**
     * Stays 0 until a sex button is tapped; 1, 2 and 3 match ll_man, ll_woman and ll_sex_other.
     */
    int sexType;
    private ImageView iv_blank;
    private TextView tv_push_order, tv_man, tv_woman, tv_other_sex;
    private LinearLayout ll_man, ll_woman, ll_sex_other;
    private RecyclerView rv;
    private EditText et_comments;
    private RoomServerAdapter mRoomServerAdapter;

    /**
     * Passed to mRoomServerAdapter by reference; after refreshServers runs, its last element is
     * the locally added "不限" entry.
     */
    private List<AuthPlayInfo> servers = new ArrayList<>();
    private ScrollView scroll;
    /**
     * Spacer view whose height follows the soft keyboard, so the form can scroll above the
     * keyboard.
     */
    private View vv_keyborder;

    public RoomOrderDetailPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_oder_detail_popup);
    }

    protected void onCreate() {
        rv = findViewById(R.id.rv_order_type);
        iv_blank = findViewById(R.id.blank);
        tv_push_order = findViewById(R.id.tv_push_order);

        ll_man = findViewById(R.id.ll_man);
        ll_woman = findViewById(R.id.ll_woman);
        ll_sex_other = findViewById(R.id.ll_sex_other);
        et_comments = findViewById(R.id.et_comments);
        tv_man = findViewById(R.id.tv_man);
        scroll = findViewById(R.id.scroll);
        vv_keyborder = findViewById(R.id.vv_keyborder);
        tv_woman = findViewById(R.id.tv_woman);
        tv_other_sex = findViewById(R.id.tv_other_sex);

        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns to match the layout manager, with 22 dp spacing converted to pixels.
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 22), false));

        mRoomServerAdapter = new RoomServerAdapter(R.layout.server_room_item, servers);
        rv.setAdapter(mRoomServerAdapter);

        iv_blank.setOnClickListener(this);
        tv_push_order.setOnClickListener(this);
        ll_man.setOnClickListener(this);
        ll_woman.setOnClickListener(this);
        ll_sex_other.setOnClickListener(this);

        getServers();

        mRoomServerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A tapped option whose name contains "不限" clears every other option, because the
                // loop stops before the last index, where refreshServers placed that entry;
                // tapping it again only deselects it. Any other option toggles itself and
                // deselects the last entry. Example with A, B and 不限, where A is selected: tapping
                // 不限 sets A and B false and 不限 true; tapping B then sets B true and 不限 false.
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
                    servers.get(position).select = !servers.get(position).select;
                    mRoomServerAdapter.notifyItemChanged(position);

                    // This happens on every tap of a normal option, even one that just deselected
                    // that option.
                    servers.get(servers.size() - 1).select = false;

                    mRoomServerAdapter.notifyItemChanged(servers.size() - 1);

                }


            }
        });


        // While the comments field can scroll, the parent is asked not to intercept touches, so
        // the field scrolls instead of the outer ScrollView; the request is released on ACTION_UP.
        // Returning false lets the EditText still handle the event.
        et_comments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_comments) {
                    if (canVerticalScroll(et_comments)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });


        SoftKeyBoardListener.setListener(getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                ViewGroup.LayoutParams params = vv_keyborder.getLayoutParams();

                params.width = ScreenUtils.getScreenWidth(getContext());
                // The spacer height is the keyboard height minus 85 dp; for example, an 800 px
                // keyboard at density 3.0 gives 800 - 255 = 545 px.
                params.height = height - com.module.tools.util.PXUtil.dip2px(85);
                vv_keyborder.setLayoutParams(params);

                // The 200 ms delay gives the layout change time to apply before the ScrollView
                // jumps to its bottom.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 200);


            }

            @Override
            public void keyBoardHide(int height) {

                ViewGroup.LayoutParams params = vv_keyborder.getLayoutParams();

                params.width = ScreenUtils.getScreenWidth(getContext());
                // Collapses the spacer to zero height when the keyboard closes, then scrolls to
                // the bottom in the same way.
                params.height = 0;
                vv_keyborder.setLayoutParams(params);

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blank:
                dismiss();
                break;

            case R.id.ll_man:

                // The three sex buttons act as a radio group: a tap on the current choice does
                // nothing, and any other tap sets sexType and restyles all three buttons.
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
                String comments = et_comments.getText().toString();

                pushOrder();

                break;
        }
    }

    /**
     * The chosen button gets the filled background and white text; the others get the bordered
     * background and #FF968EFF text, and sex 0 marks none of them as chosen.
     */
    private void updateSexUI(int sex) {
        ll_man.setBackgroundResource(sex == 1 ? R.drawable.shape_order_blue_r_20 : R.drawable.shape_order_blue_border_r_20);
        ll_woman.setBackgroundResource(sex == 2 ? R.drawable.shape_order_blue_r_20 : R.drawable.shape_order_blue_border_r_20);
        ll_sex_other.setBackgroundResource(sex == 3 ? R.drawable.shape_order_blue_r_20 : R.drawable.shape_order_blue_border_r_20);

        tv_man.setTextColor(Color.parseColor(sex == 1 ? "#ffffff" : "#FF968EFF"));
        tv_woman.setTextColor(Color.parseColor(sex == 2 ? "#ffffff" : "#FF968EFF"));
        tv_other_sex.setTextColor(Color.parseColor(sex == 3 ? "#ffffff" : "#FF968EFF"));
    }

    /**
     * Posts the user id stored in SharedPreferences. On success the parsed data list goes to
     * refreshServers on the UI thread; on failure the message is shown as a toast. Both paths skip
     * the UI work when getContext() is null, and exceptions thrown while building or sending the
     * request are only printed.
     */
    private void getServers() {

        try {
            JsonObject jsonRootBean = new JsonObject();
            jsonRootBean.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            HttpUtil.doPost("https://api.voiceroom.example/userApi/player/service/project", jsonRootBean.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String s) {
                    if (getContext() != null)
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseAuthPlay data = HttpUtil.parseData(s, HttpResponseAuthPlay.class);
                                refreshServers(data.getDataBean());
                            }
                        });

                }

                @Override
                public void onFailure(String s) {
                    if (getContext() != null)
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(s);
                            }
                        });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the list in place and then appends a local entry with skillType "-1"; the item click
     * handler treats the last position as this entry.
     */
    private void refreshServers(List<AuthPlayInfo> authPlayInfos) {

        servers.clear();
        servers.addAll(authPlayInfos);

        AuthPlayInfo info = new AuthPlayInfo();
        info.skillName = "不限";
        info.skillType = "-1";
        servers.add(info);

        mRoomServerAdapter.notifyDataSetChanged();
    }


    private void pushOrder() {

        try {
            JsonObject jsonRootBean = new JsonObject();
            jsonRootBean.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            HttpUtil.doPost("https://api.voiceroom.example/userApi/player/service/project", jsonRootBean.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String s) {
                    if (getContext() != null)
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseAuthPlay data = HttpUtil.parseData(s, HttpResponseAuthPlay.class);
                                refreshServers(data.getDataBean());
                            }
                        });

                }

                @Override
                public void onFailure(String s) {
                    if (getContext() != null)
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(s);
                            }
                        });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares the text layout height with the visible height inside the compound padding, and
     * reports whether the field can still scroll up or down.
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

        // Text exactly as tall as the visible area cannot scroll either way.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: text 500 px tall and 300 px visible gives a difference of 200, so scrollY 0
        // returns true through 0 < 199, and scrollY 199 returns true through scrollY > 0. Text 250
        // px tall in a 300 px view gives -50, so scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
