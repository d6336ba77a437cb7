/*
 * Event value carrying a switch flag and a position index.
 */
package cc.ralnenex.v3.activity.event;

/**
 * 车辆切换事件
 */
public class SwitchBike{
    public boolean isSwitch;
    public int position;

    public SwitchBike(boolean isSwitch, int position) {
        this.isSwitch = isSwitch;
        this.position = position;
    }
}
