/*
 * Clears WhiteService.stopRun when its action broadcast arrives. WhiteReceiver sends that
 * broadcast on each request that does not exit the app.
 */
package com.android.ralrorex.sevenle.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.ralrorex.sevenle.service.WhiteService;
import com.module.tools.util.Logger;

public class White2Receiver extends BroadcastReceiver {
    private static final String TAG = "White2Receiver";
    public static String action = "android.intent.action.WHITETOBROCAST";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (action.equals(intent.getAction())) {


            WhiteService.stopRun = false;

            Logger.d("White2ReceiveronReceive==>stopRun = false");
        }
    }
}
