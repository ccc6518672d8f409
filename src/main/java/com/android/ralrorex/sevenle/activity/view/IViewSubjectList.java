/*
 * View contract bound to SubjectListPresenter, whose one callback receives the SubjectBean list
 * that presenter fills with three fixed entries.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.SubjectListPresenter;
import com.android.ralrorex.sevenle.model.bean.help.SubjectBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewSubjectList extends IViewProgress<SubjectListPresenter> {
    void setData(List<SubjectBean> newsModelList);
}
