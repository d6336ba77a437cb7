package cc.ralnenex.view.sport.gauge;

/**
 * The heart rate dial, in beats per minute, full at 220.
 */
public class HeartRateGauge extends BaseGauge {

    @Override
    protected float maxValue() {
        return 220;
    }

    @Override
    protected String format(float value) {
        return String.valueOf(Math.round(value));
    }
}
