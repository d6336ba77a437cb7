package cc.ralnenex.v3.module.register;

import java.util.regex.Pattern;

/**
 * Checks of what a user typed as phone number or email.
 */
public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && Pattern.matches("^1\\d{10}$", mobiles.trim());
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }
}
