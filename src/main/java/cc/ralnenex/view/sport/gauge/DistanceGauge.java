package cc.ralnenex.view.sport.gauge;

import java.util.Locale;

/**
 * The distance dial, in km, full at 100.
 */
public class DistanceGauge extends BaseGauge {

    @Override
    protected float maxValue() {
        return 100;
    }

    @Override
    protected String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
