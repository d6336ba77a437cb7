/*
 * A callback base whose empty speed and cadence handlers AntSpeedCadenceAgent calls.
 */
package com.zenvovia.antbus;

 public class OnAntSpeedCadenceResult {
   public void onNewCalculatedSpeed(AntSpeedCadenceAgent.SpeedData data){

   }
   public void onNewCalculatedCadence(AntSpeedCadenceAgent.CrankData data){

   }

 }
