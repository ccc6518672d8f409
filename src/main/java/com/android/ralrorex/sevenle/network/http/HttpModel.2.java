package com.android.ralrorex.sevenle.network.http;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.BaseBean;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.DynamicPublishWriteBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyListBean;
import com.android.ralrorex.sevenle.network.bean.UnBlockWriteBean;
import com.android.ralrorex.sevenle.network.bean.home.DynamicDetailResponse;
import com.android.ralrorex.sevenle.network.bean.home.TopicListResponse;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method starts one asynchronous request and reports the result only through its listener.
 * Every callback is null-checked, so a caller may pass a null listener to fire and forget. Exactly
 * one of the success or fail callbacks runs for each response or error delivered.
 */
public class HttpModel implements IHttpModel {

    @Override
    public void likeOperator(String url, LikeWriteBean bean, likeOperatorListener listener) {
        // This call checks the response code, so a reply with a non-zero code becomes a failure
        // carrying the server's msg text. Only code 0 counts as success.
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).likeOperator(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Any non-zero code counts as failure, not just negative ones. The message
                        // passed on is whatever msg the server sent.
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.likeOperatorFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.likeOperatorSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport and parsing errors arrive here rather than in onNext. errorMsg
                        // turns the throwable into the text the listener receives, so each
                        // listener gets one failure callback for both kinds of failure.
                        if (listener != null) {
                            listener.likeOperatorFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void uploadFile(String url, int type, int width, String file, String token, uploadFileListener listener) {
        File filePath = null;
        // The image is compressed first, and the compressed copy's path is the one that gets
        // uploaded.
        String path = IOUtil.compressImage(file);
        try {
            // The path is URL-decoded before it is opened as a file. For example, "a%20b.jpg"
            // becomes "a b.jpg", and a literal "+" in the path also turns into a space.
            filePath = new File(URLDecoder.decode(path, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The part is always labelled image/jpg, whatever format the compressed file has.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), filePath);
        // The form field is named "file", and the file name is URL-encoded so the multipart header
        // stays plain ASCII. For example, "my photo.jpg" is sent as "my+photo.jpg". The
        // one-argument encode uses the platform default charset, not an explicit one.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(filePath.getName()), requestBody);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).uploadFile(url, type, width, token, part))
                .subscribe(new AppResponse<UploadFileResponse>() {
                    @Override
                    public void onNext(UploadFileResponse bean) {

                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.uploadFileFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.uploadFileSuccess(bean.data);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.uploadFileFail(errorMsg(t));
                        }
                    }
                }).build();

    }

    @Override
    public void uploadFileWidth(String url, int width, String file, String token, uploadFileWidthListener listener) {
        String path = IOUtil.compressImage(file);
        File upload = new File(path);

        MultipartBody.Part part = null;
        // No media type is given here, so the part goes out without a content type, unlike
        // uploadFile, which sends image/jpg.
        RequestBody requestBody = RequestBody.create(null, upload);
        try {
            // This variant encodes the file name explicitly as UTF-8, so non-ASCII names become
            // UTF-8 percent sequences.
            part = MultipartBody.Part.createFormData("file", URLEncoder.encode(upload.getName(), "UTF-8"), requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).uploadFileWidth(url, width, token, part))
                .subscribe(new AppResponse<UploadFileResponse>() {
                    @Override
                    public void onNext(UploadFileResponse bean) {

                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.uploadFileFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.uploadFileSuccess(bean.data);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.uploadFileFail(errorMsg(t));
                        }
                    }
                }).build();

    }

    @Override
    public void uploadFileHeight(String url, int height, String file, String token, uploadFileHeightListener listener) {
        String path = IOUtil.compressImage(file);
        File upload = new File(path);
        RequestBody requestBody = RequestBody.create(null, upload);
        // Same form layout as uploadFileWidth, but the name is encoded with the one-argument
        // encode and the default charset.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(upload.getName()), requestBody);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).uploadFileHeight(url, height, token, part))
                .subscribe(new AppResponse<UploadFileResponse>() {
                    @Override
                    public void onNext(UploadFileResponse bean) {

                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.uploadFileFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.uploadFileSuccess(bean.data);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.uploadFileFail(errorMsg(t));
                        }
                    }
                }).build();

    }

    @Override
    public void dynamicPublish(String url, DynamicPublishWriteBean bean, dynamicPublishListener listener) {
        // This call does not inspect a response code. Any item delivered counts as success, and
        // only an error reaches dynamicPublishFail. The same holds for deleteDynamic,
        // blockOrShield, unBlock, addFriend and replyCommend.
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).dynamicPublish(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.dynamicPublishSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.dynamicPublishFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void addressBook(String url, String userId, String phones, addressBookListener listener) {
        JsonObject body = new JsonObject();
        // userId must be a decimal integer string. A null, empty or non-numeric value makes
        // parseInt throw NumberFormatException in the caller's thread, before any request is sent
        // and before the listener is told.
        body.addProperty("userId", Integer.parseInt(userId));
        // The phones argument is sent under the key "nickName", not under a phone key.
        body.addProperty("nickName", phones);
        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).addressBook(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<AddressBookBean>() {
                    @Override
                    public void onNext(AddressBookBean bean) {
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.addressBookFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.addressBookSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.addressBookFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void deleteDynamic(String url, String userId, String id, deleteDynamicListener listener) {

        JsonObject body = new JsonObject();
        // The same parse rule applies here: a non-numeric userId throws before the request and is
        // never reported to deleteDynamicFail.
        body.addProperty("userId", Integer.parseInt(userId));
        // The id is sent as a JSON string, while userId is sent as a JSON number.
        body.addProperty("id", id);

        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).deleteDynamic(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.deleteDynamicSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.deleteDynamicFail(errorMsg(t));
                        }
                    }
                }).build();

    }

    @Override
    public void hideOrBlock(String url, String userId, String id, hideOrBlockListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", Integer.parseInt(userId));
        // The post id is sent under the key "postId" here, whereas the other calls use "id".
        body.addProperty("postId", id);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).hideOrBlock(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.hideOrBlockFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.hideOrBlockSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.hideOrBlockFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void blockOrShield(String url, BlockShieldWriteBean bean, blockOrShieldListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).blockOrShield(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.blockOrShieldSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.blockOrShieldFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void unBlock(String url, UnBlockWriteBean bean, unBlockListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).unBlack(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.unBlockSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.unBlockFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void addFriend(String url, AddFriendWriteBean bean, addFriendListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).addFriend(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.addFriendSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.addFriendFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void dynamicDetail(String url, String token, String id, dynamicDetailListener listener) {
        JsonObject body = new JsonObject();
        // The argument named token is parsed as an integer and sent as userId, so it must hold a
        // numeric user id rather than an auth token. A non-numeric value throws before the
        // request.
        body.addProperty("userId", Integer.parseInt(token));
        body.addProperty("id", id);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).dynamicDetail(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<DynamicDetailResponse>() {
                    @Override
                    public void onNext(DynamicDetailResponse bean) {
                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.dynamicDetailFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                listener.dynamicDetailSuccess(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.dynamicDetailFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void commentList(String url, String token, int pageIndex, int pageSize, String id, commentListListener listener) {
        JsonObject body = new JsonObject();
        // As in dynamicDetail, token is sent as the numeric userId. pageNum is passed as given
        // with no range check, so the first-page base and any upper bound are up to the caller and
        // the server.
        body.addProperty("userId", Integer.parseInt(token));
        body.addProperty("pageNum", pageIndex);
        body.addProperty("pageSize", pageSize);
        body.addProperty("id", id);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).commentList(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<CommentListBean>() {
                    @Override
                    public void onNext(CommentListBean bean) {
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.commentListFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.commentListSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.commentListFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void forwardList(String url, String token, int pageIndex, int pageSize, String id, forwardListListener listener) {
        JsonObject body = new JsonObject();
        // The key order in the body differs from commentList, but a JSON object is unordered, so
        // the server sees the same fields.
        body.addProperty("userId", Integer.parseInt(token));
        body.addProperty("id", id);
        body.addProperty("pageNum", pageIndex);
        body.addProperty("pageSize", pageSize);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).forwardList(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<ForwardListBean>() {
                    @Override
                    public void onNext(ForwardListBean bean) {
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.forwardListFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.forwardListSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.forwardListFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void replyList(String url, String token, int pageIndex, int pageSize, String id, replyListListener listener) {
        JsonObject body = new JsonObject();
        // As in commentList, token must parse as an integer userId. pageIndex and pageSize are
        // forwarded unchecked.
        body.addProperty("userId", Integer.parseInt(token));
        body.addProperty("id", id);
        body.addProperty("pageNum", pageIndex);
        body.addProperty("pageSize", pageSize);

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).replyList(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<ReplyListBean>() {
                    @Override
                    public void onNext(ReplyListBean bean) {
                        if (bean.getCode() != 0) {
                            if (listener != null) {
                                listener.replyListFail(bean.getMsg());
                            }
                        } else {
                            if (listener != null) {
                                listener.replyListSuccess(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.replyListFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    @Override
    public void replyCommend(String url, ReplyCommendWriteBean bean, replyCommendListener listener) {
        new AppSubscribe.Builder()
                .setFlowable(BaseHttp.getBaseHttp(1).replayComment(url, BaseHttp.getBody(bean)))
                .subscribe(new AppResponse() {
                    @Override
                    public void onNext(Object t) {
                        if (listener != null) {
                            listener.replyCommendSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.replyCommendFail(errorMsg(t));
                        }
                    }
                }).build();
    }

    /**
     * geTopic acts as a flag. Only the value 1 adds isHot to the body.
     */
    @Override
    public void topicListWithPage(String url, int geTopic, int pageNum, int pageSize, topicListWithPageListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("pageNum", pageNum);
        body.addProperty("pageSize", pageSize);
        // For any other value, such as 0 or 2, the isHot key is left out entirely rather than sent
        // as 0. Whatever the server does when the key is missing applies then.
        if(geTopic == 1){
            body.addProperty("isHot", geTopic);
        }

        new AppSubscribe.Builder().filtrationException()
                .setFlowable(BaseHttp.getBaseHttp(1).topicListWithPage(url, BaseHttp.getBody(body)))
                .subscribe(new AppResponse<TopicListResponse>() {
                    @Override
                    public void onNext(TopicListResponse bean) {
                        if (bean.code != 0) {
                            if (listener != null) {
                                listener.topicListWithPageFail(bean.msg);
                            }
                        } else {
                            if (listener != null) {
                                // Only the data part of the response is passed on, not the code or
                                // msg, whereas the list calls above hand the whole bean to the
                                // listener.
                                listener.topicListWithPageSuccess(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (listener != null) {
                            listener.topicListWithPageFail(errorMsg(t));
                        }
                    }
                }).build();
    }

}
