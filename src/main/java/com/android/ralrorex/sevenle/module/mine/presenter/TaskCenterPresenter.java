/*
 * Loads the task center list one page at a time and claims a task's reward, reporting each result
 * to one view. Both calls post JSON through HttpUtil with a BaseCallback. Its onSuccess takes the
 * response text and its onFailure takes only a message. Each callback switches to the UI thread
 * through mView.getActivity() before calling the view. The list reply is parsed into
 * TaskCenterResponse, while the claim reply is not read.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.TaskCenterContract;
import com.android.ralrorex.sevenle.network.bean.TaskGetAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.TaskCenterResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

/**
 * @ClassName: TaskCenterPresenter
 * @Description: 任务中心
 */
public class TaskCenterPresenter implements TaskCenterContract.Presenter {

    /**
     * Set in the constructor and used by every callback to reach both the activity and the view
     * methods.
     */
    private TaskCenterContract.View mView;

    public TaskCenterPresenter(TaskCenterContract.View mView) {
        this.mView = mView;
    }

    /**
     * taskCenterList 任务列表
     * @param token  tokenId
     * @param userId 用户uid
     * @param pageSize 每页数量
     * @param pageNum 页码
     */
    @Override
    public void taskCenterList(String token, String userId, int pageSize, int pageNum) {
        // 请求参数
        JsonObject jsonObject = new JsonObject();
        // The user id is converted to a JSON number and the paging values are sent as given, so
        // userId "42", pageSize 10 and pageNum 2 produce {"userId":42,"pageSize":10,"pageNum":2}.
        // A user id that is not a number throws NumberFormatException before the request.
        jsonObject.addProperty("userId", Integer.parseInt(userId));
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("pageNum", pageNum);

        HttpUtil.doPost("https://api.app.example/userApi/task/list", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list reply is parsed with JsonUtil.getBean on the UI thread, and
                        // only its data part goes to the view.
                        TaskCenterResponse data = JsonUtil.getBean(response, TaskCenterResponse.class);
                        mView.taskCenterListSuccess(data.getData());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // BaseCallback reports failures with a message only, and that message is
                        // passed on as is.
                        mView.taskCenterListFail(message);
                    }
                });
            }
        });
    }

    /**
     * taskGetAward 领取任务奖励
     * @param token              tokenId
     * @param taskGetAwardWriteBean taskGetAwardWriteBean
     */
    @Override
    public void taskGetAward(String token, TaskGetAwardWriteBean taskGetAwardWriteBean) {
        // The body is the serialized TaskGetAwardWriteBean, which identifies the task whose reward
        // is claimed.
        HttpUtil.doPost("https://api.app.example/userApi/task/toGet", JsonUtil.getJson(taskGetAwardWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply is not parsed; reaching onSuccess alone counts as a claimed
                        // reward.
                        mView.taskGetAwardSuccess();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.taskGetAwardFail(message);
                    }
                });
            }
        });
    }

}
