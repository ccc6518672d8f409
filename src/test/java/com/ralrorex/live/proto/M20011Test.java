package com.ralrorex.live.proto;

import static org.junit.Assert.assertEquals;

import com.ralrorex.live.proto.m20011msg.M20011;

import org.junit.Test;

/** The game-match request travels over the game WebSocket as bytes and must read back whole. */
public class M20011Test {

    @Test
    public void matchRequestSurvivesTheWire() throws Exception {
        byte[] wire = M20011.M200110C2S.newBuilder()
                .setGameCode(1001L).setGameMode(2).setMatchCount(4).setRoomSource(1)
                .build().toByteArray();
        M20011.M200110C2S back = M20011.M200110C2S.parseFrom(wire);
        assertEquals(1001L, back.getGameCode());
        assertEquals(2, back.getGameMode());
        assertEquals(4, back.getMatchCount());
        assertEquals(0, back.getMatchLimit());
    }
}
