package cc.ralnenex.utils;

public class UrlHelper {

    public static boolean isFastDoubleClick() {
        return Utils.isFastDoubleClick();
    }
}
