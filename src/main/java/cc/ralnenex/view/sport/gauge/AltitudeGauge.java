package cc.ralnenex.view.sport.gauge;

/**
 * The altitude dial, in metres, full at 5000.
 */
public class AltitudeGauge extends BaseGauge {

    @Override
    protected float maxValue() {
        return 5000;
    }

    @Override
    protected String format(float value) {
        return String.valueOf(Math.round(value));
    }
}
