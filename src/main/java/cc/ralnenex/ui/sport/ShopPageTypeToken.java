/*
 * Gson type token for List<Shop>, used by ShopDataCallback when it appends a later page; it keeps
 * a reference to that callback.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.Shop;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopPageTypeToken extends TypeToken<List<Shop>> {
    final ShopDataCallback outer;
    ShopPageTypeToken(ShopDataCallback outer) {
        this.outer = outer;
    }
}
