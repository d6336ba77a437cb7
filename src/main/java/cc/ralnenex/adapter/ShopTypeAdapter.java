package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.entity.gson.Shop;

import java.util.List;

/**
 * The shop categories to filter by, one row per category entry (its name). getItem gives the Shop
 * entry, whose type tag the screen then searches with.
 */
public class ShopTypeAdapter extends SimpleRowAdapter<Shop> {

    public ShopTypeAdapter(Context context, List<Shop> types) {
        super(context, types);
    }

    @Override
    CharSequence title(Shop type) {
        return type.getName();
    }

    @Override
    CharSequence detail(Shop type) {
        return null;
    }
}
