package cc.ralnenex.utils;

public class Helper {

    public static String getString(int id) {
        return ResUtils.getString(id);
    }
}
