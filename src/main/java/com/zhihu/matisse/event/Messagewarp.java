/*
 * Carries a picked Item, a final position and a public, writable checkedNum. getAkl returns the
 * position, and getInstance only calls the constructor.
 */
package com.zhihu.matisse.event;

import com.zhihu.matisse.internal.entity.Item;

public class Messagewarp {
    private final Item uri;


    private final int position;

    public int checkedNum;


    public Item getUri() {
        return uri;
    }

    public int getAkl() {
        return position;
    }

    public Messagewarp(Item uri, int position, int checkedNum) {
        this.uri = uri;
        this.position = position;
        this.checkedNum=checkedNum;
    }

    public static Messagewarp getInstance(Item item, int position, int checkedNum) {
        return new Messagewarp(item, position, checkedNum);
    }
}
