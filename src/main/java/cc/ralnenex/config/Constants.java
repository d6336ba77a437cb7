package cc.ralnenex.config;

import app.config.AccountConstants;

public class Constants {
    /**
     * The title bar height (dp) handed to the lock illustration page.
     */
    public static int titleBarHeight = 48;
    /**
     * Preference key of the last account name typed at login.
     */
    public static final String ACOUNT = AccountConstants.accountKey;
}
