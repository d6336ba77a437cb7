/*
 * A callback base with an empty handler for AntPowerAgent power data.
 */
package com.zenvovia.antbus;

public class OnAntPowerResult {
    public void OnCalculatedPowerEvent(AntPowerAgent.PowerData data) {
    }
}
