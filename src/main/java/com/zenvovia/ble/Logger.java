/*
 * Every level method has an empty body, so messages passed to it go nowhere. getLogger returns a
 * new instance tagged with the class name.
 */
package com.zenvovia.ble;

public class Logger {
    String TAG = "Logger";

    public Logger(String tag) {
        this.TAG = tag;
    }

    public void error(Object msg) {
    }


    public void error(Object msg, Throwable e) {
    }

    public void warn(Object msg) {
    }

    public void debug(Object msg) {
    }

    public void info(Object msg) {
    }

    public static Logger getLogger(Class<?> clazz){
        return new Logger(clazz.getName());
    }
}
