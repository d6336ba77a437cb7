/*
 * A callback base with an empty heart-rate handler that callers override.
 */
package com.zenvovia.antbus;

public class OnAntHeartBeat {
    public void OnNewHeartRateData(int heartRate) {

    }
}
