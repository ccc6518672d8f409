package com.android.ralrorex.sevenle.network.http;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receiver of one request's outcome, called on the main thread: onNext with the parsed answer, or
 * onError with the failure (a HttpCodeException when AppSubscribe filters server error codes).
 */
public abstract class AppResponse<T> extends DisposableSubscriber<T> {

    /**
     * Nothing is done on completion, so subclasses only need to handle onNext and onError.
     */
    @Override
    public void onComplete() {
    }
}
