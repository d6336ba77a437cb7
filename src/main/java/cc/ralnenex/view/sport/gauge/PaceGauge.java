package cc.ralnenex.view.sport.gauge;

import java.util.Locale;

/**
 * The pace dial, in minutes per km shown as m'ss", full at 10 minutes.
 */
public class PaceGauge extends BaseGauge {

    @Override
    protected float maxValue() {
        return 10;
    }

    @Override
    protected String format(float value) {
        return String.format(Locale.US, "%d'%02d\"", Math.round(value * 60) / 60, Math.round(value * 60) % 60);
    }
}
