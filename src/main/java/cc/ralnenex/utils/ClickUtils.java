package cc.ralnenex.utils;

public class ClickUtils {

    /**
     * True for a click that follows the previous one too quickly (see Utils.isFastDoubleClick).
     */
    public static boolean isFastDoubleClick() {
        return Utils.isFastDoubleClick();
    }
}
