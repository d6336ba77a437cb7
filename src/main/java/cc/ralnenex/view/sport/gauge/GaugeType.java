package cc.ralnenex.view.sport.gauge;

/**
 * What a gauge of the sport screen shows.
 */
public enum GaugeType {
    distance, speed, pace, heartRate, datetime, sportTime, cadence, altitude
}
