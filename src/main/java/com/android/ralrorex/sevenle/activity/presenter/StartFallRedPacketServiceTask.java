/*
 * Holds a MainPresenter and, when run, builds an explicit Intent for FallRedPacketService from the
 * presenter's context and starts the service with it.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;

import com.android.ralrorex.sevenle.service.FallRedPacketService;

/**
 * Runnable that starts the falling red packet service from the main presenter's context.
 */
class StartFallRedPacketServiceTask implements Runnable {
    /**
     * The context is read from the presenter when the task runs, not when it is built, so it is
     * whatever getContext returns at that moment.
     */
    final MainPresenter presenter;
    StartFallRedPacketServiceTask(MainPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void run() {
        // Calling startService again while the service runs does not create a second instance.
        Intent intent=new Intent(presenter.getContext(), FallRedPacketService.class);
        presenter.getContext().startService(intent);
    }
}
