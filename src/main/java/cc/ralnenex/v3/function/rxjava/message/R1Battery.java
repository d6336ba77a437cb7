package cc.ralnenex.v3.function.rxjava.message;

/**
 * Holder of three integer readings, power, ble and di2, each with a getter and setter and 0 until
 * set.
 */
public class R1Battery {
    private int power;//设备电量
    private int ble;//蓝牙模块
    private int di2;

    public int getDi2() {
        return di2;
    }

    public void setDi2(int di2) {
        this.di2 = di2;
    }

    public int getBle() {
        return ble;
    }

    public void setBle(int ble) {
        this.ble = ble;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
