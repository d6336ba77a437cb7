package com.zenvovia.antbus.own;

/**
 * Callback for calculated speed and cadence results.
 */
public class OnAntSpeedCadenceResult {
    /**
     * Speed in km/h.
     */
    public void onNewCalculatedSpeed(AntOwnSpeedAgent.SpeedData speedData){

    }

    /**
     * No-op by default. Override it to receive cadence data.
     */
    public void onNewCalculatedCadence(AntOwnSpeedAgent.CrankData crankData){

    }
}
