/*
 * Exposes static entry points that the Cocos JavaScript side calls, reading session values held on
 * AppActivity and forwarding most requests as package-scoped broadcasts whose integer "action"
 * extra selects the request. Exiting copies the game code into its broadcast, then resets the
 * stored game, room and user ids to -1 before closing the activity, so getters called afterwards
 * return -1. Background music lives in one shared static MediaPlayer that each new track stops and
 * releases before replacing. Each sound effect gets its own short-lived player. The network status
 * field is written by GameReceiver and only read here for logging.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import com.android.ralrorex.sevenle.module.game.GameRuleActivity;
import com.android.ralrorex.sevenle.receive.MyGameReceiver;
import com.module.tools.util.FileUtils;
import com.module.tools.util.IOUtil;
import com.module.tools.util.Logger;

import java.io.IOException;

/**
 * Cocos bridge
 *
 */
public class ESCocosBridge {
    /**
     * Written by GameReceiver when it receives action 2; this class only logs it and never returns
     * it.
     */
    static  public  int status  = 0;//网络状态
    boolean stopMusic           = false;
    /**
     * Single background-music player shared by playMusic, playBgMusic and stopMusicWithType; it is
     * null when nothing has been set up or preparation failed.
     */
    private static MediaPlayer mPlayer;
    private static MediaPlayer mEffectPlayer;

    /**
     * The nativeInfo argument is ignored in this getter and the next two; each value comes from
     * AppActivity, and exitGame resets all three to -1.
     */
    public static int getGameCode(String nativeInfo) {
        System.out.println("ESCocosBridge--getGameCode===>" + AppActivity.gameCode);
        return AppActivity.gameCode;
    }

    public static int getUserId(String nativeInfo) {
        System.out.println("ESCocosBridge--getUserId====>" + AppActivity.userId);
        return AppActivity.userId;
    }

    public static int getRoomId(String nativeInfo) {
        System.out.println("ESCocosBridge--getRoomId====>" + AppActivity.roomId);
        return AppActivity.roomId;
    }

    /**
     * Sends action 8 and returns 1 at once; the logged status is whatever GameReceiver last
     * stored, not an answer to this broadcast.
     */
    public static int getWebSocketStatus(String nativeInfo) {

        final Intent broacastIntent = new Intent("android.intent.action.MyGAMEBROCAST");//定义Intent
        broacastIntent.putExtra("action", 8);
        // setPackage limits delivery to receivers inside this app; this method and several below
        // dereference AppActivity.app without a null check, so they require the activity to exist.
        broacastIntent.setPackage(AppActivity.app.getPackageName());
        AppActivity.app.sendBroadcast(broacastIntent);

        Logger.d("ESCocosBridge--getWebSocketStatus===>" + ESCocosBridge.status);

        char result = 1;
        // 执行成功
        return result;
    }

    /**
     * 退出游戏
     */
    public static void exitGame(String json) {
        Logger.d("ESCocosBridge--exitGame===>" + json);
        //把要广播的值封装到Intent中
        Intent intent = new Intent("android.intent.action.MyGAMEBROCAST");//定义Intent
        // The extras copy gameCode now, before the reset below, so receivers get the code of the
        // game being left rather than -1.
        intent.putExtra("action", 2);
        intent.putExtra("gameCode", AppActivity.gameCode);
        intent.putExtra("type", json);

        // With no activity nothing is broadcast and the ids keep their values.
        if(AppActivity.app != null){
            AppActivity.gameCode    = -1;
            AppActivity.roomId      = -1;
            AppActivity.userId      = -1;

            intent.setPackage(AppActivity.app.getPackageName());
            AppActivity.app.sendBroadcast(intent);

            // On API 21 and above the task is also removed from recents; older versions only
            // finish the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AppActivity.app.finishAndRemoveTask();
            } else {
                AppActivity.app.finish();
            }
        }
    }

    /**
     * microphone switch
     */
    public static void microphoneSwitch(boolean arg) {
        System.out.println("ESCocosBridge--microphoneSwitch===>" + arg);

        final Intent broacastIntent = new Intent("android.intent.action.MyGAMEBROCAST");//定义Intent
        // Action 3 carries the requested microphone state in isOn; audioPlayerSwitch uses action 4
        // with the same extra for audio playback.
        broacastIntent.putExtra("action", 3);
        broacastIntent.putExtra("isOn", arg);
        broacastIntent.setPackage(AppActivity.app.getPackageName());
        AppActivity.app.sendBroadcast(broacastIntent);

        return;
    }

    /**
     * audioPlayer switch
     */
    public static void audioPlayerSwitch(boolean arg) {
        System.out.println("ESCocosBridge--audioPlayerSwitch===>" + arg);

        final Intent broacastIntent = new Intent("android.intent.action.MyGAMEBROCAST");//定义Intent
        broacastIntent.putExtra("action", 4);
        broacastIntent.putExtra("isOn", arg);
        broacastIntent.setPackage(AppActivity.app.getPackageName());
        AppActivity.app.sendBroadcast(broacastIntent);

        return;
    }

    /**
     * invite friend
    */
    public static void inviteFriend(String json) {
        Logger.d("ESCocosBridge--inviteFriend===>" );
        if(AppActivity.app != null){
            // The JSON is handed over unchanged and is dropped without any broadcast when there is
            // no activity.
            AppActivity.showShareDialog(json);
        }
    }

    /**
     * user home page
     */
    public static void showUserHomePage(final int userId) {
        Logger.d("ESCocosBridge--showUserHomePage===>" + userId);

        // Uses the action string defined by MyGameReceiver rather than the literal used elsewhere,
        // with action 10 and the user id as extras.
        final Intent broacastIntent = new Intent(MyGameReceiver.action);//定义Intent
        broacastIntent.putExtra("action", 10);
        broacastIntent.putExtra("userId", userId);
        broacastIntent.setPackage(AppActivity.app.getPackageName());
        AppActivity.app.sendBroadcast(broacastIntent);
    }

    //环境
    public static int getEnvironment(String params) {
        Logger.d("ESCocosBridge--getEnvironment===>" );
        if(AppActivity.app != null){
            // Returns 0 whenever there is no activity, whatever environment value is stored.
            return AppActivity.environment;
        }else{
            return 0;
        }
    }

    /**
     * 玩法
     */
    public static void showGameRulePage(String params) {
        Logger.d("ESCocosBridge--showGameRulePage===>" );

        // Opens the rule screen for the current gameCode, which is -1 once exitGame has run.
        GameRuleActivity.start(AppActivity.app, AppActivity.gameCode);
    }


    /**
     * @return 设备类型，始终为 0
     */
    public static int getDeviceType(String params){
        Logger.d("ESCocosBridge--getDeviceType===>" );

        return 0;
    }

    /**
     * 保存图片至相册，保存后删除本地文件
     *  path:保存至本地的截图地址
     * @param path 图片地址
     */
    public static void saveImageToAlbumWithPath(String path){

        Logger.d("ESCocosBridge--saveImageToAlbumWithPath===>path" );
        final Intent broacastIntent = new Intent("android.intent.action.MyGAMEBROCAST");//定义Intent
        // Sends the same action 8 as getWebSocketStatus before the image is saved.
        broacastIntent.putExtra("action", 8);
        broacastIntent.setPackage(AppActivity.app.getPackageName());
        AppActivity.app.sendBroadcast(broacastIntent);

        // decodeFile returns null for a missing or undecodable file; that result goes to the
        // gallery helper as is, and then the source file is deleted.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        IOUtil.saveImageToGallery(AppActivity.app, bitmap);
        FileUtils.deleteFile(path);
    }

    /**
     * 播放音乐
     * type：  0:背景音乐 1：音效
     * path: 播放的音频地址（本地）
     * loop 循环标识  -1：循环播放
     * @param url
     */
    public static void playMusicWithType(final int type,final  String url ,final int loop) {
        Logger.d("ESCocosBridge--playMusicWithType===>" + type + "," + url+","+loop);
        // Types other than 0 and 1 do nothing; loop is only used for background music.
        if(type == 0){
            ESCocosBridge.playMusic(url,loop);
        }else if(type == 1){
            ESCocosBridge.playEffect(url);
        }
    }

    /**
     * 播放音乐
     * @param json ("type|url|loop")type:0背景音乐，1:音效
     *               url:音乐地址(本地）
     *               loop: -1:循环播放
     */
    public static void playMusicWithType(String json){
        Logger.d("ESCocosBridge--playMusicWithType===>" + json);
        // Example: "0|/sdcard/bg.mp3|-1" gives type 0 and playMusic with loop -1, while
        // "1|/sdcard/hit.mp3" works with two fields because params[2] is read only for type 0; a
        // missing field or non-numeric number throws.
        String[] params = json.split("\\|");
        int type = Integer.parseInt(params[0]);
        if(type == 0){
            ESCocosBridge.playMusic(params[1],Integer.parseInt(params[2]));
        }else if(type == 1){
            ESCocosBridge.playEffect(params[1]);
        }
    }

    /**
     * 停止背景音乐
     * @param type 音乐类型（仅用于日志）
     */
    public static void stopMusicWithType(final int type) {
       Logger.e("ESCocosBridge--stopMusicWithType" + type);

       // The null check makes repeated calls harmless, and the type argument does not choose a
       // player, so every call stops the background music.
       if(mPlayer != null){
           mPlayer.stop();
           mPlayer.release();
           mPlayer = null;
       }
    }

    /**
     * 播放,或者循环播放当局背景音乐
     * @param url  背景音乐的url
     * @param loop  循环标识，-1 为循环播放
     */
    public static void playMusic(final String url,final int loop){

        Logger.d("ESCocosBridge--playMusic===>" + url+","+loop);

        // Stops and releases any previous background player before replacing mPlayer.
        stopMusicWithType(0);
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPlayer.start();
            }
        });

        try {
            mPlayer.setDataSource(url);
            // On IOException the player is released and playback never starts.
            mPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
            mPlayer.release();
            mPlayer = null;
            return;
        }

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With loop -1 the first completion restarts the track and turns looping on, so it
                // then repeats without reaching this listener again; any other loop value plays
                // once and the player stays allocated until the next stop.
                if(loop == -1){//循环播放
                    mPlayer.start();
                    mPlayer.setLooping(true);
                }
            }
        });

    }
    //MP3地址
    private static final String MP3_URL = "https://store.example/file/music2%281%29.mp3";

    //循环播放背景音
    public  static  void  playBgMusic(){
        // The player is stored in the field, so stopMusicWithType can stop it.
        stopMusicWithType(0);
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPlayer.start();
            }
        });

        try {
            // Unlike playMusic, the source is a fixed remote URI resolved through the activity
            // context, and prepare blocks the calling thread until the stream is ready.
            mPlayer.setDataSource(AppActivity.app,Uri.parse(MP3_URL));
            mPlayer.prepare();

             } catch (IOException e) {
            e.printStackTrace();
            mPlayer.release();
            mPlayer = null;
            return;
        }

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Loops unconditionally; there is no flag as in playMusic.
                mPlayer.start();
                mPlayer.setLooping(true);
            }
        });
    }

    //播放音效
    public  static  void  playEffect(String url){
        Logger.e("ESCocosBridge--playEffect===>" + url);

        // This local player shadows the static field, so effects can overlap the music and each
        // other, and stopMusicWithType never stops them; the completion listener releases each
        // one.
        MediaPlayer mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(url);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mPlayer.start();
                }
            });

            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPlayer.release();
                }
            });
            mPlayer.prepare();
        }catch (Exception e){
            // Failures from the data source or preparation are only printed; playback then does
            // not start.
            e.printStackTrace();
        }
    }
}
