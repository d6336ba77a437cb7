/*
 * Describes one numeric field: its key, value range, decimal digits, an optional null marker and a
 * power-of-ten scale factor. lastValue starts at minValue, either through the ranged constructors
 * or through init after the no-arg one.
 */
package cc.ralnenex.diff;

public class DataInfo {
    public String key;
    public int decimalDigits;
    public double minValue;
    public double maxValue;
    public double lastValue;
    /**
     * Defaults to 1, meaning no scaling until setMagnificationTimesForDecimalDigit is called.
     */
    public int magnificationTimes = 1;
    /**
     * Boxed, so null means the field has no null marker.
     */
    public Double nullValue;
    public double value;

    public void init(){
        lastValue = minValue;
    }

    /**
     * Sets the factor to 10^longNum; for example, 3 gives 1000. decimalDigits is left unchanged,
     * so both must be set. Cases past 6 use Math.pow, whose int cast clamps to Integer.MAX_VALUE
     * from 10 upward and gives 0 for negatives.
     */
    public DataInfo setMagnificationTimesForDecimalDigit(int longNum) {//小数的处理 0 1 2 3 4 5 6,
        switch (longNum) {
            case 0:
                magnificationTimes = 1;
                break;
            case 1:
                magnificationTimes = 10;
                break;
            case 2:
                magnificationTimes = 100;
                break;
            case 3:
                magnificationTimes = 1000;
                break;
            case 4:
                magnificationTimes = 10000;
                break;
            case 5:
                magnificationTimes = 100000;
                break;
            case 6:
                magnificationTimes = 1000000;
                break;
            default:
                magnificationTimes = (int)Math.pow(10, longNum);
                break;
        }
        return this;
    }

    public DataInfo() {
    }

    public DataInfo(String key, double minValue, double maxValue, int decimalDigits) {
        this.key = key;
        this.minValue = minValue;
        this.lastValue = minValue;
        this.maxValue = maxValue;
        this.decimalDigits =decimalDigits;
    }

    /**
     * Same as the four-argument constructor, plus a null marker that is autoboxed into the Double
     * field.
     */
    public DataInfo(String key, double minValue, double maxValue, int decimalDigits, double nullValue) {
        this.key = key;
        this.minValue = minValue;
        this.lastValue = minValue;
        this.maxValue = maxValue;
        this.decimalDigits =decimalDigits;
        this.nullValue = nullValue;
    }

}
