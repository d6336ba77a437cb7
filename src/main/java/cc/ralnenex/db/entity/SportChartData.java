package cc.ralnenex.db.entity;

/**
 * One sensor chart of a route as the Ble* entities build it from their rows: x (distance) and y
 * values with the maximum, minimum and average of y.
 */
public class SportChartData {

    private double[] x_datas;
    private double[] y_datas;
    private double max;
    private double min;
    private double avg;

    public double[] getX_datas() {
        return x_datas;
    }

    public void setX_datas(double[] x_datas) {
        this.x_datas = x_datas;
    }

    public double[] getY_datas() {
        return y_datas;
    }

    public void setY_datas(double[] y_datas) {
        this.y_datas = y_datas;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getAvg() {
        return avg;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }
}
