/*
 * Holds one static, non-final string that is shared app-wide as the account key.
 */
package app.config;

/**
 * 账户信息
 */
public class AccountConstants {
    public static String accountKey = "ACOUNT";
}
