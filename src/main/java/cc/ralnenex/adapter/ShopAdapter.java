package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.entity.gson.Shop;

import java.util.List;
import java.util.Locale;

/**
 * Bike shops around the user: name, then address and distance. The shop chosen on the map or
 * in the list (setSelectedIndex) is highlighted.
 */
public class ShopAdapter extends SimpleRowAdapter<Shop> {

    public ShopAdapter(Context context, List<Shop> shops) {
        super(context, shops);
    }

    public void setSelectedIndex(int index) {
        selected = index;
    }

    @Override
    CharSequence title(Shop shop) {
        return shop.getName();
    }

    @Override
    CharSequence detail(Shop shop) {
        String address = shop.getAddress() == null ? "" : shop.getAddress();
        if (shop.getDistance() == null) {
            return address;
        }
        return address + " " + km(shop.getDistance());
    }

    /** A distance in km as shown in the rows, e.g. "1.25km". */
    static String km(double distance) {
        return String.format(Locale.US, "%.2fkm", distance);
    }
}
