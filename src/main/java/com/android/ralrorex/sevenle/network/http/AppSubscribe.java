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
    /**
     * A scheduler that posts every task to the main Looper, so observeOn delivers on the main
     * thread.
     */
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN_HANDLER.post(command);
        }
    });
    /**
     * One shared instance is used from io threads; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    /** Builds one request for answers of type T; HttpModel also uses it raw. */
    public static class Builder<T> {

        private Flowable<T> flowable;
        private AppResponse<T> response;
        private boolean filtration;

        /**
         * An answer whose "code" is not 0 goes to onError as a HttpCodeException carrying that
         * code and the answer's "msg", instead of to onNext.
         */
        public Builder<T> filtrationException() {
            filtration = true;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<T> setFlowable(Flowable<? extends T> flowable) {
            // The unchecked cast holds because a Flowable only emits values and never takes them
            // in.
            this.flowable = (Flowable<T>) flowable;
            return this;
        }

        public Builder<T> subscribe(AppResponse<T> response) {
            this.response = response;
            return this;
        }

        /** Sends the request. */
        public void build() {
            // subscribeOn comes before map, so checkCode also runs on the io thread, not the main
            // one.
            Flowable<T> request = flowable.subscribeOn(Schedulers.io());
            if (filtration) {
                request = request.map(AppSubscribe::checkCode);
            }
            // setFlowable and subscribe must both be called first, or this throws
            // NullPointerException.
            request.observeOn(MAIN).subscribe(response);
        }
    }

    /** The answer itself when its "code" is 0 or absent; otherwise throws HttpCodeException. */
    private static <T> T checkCode(T bean) {
        // Reads code through a JSON tree, so it works for any bean class that has a code field.
        JsonElement tree = GSON.toJsonTree(bean);
        // An answer that does not serialize to a JSON object is passed on unchecked.
        if (tree.isJsonObject()) {
            JsonObject json = tree.getAsJsonObject();
            // A code that is not a number throws from getAsInt, and that failure also reaches
            // onError.
            if (json.has("code") && json.get("code").getAsInt() != 0) {
                // Gson leaves out null fields, so a null msg is absent here and the exception
                // message becomes null.
                throw new HttpCodeException(json.get("code").getAsInt(),
                        json.has("msg") ? json.get("msg").getAsString() : null);
            }
        }
        return bean;
    }
}
