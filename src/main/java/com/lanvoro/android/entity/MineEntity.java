package com.lanvoro.android.entity;

/**
 * An entry of the user centre's menu: its icon and its name.
 */
public class MineEntity {

    private int image;
    private String name;

    public MineEntity(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
