package cc.ralnenex.rxble.sensor.callback;

/**
 * Speed and crank data. Revolutions are cumulative counts. Time differences are long for speed and
 * int for crank.
 */
public interface CrankSpeedCallback extends ConnectionCallback {

    /**
     * speed
     *
     * @param speed      kph
     * @param revolution 轮圈累计转动圈数
     * @param timeMs     两次获取的时间差ms
     */
    void OnSpeed(float speed, int revolution, long timeMs);

    /**
     * crank
     *
     * @param cadence    rpm
     * @param revolution 曲柄累计转动圈数
     * @param timeMs     两次获取的时间差ms
     * @param vector     true 为正向转，false 为反向转
     */
    void OnCrank(float cadence, int revolution, int timeMs, boolean vector);

}
