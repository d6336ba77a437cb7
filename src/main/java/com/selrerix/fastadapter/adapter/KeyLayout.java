/*
 * Pairs a type key with the layout resource inflated for it.
 */
package com.selrerix.fastadapter.adapter;

public class KeyLayout{
    public String key;
    public int layoutId;

    public KeyLayout(String key, int layoutId) {
        this.key = key;
        this.layoutId = layoutId;
    }
}
