package com.android.ralrorex.sevenle.base;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;

/**
 * In-memory state of the signed-in user, shared by every screen: set after login and user-info
 * loads, cleared on logout. Nothing here is persisted; the stored token and id live in preferences.
 */
public class UserCache {

    /** Id of the signed-in user; 0 when nobody is signed in. */
    public static int userId;
    public static UserBaseInfoBean userInfo;
    /** Role in the current room: 0 normal, 1 owner, 2 admin, 3 system; -1 outside any room. */
    public static int role = -1;
    public static String mToken = "";
    /** The room the user is in, or null. */
    public static RoomInfoBean curRoomInfo;

    /** Loaded images by URL, sized to an eighth of the heap (counted in KB). */
    private static final LruCache<String, Bitmap> bitmapCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Counted in KB to match the capacity. For example, a 1000×1000 ARGB_8888
                    // bitmap is 4,000,000 bytes and counts as 3906. With a 256 MB heap the
                    // capacity is 262144 / 8 = 32768 KB.
                    return bitmap.getByteCount() / 1024;
                }
            };

    /** The cached bitmap for this URL, or null. */
    public static Bitmap getBitmapCache(String url) {
        // Null for a URL never put, or one already evicted.
        return bitmapCache.get(url);
    }

    public static void putBitmapCache(String url, Bitmap bitmap) {
        // A URL put again replaces its bitmap. The least recently used entries are evicted once
        // the total passes the capacity. LruCache rejects a null url or bitmap with a
        // NullPointerException.
        bitmapCache.put(url, bitmap);
    }
}
