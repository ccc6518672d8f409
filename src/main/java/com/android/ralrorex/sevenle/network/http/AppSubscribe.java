package com.android.ralrorex.sevenle.network.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.Executor;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a NetService request: the call goes out on an io thread and its outcome reaches the
 * AppResponse on the main thread.
 */
public class AppSubscribe {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN_HANDLER.post(command);
        }
    });
    private static final Gson GSON = new Gson();

    public static class Builder {

        private Flowable flowable;
        private AppResponse response;
        private boolean filtration;

        /**
         * An answer whose "code" is not 0 goes to onError as a HttpCodeException carrying that
         * code and the answer's "msg", instead of to onNext.
         */
        public Builder filtrationException() {
            filtration = true;
            return this;
        }

        public Builder setFlowable(Flowable flowable) {
            this.flowable = flowable;
            return this;
        }

        public Builder subscribe(AppResponse response) {
            this.response = response;
            return this;
        }

        /** Sends the request. */
        public void build() {
            Flowable request = flowable.subscribeOn(Schedulers.io());
            if (filtration) {
                request = request.map(bean -> checkCode(bean));
            }
            request.observeOn(MAIN).subscribe(response);
        }
    }

    /** The answer itself when its "code" is 0 or absent; otherwise throws HttpCodeException. */
    private static Object checkCode(Object bean) {
        JsonElement tree = GSON.toJsonTree(bean);
        if (tree.isJsonObject()) {
            JsonObject json = tree.getAsJsonObject();
            if (json.has("code") && json.get("code").getAsInt() != 0) {
                throw new HttpCodeException(json.get("code").getAsInt(),
                        json.has("msg") ? json.get("msg").getAsString() : null);
            }
        }
        return bean;
    }
}
