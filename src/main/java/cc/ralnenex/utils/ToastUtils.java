package cc.ralnenex.utils;

/**
 * Short toasts of a text or a string resource (shown through ToastUtil).
 */
public class ToastUtils {

    public static void show(int resId) {
        ToastUtil.show(resId);
    }

    public static void show(String text) {
        ToastUtil.show(text);
    }

    public static void showText(String text) {
        ToastUtil.show(text);
    }

    public static void showTextRes(int resId) {
        ToastUtil.show(resId);
    }

    public static void showToast(int resId) {
        ToastUtil.show(resId);
    }

    public static void showToastResource(int resId) {
        ToastUtil.show(resId);
    }

    public static void showError(Throwable t) {
        ErrorTipsUtils.errorTips(t);
    }

    public static String getString(int resId) {
        return ResUtils.getString(resId);
    }
}
