package cc.ralnenex.utils;

import cc.ralnenex.entity.gson.User;

/**
 * Gives the old screens the saved user at start.
 */
public class UserLoader {

    /**
     * User's class init reads the user stored in its prefs (or creates and stores a new one), so
     * this never returns null once the application context is set.
     */
    public static User load() {
        return User.single;
    }
}
