/*
 * Backs a profile-editing view by sending profile and file requests through HttpUtil and reporting
 * each outcome to the view held in mView. Every callback moves to the view's activity UI thread
 * with runOnUiThread, and only then parses the response and calls the view. Profile data comes
 * from getBase and is saved through updateBase. Images are compressed before upload, and temporary
 * directories are deleted when an upload either succeeds or fails. checkSexLeft asks for a status
 * for the cached user and then opens a dialog with that data and the requested sex.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.os.Environment;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserBase;
import com.android.ralrorex.sevenle.module.mine.contract.UserEditContract;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserInfoModifyResponse;
import com.android.ralrorex.sevenle.network.bean.user.UserSexLeftResponse;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

public class UserEditPresenter implements UserEditContract.Presenter {

    /**
     * Set only by the constructor and read by every callback. The getBaseUserInfo and upload
     * callbacks skip their UI work when this view or its activity is null.
     */
    private UserEditContract.View mView;

    public UserEditPresenter(UserEditContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getBaseUserInfo(String flag, final String userId) {

        JsonObject object = new JsonObject();
        // The id is parsed to an int so the body holds a JSON number: "42" becomes {"userId":42}.
        // A non-numeric string throws NumberFormatException before any request is sent.
        object.addProperty("userId", Integer.parseInt(userId));
        HttpUtil.doPost("https://api.app.example/userApi/user/getBase", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                // The response can arrive after the view or activity is gone. In that case the
                // result is dropped and not posted.
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs inside the runnable on the UI thread, and the parsed
                            // data bean goes straight to the view.
                            HttpResponseUserBase response = (HttpResponseUserBase) HttpUtil.parseData(result, HttpResponseUserBase.class);
                            mView.getBaseUserInfoSuccess(response.getDataBean());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getBaseUserInfoFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * The caller-built params string is posted unchanged as the request body.
     */
    public void userInfoModify(String params) {

        try {
            HttpUtil.doPost("https://api.app.example/userApi/user/updateBase", params, new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    try {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserInfoModifyResponse response = (UserInfoModifyResponse) HttpUtil.parseData(result, UserInfoModifyResponse.class);
                                mView.userInfoModifySuccess(response.getData());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, final String message) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the loading indicator is hidden before the message is
                            // reported. The success path makes no hideLoading call here.
                            mView.hideLoading();
                            mView.userInfoModifyFail(message);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void uploadFile(String imageSuffix, int sure, int position, String filePath, String folder, final int pos) {
        // The compressed path replaces filePath, so the compressed image is what gets uploaded.
        filePath = IOUtil.compressImage(filePath);
        JsonObject object = new JsonObject();
        // sure and position are sent as the string values of w and h. For example, 720 and 1280 go
        // out as "720" and "1280".
        object.addProperty("w", "" + sure);
        object.addProperty("h", "" + position);
        object.addProperty("folder", folder);
        HttpUtil.doUploadFile("https://api.app.example/manageApi/files/uploadFile", object.toString(), filePath, new UploadCallback() {
            @Override
            public void onSuccess(final String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse bean = JsonUtil.getBean(response, UploadFileResponse.class);
                            // Both directories are cleared on success and on failure. Here the
                            // chico directory is resolved under external storage, while the
                            // duration overload resolves it under getAvaliableFilePath.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/chico");
                            // pos is handed back unchanged so the view can match the uploaded file
                            // to the caller's position.
                            mView.uploadFileSuccess(bean.data, pos);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/chico");
                            mView.uploadFileFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the int overload, w and h come from the image itself rather than from the sure and
     * position arguments. The duration string is returned to the view in place of a position.
     */
    public void uploadFile(String imageSuffix, int sure, int position, String filePath, String folder, final String duration) {
        // The compressed copy is uploaded while filePath keeps the original path for the dimension
        // lookup below.
        String compressedPath = IOUtil.compressImage(filePath);
        // dimensions are taken from the original image, not the compressed one
        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(filePath);
        JsonObject object = new JsonObject();
        object.addProperty("w", "" + marxWH.width);
        object.addProperty("h", "" + marxWH.height);
        object.addProperty("folder", folder);
        HttpUtil.doUploadFile("https://api.app.example/manageApi/files/uploadFile", object.toString(), compressedPath, new UploadCallback() {
            @Override
            public void onSuccess(final String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse bean = JsonUtil.getBean(response, UploadFileResponse.class);
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/chico");
                            // duration is passed back untouched for the view to pair with the
                            // uploaded file.
                            mView.uploadFileSuccess(bean.data, duration);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/chico");
                            mView.uploadFileFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the same request as the int-position uploadFile. It differs in two ways: only the
     * sevenle directory is cleared, and the view receives -1 as the position.
     */
    public void uploadFileHead(String imageSuffix, int sure, int position, String filePath, String folder) {
        filePath = IOUtil.compressImage(filePath);
        JsonObject object = new JsonObject();
        object.addProperty("w", "" + sure);
        object.addProperty("h", "" + position);
        object.addProperty("folder", folder);
        HttpUtil.doUploadFile("https://api.app.example/manageApi/files/uploadFile", object.toString(), filePath, new UploadCallback() {
            @Override
            public void onSuccess(final String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse bean = JsonUtil.getBean(response, UploadFileResponse.class);
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            // -1 is passed as the position argument of uploadFileSuccess.
                            mView.uploadFileSuccess(bean.data, -1);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            mView.uploadFileFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * The request uses the cached UserCache.userId, not an id argument. sex is not sent; it is
     * only carried through to showModyDialog together with the returned data.
     */
    public void checkSexLeft(final int sex) {

        try {
            JsonObject object = new JsonObject();
            object.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.app.example/userApi/user/skillStatus", object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    try {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserSexLeftResponse response = (UserSexLeftResponse) HttpUtil.parseData(result, UserSexLeftResponse.class);
                                mView.showModyDialog(response.getData(), sex);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, final String message) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.hideLoading();
                            // On failure, loading is hidden and the message goes to the same
                            // userInfoModifyFail callback that userInfoModify uses.
                            mView.userInfoModifyFail(message);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
