/*
 * View contract for SubjectDelPresenter: one call fills the screen from an int picture id and six
 * text values, others show a type dialog from a SubjectType list, apply the chosen type, and show
 * tips.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.SubjectDelPresenter;
import com.android.ralrorex.sevenle.model.bean.help.SubjectType;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewSubjectDel extends IViewProgress<SubjectDelPresenter> {
    void setViewDatas(int picId,String title,String content,String showTopBtnText,String showMiddleBtnText ,String subTitle ,String typeHintText);
    void showTypeDialog(List<SubjectType> list);
    void setTypeData(SubjectType data);
    void showTips();
}
