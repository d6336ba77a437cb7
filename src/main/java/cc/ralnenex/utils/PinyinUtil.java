package cc.ralnenex.utils;

/**
 * Pinyin of Chinese text for name search; the work is done by PinyinHelper.
 */
public class PinyinUtil {

    private static PinyinUtil instance;

    public static synchronized PinyinUtil getInstance() {
        if (instance == null) {
            instance = new PinyinUtil();
        }
        return instance;
    }

    public String getPinyin(String text) {
        return PinyinHelper.getInstance().getPinyin(text);
    }
}
