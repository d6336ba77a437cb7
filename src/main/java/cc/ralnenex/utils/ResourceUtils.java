package cc.ralnenex.utils;

public class ResourceUtils {

    public static String getString(int id) {
        return ResUtils.getString(id);
    }
}
