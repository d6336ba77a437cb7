// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins.antplus, not served): state of an ANT+ device channel.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum DeviceState {
    DEAD, CLOSED, SEARCHING, TRACKING, PROCESSING_REQUEST, UNRECOGNIZED
}
