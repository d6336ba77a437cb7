package cc.ralnenex.view.sport.gauge;

import java.util.Locale;

/**
 * The speed dial, in km/h, full at 60.
 */
public class SpeedGauge extends BaseGauge {

    @Override
    protected float maxValue() {
        return 60;
    }

    @Override
    protected String format(float value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
