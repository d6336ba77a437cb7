/*
 * Sensor agent base type whose methods all do nothing; the shown subclasses override the
 * three-argument start and stop.
 */
package com.zenvovia.antbus;

import android.content.Context;

public class AntAgent {
        public void start(Context context, String name, Integer antDeviceNumber) {}
        public void start(Context context, String name, Integer antDeviceNumber,Integer antDeviceNumber2) {}
        public void stop() {}
    }
