/*
 * Gson type token for List<User>, used by UserDataCallback when it parses page 1; it keeps a
 * reference to that callback.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.User;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserTypeToken extends TypeToken<List<User>> {
    final UserDataCallback outer;
    UserTypeToken(UserDataCallback outer) {
        this.outer = outer;
    }
}
