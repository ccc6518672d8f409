/*
 * Task screen payload: background image, task entries, the user's progress, experience and ticket
 * counts, plus ranking and exchange lists.
 */
package com.android.ralrorex.sevenle.model.bean.award;

import java.util.List;

/**
 *
 * 任务 界面信息
 *
 */

public class AwardTask {


    public String backgroundUrl;

    public List<TaskList> taskList;


    /**
     * 用户编号
     */
    public int userId;


    /**
     * 完成进度
     */
    public int step;

    /**
     * 总进度
     */

    public int line;


    /**
     * 当前经验
     */

    public int integral;



    /**
     * 当前礼券数量
     */

    public int ticket;

    public int life;


    public List<Rank> rankList;


    /**
     * Exchangeable rewards, each an AwardRecharge that may list its blind-box contents.
     */
    public List<AwardRecharge> exchangeList;
}
