/*
 * Drives the question-submission screen for three games. The type extra picks the game: getData
 * maps it to a game code and to the texts and background the view shows. getTypes then sends that
 * code to fetch the question labels and shows the first one. Each of the three send methods posts
 * one kind of question with a label code and the current user id, then shows a tip on success or
 * the error as a toast. onStart must call getData before getTypes because getTypes reads the
 * gameCode field that getData sets.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.view.IViewSubjectDel;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.help.SubjectType;
import com.android.ralrorex.sevenle.model.bean.help.response.HttpResponseSubjectType;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

/**
 * desc: 出题
 **/
public class SubjectDelPresenter extends ProgressPresenter<IViewSubjectDel> {


    /**
     * Labels from the latest getTypes reply; null until a reply arrives, and replaced on every
     * reply.
     */
    public List<SubjectType> dataBean;


    public SubjectDelPresenter(AppCompatActivity activity, IViewSubjectDel view) {
        super(activity, view);
    }

    /**
     * Game selector from the intent: 1, 2 or 3, or -1 when the extra is missing.
     */
    public int type;
    /**
     * Set only by getData and read by getTypes; an unmatched type leaves it unchanged, which is 0
     * on a new presenter.
     */
    public int gameCode;


    @Override
    public void doGetArgsFromIntent(Intent intent) {
        type = intent.getIntExtra("type", -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
        // Order matters: getTypes sends gameCode, which getData assigns.
        getData();
        getTypes();
    }


    public void getData() {
        String title = null;
        String fontTitle = null;
        String wordLable = null;
        String fontContent = null;
        String hintLable = null;
        String hintContent = null;
        int bgRes = 0;
        // Types 1 and 2 fill every text. Type 3 sets only the title, hint and background, so the
        // other four texts reach the view as null. Any other type, such as -1, sends all-null
        // texts and a background of 0.
        switch (type) {
            case 1:
                gameCode = 30061;
                title = "你说我猜";
                fontTitle = "例：苹果(1-6个字)";
                wordLable = "词汇";
                fontContent = "例：一种水果(1-10个字)";
                hintLable = "提示内容";
                hintContent = "征题奖励：每贡献一题奖励30金币";
                bgRes = R.drawable.help_bg_1;
                break;
            case 2:
                gameCode = 30051;
                title = "谁是卧底";
                fontTitle = "例：苹果(1-5个字)";
                wordLable = "平民词汇";
                fontContent = "例：蛇果(1-5个字)";
                hintLable = "卧底内容";
                hintContent = "征题奖励：每贡献一题奖励50金币";
                bgRes = R.drawable.help_bg_2;
                break;
            case 3:
                gameCode = 30071;
                title = "一站到底";
                hintContent = "征题奖励：每贡献一题奖励100金币";
                bgRes = R.drawable.help_bg_3;
                break;
        }

        getView().setViewDatas(bgRes, hintContent, title, fontTitle, wordLable, fontContent, hintLable);

    }


    public void getTypes() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("gameCode", gameCode);
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.game.example/gameApi/questions/getQuestionsLabel", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                // Both callbacks reach the view through getActivity_().runOnUiThread, so view
                // calls run on the UI thread.
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed with JsonUtil.getBean and stored in the field, so the full label
                        // list stays readable after only the first is shown.
                        HttpResponseSubjectType responseSubjectType = JsonUtil.getBean(string, HttpResponseSubjectType.class);
                        dataBean = responseSubjectType.getDataBean();
                        // Shows only the first label. Nothing is shown when the server returns
                        // no labels.
                        if (dataBean != null && !dataBean.isEmpty()) {
                            getView().setTypeData(dataBean.get(0));
                        }
                    }
                });
            }

            @Override
            public void onFailure(String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(string);
                    }
                });
            }
        });
    }

    /**
     * desc:
     * 发布你说我猜问题
     * param:
     * return:
     **/
    public void sendHua(Object code, String answer, String hint) {

        JsonObject jsonObject = new JsonObject();
        // labelCode arrives as any Object and is turned into text with toString before parsing, so
        // it must print as a decimal integer: Integer 12 and "12" both give 12, while non-numeric
        // text throws before the request is sent.
        jsonObject.addProperty("labelCode", Integer.parseInt(code.toString()));
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("newWords", answer);
        jsonObject.addProperty("wordsHint", hint);

        HttpUtil.doPost("https://api.game.example/gameApi/questions/submitDrawingQuestions", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the view's tip is shown; this presenter does not close the screen.
                        getView().showTips();
                    }
                });
            }

            @Override
            public void onFailure(String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(string);
                    }
                });
            }
        });
    }


    /**
     * desc:
     * 发布谁是卧底问题
     * param:
     * return:
     **/
    public void sendWoDi(Object labelCode, String massWords, String spyWords) {

        JsonObject jsonObject = new JsonObject();
        // labelCode goes through the same toString-then-parseInt conversion as in sendHua.
        jsonObject.addProperty("labelCode", Integer.parseInt(labelCode.toString()));
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("massWords", massWords);
        jsonObject.addProperty("spyWords", spyWords);

        HttpUtil.doPost("https://api.game.example/gameApi/questions/submitWhoIsSpyQuestions", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().showTips();
                    }
                });
            }

            @Override
            public void onFailure(String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(string);
                    }
                });
            }
        });
    }


    /**
     * desc:
     * 添加一站到底问题
     * param:
     * return:
     **/
    public void sendYiZhan(Object labelCode, String myTitle, String myAnswer, String errOne, String errTwo, String errThree) {

        JsonObject jsonObject = new JsonObject();
        // labelCode goes through the same toString-then-parseInt conversion as in sendHua.
        jsonObject.addProperty("labelCode", Integer.parseInt(labelCode.toString()));
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("newProblem", myTitle);
        jsonObject.addProperty("problemAnswer", myAnswer);
        jsonObject.addProperty("wrongOne", errOne);
        // wrongOne above is always sent, but wrongTwo and wrongThree are added only when
        // non-empty: with errTwo "" and errThree "B" the body holds wrongOne and wrongThree only,
        // and null counts as empty too.
        if (!TextUtils.isEmpty(errTwo)) {
            jsonObject.addProperty("wrongTwo", errTwo);
        }
        if (!TextUtils.isEmpty(errThree)) {
            jsonObject.addProperty("wrongThree", errThree);
        }

        HttpUtil.doPost("https://api.game.example/gameApi/questions/submitMustStandQuestions", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every submission method ends in this same showTips call on success.
                        getView().showTips();
                    }
                });
            }

            @Override
            public void onFailure(String string) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(string);
                    }
                });
            }
        });
    }


}
