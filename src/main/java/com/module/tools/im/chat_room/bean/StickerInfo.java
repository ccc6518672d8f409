/*
 * A Serializable pair of a sticker catalog and a chartlet value, both kept as Strings.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class StickerInfo implements Serializable {
    public String catalog;
    public String chartlet;

    public StickerInfo(String catalog, String chartlet) {
        this.catalog = catalog;
        this.chartlet = chartlet;
    }
}
