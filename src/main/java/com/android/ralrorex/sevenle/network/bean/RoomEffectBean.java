package com.android.ralrorex.sevenle.network.bean;

/**
 * A room effect entry: its name, image and effect file.
 */
public class RoomEffectBean {
    private String image;
    private String name;
    private String effect;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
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
