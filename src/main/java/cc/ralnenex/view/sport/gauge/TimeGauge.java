package cc.ralnenex.view.sport.gauge;

import java.util.Locale;

/**
 * The time dial: a time in seconds shown as h:mm:ss; the track is full at one hour.
 */
public class TimeGauge extends BaseGauge {

    @Override
    protected float maxValue() {
        return 3600;
    }

    @Override
    protected String format(float value) {
        return String.format(Locale.US, "%d:%02d:%02d", (long) value / 3600, ((long) value / 60) % 60, (long) value % 60);
    }
}
