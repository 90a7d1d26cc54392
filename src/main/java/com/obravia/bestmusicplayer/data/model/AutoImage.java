package com.obravia.bestmusicplayer.data.model;

/**
 * One carousel item: a drawable and the name shown under it.
 */
public class AutoImage {
    public int drawableRes;
    public String name;

    public AutoImage(int drawableRes, String name) {
        this.drawableRes = drawableRes;
        this.name = name;
    }
}
