package cc.ralnenex.view.sport.gauge;

/**
 * The cadence dial, in turns per minute, full at 150.
 */
public class CadenceGauge extends BaseGauge {

    @Override
    protected float maxValue() {
        return 150;
    }

    @Override
    protected String format(float value) {
        return String.valueOf(Math.round(value));
    }
}
