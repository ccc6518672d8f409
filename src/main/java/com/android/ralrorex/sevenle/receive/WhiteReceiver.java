/*
 * Handles the app's own white broadcast. An "exit" extra of 1 delivered to MainActivity exits the
 * app and saves the "white_service" preference as false. Any other delivery forwards the request
 * as White2Receiver's broadcast, which clears WhiteService.stopRun.
 */
package com.android.ralrorex.sevenle.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.module.tools.util.SharedPreferenceUtil;

public class WhiteReceiver extends BroadcastReceiver {
    private static final String TAG = "WhiteReceiver";
    public static String action = "android.intent.action.WHITEBROCAST";


    @Override
    public void onReceive(Context context, Intent intent) {

        if (action.equals(intent.getAction())) {


            Intent modeIntent = new Intent(White2Receiver.action);
            // The exit flag defaults to 0, so a broadcast without it is always forwarded.
            int value = intent.getIntExtra("exit", 0);
            // Exit needs both the flag and a MainActivity context, so a manifest receiver's
            // context falls through to the forward.
            if(value == 1 && context instanceof MainActivity){
                ((MainActivity)context).exitApp();
                SharedPreferenceUtil.saveBoolean("white_service", false);
            }else{
                BaseApplication.getInstance().sendBroadcast(modeIntent);
            }



        }
    }

}
