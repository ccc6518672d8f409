/*
 * Maps mini-game codes to result values and builds Game objects with random outcomes. getResult
 * dispatches on the game type to a per-type helper. getGameInfo derives the game code from a
 * position and draws a random id for it through getRandom. Every method is static, and -1 is the
 * fallback result when a type has no mapping.
 */
package com.android.ralrorex.sevenle.tool.room;

import android.graphics.Bitmap;

import com.android.ralrorex.sevenle.R;
import com.module.tools.im.chat_room.bean.Game;

import java.util.Random;

public class GameManager {

  public static Bitmap num_0;
  public static Bitmap num_1;
  public static Bitmap num_2;
  public static Bitmap num_3;
  public static Bitmap num_4;
  public static Bitmap num_5;
  public static Bitmap num_6;
  public static Bitmap num_7;
  public static Bitmap num_8;
  public static Bitmap num_9;

  /**
   * Type 1 yields the light drawable id directly, types 2 to 5 go to their helpers, and any other
   * type returns -1.
   */
  public static int getResult(int type, int code) {
    int result = -1;
    switch (type) {
      case 1:
        result = R.drawable.light;
        break;
      case 2:
        result = getFingerGussingResult(code);
        break;
      case 3:
        result = getBoomResult(code);
        break;
      case 4:
        result = getGoldResult(code);
        break;
      case 5:
        result = getDiceResult(code);
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * 获取 param1: gameId param2: gameCode = pos - 15
   * @param gameId
   * @param pos
   * @return
   */
  public static Game getGameInfo(int gameId, int pos) {
    // Positions are offset by 15: position 17 gives gameCode 2, whose random id falls between 0
    // and 2 inclusive.
    int gameCode = pos - 15;
    int rId = getRandom(gameCode);
    Game game = new Game(gameId, gameCode, rId);
    return game;
  }

  public static int getRandom(int gameCode) {
    int rId = 0;
    // Ranges by code: 0 draws 0-999, 2 draws 0-2, 3 draws 0-9, 4 draws 0-1 and 5 draws 0-5. Code 1
    // and unknown codes keep 0. A new Random is created on each call.
    switch (gameCode) {
      case 0:
        rId = new Random().nextInt(1000);
        break;
      case 1:
        break;
      case 2:
        rId = new Random().nextInt(3);
        break;
      case 3:
        rId = new Random().nextInt(10);
        break;
      case 4:
        rId = new Random().nextInt(2);
        break;
      case 5:
        rId = new Random().nextInt(6);
        break;
      default:
    }
    return rId;
  }

  public static int getGif(int result) {
    int gif = -1;
    switch (result) {
      case 0:

        break;
      case 1:


        break;
      case 2:

        break;
      default:
        break;
    }

    return gif;
  }

  public static int getDiceResult(int code) {
    int result = -1;
    switch (code) {
      case 0:
        break;
      case 1:
        break;
      case 2:
        break;
      case 3:
        break;
      case 4:
        break;
      case 5:
        break;
      default:
        break;
    }
    return result;
  }


  public static int getGoldResult(int code) {
    int result = -1;
    switch (code) {
      case 0:
        break;
      case 1:
        break;
      case 2:
        break;
      case 3:
        break;
      case 4:
        break;
      case 5:
        break;
      case 6:
        break;
      case 7:
        break;
      case 8:
        break;
      case 9:
        break;
      default:
        break;
    }
    return result;
  }

  public static int getBoomResult(int code) {
    int result = -1;
    switch (code) {
      case 0:
        break;
      case 1:
        break;
      default:
        break;
    }
    return result;
  }

  public static int getFingerGussingResult(int code) {
    int result = -1;
    switch (code) {
      case 0:
        break;
      case 1:
        break;
      case 2:
        break;
      default:
        break;
    }
    return result;
  }
}
