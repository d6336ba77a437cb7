package cc.ralnenex.utils;

import java.util.regex.Pattern;

/**
 * Checks of what users type: e-mail, phone number, digits, ID card number.
 */
public class DataCheckUtils {

    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}$", email);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    public static boolean checkIsNum(String text) {
        return text != null && Pattern.matches("^\\d+$", text);
    }

    public static boolean checkIDCard(String id) {
        return Utils.isIDCardValid(id);
    }
}
