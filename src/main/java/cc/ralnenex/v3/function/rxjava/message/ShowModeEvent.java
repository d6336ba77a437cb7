package cc.ralnenex.v3.function.rxjava.message;

/**
 * The no-arg constructor gives mode 0, equal to AUTO_MODE, with hasOpen false.
 */
public class ShowModeEvent {
    //hassOpen - 用于骑行时 跟随系统 全屏模式、数字模式、换道模式的变更
    public static final int AUTO_MODE = 0;
    //hassOpen - 骑行页面点击悬浮按钮操作显示的通知
    public static final int MENU_MODE = 1;
    public boolean hasOpen;//to menu 设为true 到auto 时false
    public int mode;


    public ShowModeEvent() {

    }

    public ShowModeEvent(int mode, boolean hasOpen) {
        this.mode = mode;
        this.hasOpen = hasOpen;
    }
}
