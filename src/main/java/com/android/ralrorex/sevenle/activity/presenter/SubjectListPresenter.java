/*
 * Builds a fixed, in-memory list of three subject entries, each pairing a title with a drawable
 * background, and hands it to the attached view whenever onStart runs. Nothing is read from the
 * intent or the network, and onCreate only runs the base class's lifecycle work.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.view.IViewSubjectList;
import com.android.ralrorex.sevenle.model.bean.help.SubjectBean;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class SubjectListPresenter extends ProgressPresenter<IViewSubjectList> {
    public SubjectListPresenter(AppCompatActivity activity, IViewSubjectList iViewSubjectList) {
        super(activity, iViewSubjectList);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // The list is not built here but in onStart, so creation alone leaves the view without
        // data.
        super.onCreate(savedInstanceState, intent);

    }

    @Override
    public void onStart() {
        // Runs on every start, so a new three-item list is built and sent to the view each time
        // the screen becomes visible again.
        getData();
    }

    public void getData() {
        List<SubjectBean> gameBeans = new ArrayList<>();
        SubjectBean subjectBean = new SubjectBean();
        subjectBean.labelTitle = "你说我猜";
        subjectBean.bgId = R.drawable.help_subject_bg_1_new;
        gameBeans.add(subjectBean);
        SubjectBean subjectBean2 = new SubjectBean();
        subjectBean2.labelTitle = "谁是卧底";
        subjectBean2.bgId = R.drawable.help_subject_bg_2;
        gameBeans.add(subjectBean2);
        SubjectBean subjectBean3 = new SubjectBean();
        subjectBean3.labelTitle = "一站到底";
        subjectBean3.bgId = R.drawable.help_subject_bg_3;
        gameBeans.add(subjectBean3);

        // Insertion order above is the order the view receives; getView() is used without a null
        // check, so this must run while a view is attached.
        getView().setData(gameBeans);
    }
}
