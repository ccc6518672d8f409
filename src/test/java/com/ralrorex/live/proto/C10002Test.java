package com.ralrorex.live.proto;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.ralrorex.live.proto.c10002msg.C10002;

import org.junit.Test;

/** A chat message with a picture travels over the chat WebSocket as bytes and must read back whole. */
public class C10002Test {

    @Test
    public void pictureMessageSurvivesTheWire() throws Exception {
        byte[] wire = C10002.C100021c2s.newBuilder()
                .setSort(1).setTargetId(1002L).setMessageId("1001-1").setMessageType(1)
                .setImageInfo(C10002.ESImageInfo.newBuilder().setWidth(640).setHeight(480)
                        .setImageExt("png").setImageFile(ByteString.copyFrom(new byte[]{1, 2, 3})))
                .build().toByteArray();
        C10002.C100021c2s back = C10002.C100021c2s.parseFrom(wire);
        assertEquals(1002L, back.getTargetId());
        assertEquals("1001-1", back.getMessageId());
        assertEquals(640, back.getImageInfo().getWidth());
        assertEquals(3, back.getImageInfo().getImageFile().size());
    }
}
