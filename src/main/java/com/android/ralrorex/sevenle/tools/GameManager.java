/*
 * Maps a game type and a numeric result to a drawable resource id. The type selects one of two
 * lookup methods: TYPE_DICE reads results 1 to 6, and TYPE_YAO reads results 0 to 8. TYPE_LIGHT
 * and any other type give -1. A result outside a set's range falls back to the first image of that
 * set and does not fail.
 */
package com.android.ralrorex.sevenle.tools;

import com.android.ralrorex.sevenle.R;

public class GameManager {

    public static int getGameResultResourceId(int gameType, int result) {

        switch (gameType) {
            case Game.TYPE_DICE:
                return getShaiResult(result);
            case Game.TYPE_YAO:
                return getYaoResult(result);
        }

        // Reached for TYPE_LIGHT or any unlisted type, so callers must check for -1 before using
        // the value as a resource id.
        return -1;
    }

    /**
     * 获取色子图片
     */
    public static int getShaiResult(int result) {
        // Kept when the result lies outside 1 to 6, so 0 or 7 shows the face-1 image.
        int resourceId = R.drawable.es_face_shai_1;
        switch (result) {

            case 1:
                resourceId = R.drawable.es_face_shai_1;
                break;
            case 2:
                resourceId = R.drawable.es_face_shai_2;
                break;
            case 3:
                resourceId = R.drawable.es_face_shai_3;
                break;
            case 4:
                resourceId = R.drawable.es_face_shai_4;
                break;
            case 5:
                resourceId = R.drawable.es_face_shai_5;
                break;
            case 6:
                resourceId = R.drawable.es_face_shai_6;
                break;
        }
        return resourceId;
    }

    /**
     * 获取色子图片
     */
    public static int getYaoResult(int result) {
        // Kept for results outside 0 to 8, so 9 or -1 shows image 0.
        int resourceId = R.drawable.es_face_yao_0;
        switch (result) {
            case 0:
                resourceId = R.drawable.es_face_yao_0;
                break;
            case 1:
                resourceId = R.drawable.es_face_yao_1;
                break;
            case 2:
                resourceId = R.drawable.es_face_yao_2;
                break;
            case 3:
                resourceId = R.drawable.es_face_yao_3;
                break;
            case 4:
                resourceId = R.drawable.es_face_yao_4;
                break;
            case 5:
                resourceId = R.drawable.es_face_yao_5;
                break;
            case 6:
                resourceId = R.drawable.es_face_yao_6;
                break;
            case 7:
                resourceId = R.drawable.es_face_yao_7;
                break;
            case 8:
                resourceId = R.drawable.es_face_yao_8;
                break;
        }
        return resourceId;
    }

}
