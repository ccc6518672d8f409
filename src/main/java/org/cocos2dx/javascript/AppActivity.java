/*
 * On creation the ids from the launching intent are copied into the static fields, GameReceiver is
 * registered, and a voice channel token is requested whose answer is rebroadcast to
 * MyGameReceiver. Destruction undoes the registration and stops GameReceiver's pending runnable.
 * Static entry points let other code show the invite dialog, and an instance method asks, during
 * an incoming call, whether to leave the game.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.GameShareDialog;
import com.android.ralrorex.sevenle.receive.MyGameReceiver;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen: hosts one cocos game of one game room. The game reads its ids through
 * ESCocosBridge from the static fields below and talks back by broadcasts (MyGameReceiver);
 * the app reaches it through GameReceiver.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * The live instance, which showShareDialog uses; onDestroy clears it only when no newer
     * instance has replaced it.
     */
    public static AppActivity app;
    /**
     * -1 means the launching intent did not carry the value.
     */
    public static int gameCode = -1;
    public static int roomId = -1;
    public static int userId = -1;
    /** 1 on the test servers, 0 on the live ones. */
    public static int environment;

    private GameReceiver mGameReceiver;

    /**
     * Starts a fresh game; onCreate copies these extras into the static fields.
     */
    public static void start(Activity activity, int gameCode, int roomId, int userId, int environment) {
        Intent intent = new Intent(activity, AppActivity.class);
        intent.putExtra("gameCode", gameCode);
        intent.putExtra("roomId", roomId);
        intent.putExtra("userId", userId);
        intent.putExtra("environment", environment);
        activity.startActivity(intent);
    }

    /**
     * Brings the running game back to the front.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppActivity.class);
        // Moves an existing instance in the task to the front without creating another. With none
        // there, a new one starts with no extras, so the ids fall back to -1 and the environment
        // to 0.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so static callers can reach this instance.
        app = this;
        Intent intent = getIntent();
        gameCode = intent.getIntExtra("gameCode", -1);
        roomId = intent.getIntExtra("roomId", -1);
        userId = intent.getIntExtra("userId", -1);
        environment = intent.getIntExtra("environment", 0);
        mGameReceiver = new GameReceiver();
        // Pairs with unregisterReceiver in onDestroy.
        registerReceiver(mGameReceiver, new IntentFilter(GameReceiver.action));
        createToken();
    }

    /**
     * Asks for the voice token of the game room's channel; MyGameReceiver joins it on action 1.
     */
    private void createToken() {
        // The room id doubles as the voice channel name.
        String channel = String.valueOf(roomId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channelId", channel);
        // The user id comes from UserCache, not from the intent's userId.
        jsonObject.addProperty("userId", String.valueOf(UserCache.userId));
        HttpUtil.doPost(HttpUtil.CREATEROOMTOKEN, jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent(MyGameReceiver.action);
                intent.putExtra("action", 1);
                intent.putExtra("userInfo", result);
                intent.putExtra("roomId", channel);
                // Setting the package delivers the broadcast only within this app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.show(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mGameReceiver);
        // Stops any pending GameReceiver runnable and marks it as not running, so it does not act
        // after the screen is gone.
        GameReceiver.mHandler.removeCallbacks(GameReceiver.mRunnable);
        GameReceiver.isRun = false;
        // A newer instance may already hold app, and it must not be cleared then.
        if (app == this) {
            app = null;
        }
        super.onDestroy();
    }

    /**
     * Invites friends to the game's room (the game's "invite" button).
     */
    public static void showShareDialog(String json) {
        final AppActivity activity = app;
        // Callers from the game need not be on the UI thread, so the dialog is built and shown
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new XPopup.Builder(activity)
                        .moveUpToKeyboard(false)
                        .enableDrag(false)
                        .asCustom(new GameShareDialog(activity, roomId, userId))
                        .show();
            }
        });
    }

    /**
     * A call comes in while playing: leave the game to take it, or refuse the call.
     */
    public void showCallComfireDialog() {
        // Not cancelable, so the player has to choose one of the two buttons.
        new AlertDialog.Builder(this)
                .setMessage(R.string.game_call_confirm)
                .setCancelable(false)
                .setPositiveButton(R.string.game_call_answer, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Answering leaves the game through ESCocosBridge.
                        ESCocosBridge.exitGame("");
                    }
                })
                .setNegativeButton(R.string.game_call_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MyGameReceiver.action);
                        // Refusing sends action 11 to MyGameReceiver.
                        intent.putExtra("action", 11);
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    }
                })
                .show();
    }
}
