/*
 * One page of mileage rewards, each a RewardBean; HttpResponseBaseReward decodes its data into
 * this type.
 */
package com.android.ralrorex.sevenle.model.bean.award.response;

import com.android.ralrorex.sevenle.model.bean.award.RewardBean;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

/**
 * 里程奖励 分页列表
 */

public class HttpResponseReward  extends BaseHttpPageResponse {

    public List<RewardBean> list;
}
