// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins.antplus, not served): a device found by a multi-device search.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

public class MultiDeviceSearch {

    public static class MultiDeviceSearchResult {
        private int antDeviceNumber;
        private DeviceType antDeviceType;
        private String deviceDisplayName;

        public int getAntDeviceNumber() {
            return antDeviceNumber;
        }

        public DeviceType getAntDeviceType() {
            return antDeviceType;
        }

        public String getDeviceDisplayName() {
            return deviceDisplayName;
        }
    }
}
