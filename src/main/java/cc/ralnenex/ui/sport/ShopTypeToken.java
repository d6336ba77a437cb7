/*
 * Gson type token for List<Shop>, used by ShopDataCallback when it parses page 1; it keeps a
 * reference to that callback.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.Shop;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopTypeToken extends TypeToken<List<Shop>> {
    final ShopDataCallback outer;
    ShopTypeToken(ShopDataCallback outer) {
        this.outer = outer;
    }
}
