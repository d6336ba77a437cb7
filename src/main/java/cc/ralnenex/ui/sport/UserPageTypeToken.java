/*
 * Gson type token for List<User>, used by UserDataCallback when it appends a later page; it keeps
 * a reference to that callback.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.User;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserPageTypeToken extends TypeToken<List<User>> {
    final UserDataCallback outer;
    UserPageTypeToken(UserDataCallback outer) {
        this.outer = outer;
    }
}
