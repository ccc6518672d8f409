/*
 * Holds one room effect entry: image is an int while name and effect are strings. Every field has
 * both a getter and a setter, and the class does no decoding of its own.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * A room effect entry: its name, image and effect file.
 */
public class RoomEffectBean {
    private int image;
    private String name;
    private String effect;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }
}
