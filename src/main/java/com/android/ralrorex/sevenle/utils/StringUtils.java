package com.android.ralrorex.sevenle.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import io.netty.buffer.ByteBuf;

/**
 * Small string, click and byte helpers shared by the screens and the socket client.
 */
public class StringUtils {

    /** Taps closer together than this (ms) count as one. */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /** The login buttons wait longer between taps (ms). */
    private static final int MIN_CLICK_DELAY_TIME2 = 2000;

    /** Time of the last accepted tap; a screen may push it into the future to block taps. */
    public static long lastClickTime;
    private static long lastClickTime2;

    private static final Random RANDOM = new Random();

    /**
     * True for a tap that comes at least {@link #MIN_CLICK_DELAY_TIME} ms after the last accepted
     * one, which it then records; false for a tap that comes sooner.
     */
    public static boolean isNotFastClick() {
        long curClickTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first tap always passes. A lastClickTime set in the
        // future makes the difference negative and blocks taps until that time.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /** Like {@link #isNotFastClick()}, with its own clock and a longer window. */
    public static boolean isNotFastClick2() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime2 >= MIN_CLICK_DELAY_TIME2) {
            lastClickTime2 = curClickTime;
            return true;
        }
        return false;
    }

    /** The readable bytes of a frame's body, read from the buffer's reader index on. */
    public static byte[] changeReadableByteBuf(ByteBuf byteBuf) {
        byte[] bytes = new byte[byteBuf.readableBytes()];
        // readBytes moves the reader index to the end, so the buffer is consumed.
        byteBuf.readBytes(bytes);
        return bytes;
    }

    /** A message id unique to the sender: user id, time in ms and four random digits. */
    public static String sendMessageId(String userId) {
        // The random part is padded to four digits, e.g. 42 gives "0042".
        return userId + System.currentTimeMillis() + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }

    /** True when the url or path names a video file by its extension. */
    public static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        // The query is cut off first, so "a.mp4?x=1" counts as a video.
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov")
                || lower.endsWith(".avi") || lower.endsWith(".mkv") || lower.endsWith(".flv")
                || lower.endsWith(".wmv") || lower.endsWith(".m4v");
    }

    /** This device's first IPv4 address that is not the loopback, or "" when there is none. */
    public static String GetNetIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A four-byte address is IPv4; IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Density-independent pixels to pixels on this device's screen. */
    public static int dp2px(float dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The picture's extension without the dot, e.g. "png"; "jpg" when the path has none. */
    public static String pictureFormat(String path) {
        if (path != null) {
            int dot = path.lastIndexOf('.');
            // The dot must not be last and no '/' may follow it, so "dir.v2/file" gives "jpg".
            if (dot >= 0 && dot < path.length() - 1 && path.indexOf('/', dot) < 0) {
                return path.substring(dot + 1).toLowerCase(Locale.US);
            }
        }
        return "jpg";
    }

    /** A phone number with its middle four digits hidden: 13812345678 gives 138****5678. */
    public static String hidePartNumber(String phone) {
        // Null and numbers shorter than 7 characters come back unchanged.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The whole content of a file. */
    public static byte[] readStream(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // The file is closed even when a read fails.
            in.close();
        }
    }

    /** A price divided by a number of months, to two decimals: ("30", 3) gives "10.00". */
    public static String calculateDivide(String price, int months) {
        // Months of 0 returns early, since dividing by zero would throw ArithmeticException. A
        // price that is not a number still throws NumberFormatException.
        if (TextUtils.isEmpty(price) || months == 0) {
            return "0.00";
        }
        return new BigDecimal(price).divide(new BigDecimal(months), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
