package cc.ralnenex.v3.function.rxjava.message;

/**
 * Progress update for offline map data: a city name, an integer state and a percent, set together
 * by the full constructor.
 */
public class OfflineMapEvent {
    public String cityName;
    public int state;
    public int percent;

    public OfflineMapEvent() {

    }

    public OfflineMapEvent(String cityName, int state, int percent) {
        this.cityName = cityName;
        this.state = state;
        this.percent = percent;
    }
}
