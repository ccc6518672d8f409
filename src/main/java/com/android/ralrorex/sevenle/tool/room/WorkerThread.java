/*
 * Runs a looper thread that owns the shared RtcEngine. run() creates the message handler, attaches
 * the event handler to an engine set beforehand or creates a new engine, marks itself ready and
 * then loops. joinChannel, leaveChannel and exit each check the calling thread. From any other
 * thread they pack their arguments into a Message, and WorkerThreadHandler calls the same method
 * back on this thread. The thread must be started and waitForReady() must return before these are
 * called, because mWorkerHandler stays null until run() assigns it.
 */
package com.android.ralrorex.sevenle.tool.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.module.tools.util.Logger;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

/**
 * Thread that owns the voice engine: joining and leaving a channel run on it, and it is ready once
 * the engine has been created.
 */
public class WorkerThread extends Thread {

    /**
     * Only the distinctness of these codes matters; handleMessage switches on them.
     */
    private static final int ACTION_WORKER_THREAD_QUIT = 0X1010;
    private static final int ACTION_WORKER_JOIN_CHANNEL = 0X2010;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0X2011;

    /**
     * The engine is process-wide; it may be set from outside before the thread starts.
     */
    public static RtcEngine mRtcEngine;

    private final Context mContext;
    private final MyEngineEventHandler mEngineEventHandler;
    private final EngineConfig mEngineConfig;
    private WorkerThreadHandler mWorkerHandler;
    /**
     * Volatile so the polling loop in waitForReady, on another thread, sees the write made in
     * run().
     */
    private volatile boolean mReady;

    /**
     * Static, so the handler holds no hidden reference to the thread. The link is the explicit
     * field, and release() clears it so that messages still queued after exit() do nothing.
     */
    private static final class WorkerThreadHandler extends Handler {
        private WorkerThread mWorkerThread;

        WorkerThreadHandler(WorkerThread thread) {
            this.mWorkerThread = thread;
        }

        void release() {
            mWorkerThread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWorkerThread == null) {
                return;
            }
            switch (msg.what) {
                case ACTION_WORKER_THREAD_QUIT:
                    mWorkerThread.exit();
                    break;
                case ACTION_WORKER_JOIN_CHANNEL:
                    // Channel is at index 0, token at index 1 and uid in arg1, which must match
                    // how joinChannel builds the envelope.
                    String[] data = (String[]) msg.obj;
                    mWorkerThread.joinChannel(data[0], data[1], msg.arg1);
                    break;
                case ACTION_WORKER_LEAVE_CHANNEL:
                    mWorkerThread.leaveChannel((String) msg.obj);
                    break;
            }
        }
    }

    public WorkerThread(Context context) {
        this.mContext = context;
        this.mEngineEventHandler = new MyEngineEventHandler();
        this.mEngineConfig = new EngineConfig();
    }

    /**
     * Blocks until run() has created the engine.
     */
    public final void waitForReady() {
        while (!mReady) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare(), so the handler is bound to this thread's looper and
        // every posted message runs here.
        mWorkerHandler = new WorkerThreadHandler(this);
        // An engine set from outside was created with some other handler, so ours is added to it.
        // An engine created in ensureRtcEngineReadyLock already receives ours through create().
        if (mRtcEngine != null) {
            mRtcEngine.addHandler(mEngineEventHandler.mRtcEventHandler);
        }
        ensureRtcEngineReadyLock();
        // Set only after the engine exists, so once waitForReady returns, getRtcEngine() is
        // non-null.
        mReady = true;
        Looper.loop();
    }

    public final void joinChannel(final String channel, String token, int uid) {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            envelop.obj = new String[]{channel, token};
            envelop.arg1 = uid;
            mWorkerHandler.sendMessage(envelop);
            return;
        }
        // The channel and uid are recorded only after the join call; leaveChannel clears them
        // again through reset().
        ensureRtcEngineReadyLock();
        mRtcEngine.joinChannel(token, channel, "", uid);
        mEngineConfig.mChannel = channel;
        mEngineConfig.mUid = uid;
        Logger.d("joinChannel " + channel + " " + uid);
    }

    public final void leaveChannel(String channel) {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channel;
            mWorkerHandler.sendMessage(envelop);
            return;
        }
        // Leaving works even with no engine, and the session config is reset in either case.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        mEngineConfig.reset();
        Logger.d("leaveChannel " + channel);
    }

    /**
     * Creates the engine only while the static field is empty; every later call, from any
     * WorkerThread, returns that same instance. The live-broadcasting profile is applied only at
     * creation.
     */
    private RtcEngine ensureRtcEngineReadyLock() {
        if (mRtcEngine == null) {
            mRtcEngine = RtcEngine.create(mContext, "YOUR_AGORA_APP_ID", mEngineEventHandler.mRtcEventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        }
        return mRtcEngine;
    }

    public MyEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    /**
     * Ends the thread's loop; called from another thread it is posted to the worker first.
     */
    public final void exit() {
        if (Thread.currentThread() != this) {
            mWorkerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }
        // Readiness is cleared first. The engine stays in the static field for later threads, and
        // only this thread's event handler is detached from it.
        mReady = false;
        if (mRtcEngine != null) {
            mRtcEngine.removeHandler(mEngineEventHandler.mRtcEventHandler);
        }
        // quit() makes Looper.loop() in run() return, which ends the thread. Releasing afterwards
        // turns any message still being delivered into a no-op.
        Looper.myLooper().quit();
        mWorkerHandler.release();
    }
}
