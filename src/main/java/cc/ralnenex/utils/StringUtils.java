package cc.ralnenex.utils;

import java.util.regex.Pattern;

/**
 * Checks of form input: identity card number, phone number and e-mail address.
 */
public class StringUtils {
    private static final Pattern CELL = Pattern.compile("^1[3-9][0-9]\\d{8}$");
    private static final Pattern FIXED = Pattern.compile("^(01[0-9]|02[0-9]|0[3-9][0-9]{2})?-?([2-9][0-9]{6,7})(-[0-9]{1,4})?$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isValidIdCard(String id) {
        return id != null && AppUtils.isValidIdCard(id.trim());
    }

    /** A mobile number or a fixed-line number with optional area code and extension. */
    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            return false;
        }
        String p = phone.trim();
        return CELL.matcher(p).matches() || FIXED.matcher(p).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }
}
