package com.android.ralrorex.sevenle.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/** The tap guard every button goes through, and the socket frame body read before parsing. */
public class StringUtilsTest {

    @Test
    public void secondTapWithinTheWindowIsRefused() {
        StringUtils.lastClickTime = 0;
        assertTrue(StringUtils.isNotFastClick());
        assertFalse(StringUtils.isNotFastClick());
    }

    @Test
    public void tapsAreBlockedWhileTheLastTapLiesInTheFuture() {
        // The room screen pushes the clock 1.5 s ahead to block taps during its animation.
        StringUtils.lastClickTime = System.currentTimeMillis() + 1500;
        assertFalse(StringUtils.isNotFastClick());
        StringUtils.lastClickTime = System.currentTimeMillis() - 500;
        assertTrue(StringUtils.isNotFastClick());
    }

    @Test
    public void loginGuardKeepsItsOwnClock() {
        StringUtils.lastClickTime = System.currentTimeMillis();
        StringUtils.isNotFastClick2();
        assertFalse(StringUtils.isNotFastClick2());
        assertFalse(StringUtils.isNotFastClick());
    }

    @Test
    public void frameBodyIsTheBytesAfterTheHeader() {
        ByteBuf buf = Unpooled.buffer();
        buf.writeInt(10002);
        buf.writeBytes(new byte[]{7, 8, 9});
        buf.readInt();
        assertArrayEquals(new byte[]{7, 8, 9}, StringUtils.changeReadableByteBuf(buf));
    }

    @Test
    public void phoneNumberShowsOnlyItsEnds() {
        assertEquals("138****5678", StringUtils.hidePartNumber("13812345678"));
    }
}
