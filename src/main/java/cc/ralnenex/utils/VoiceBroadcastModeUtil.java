/*
 * Builds the display row for the voice broadcast mileage setting from stored preferences. When
 * voice_broadcast_status is on, it shows the stored interval in whole kilometres and marks the row
 * selected; otherwise it shows the localized no_open text, unselected.
 */
package cc.ralnenex.utils;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.ActionDialog;

public class VoiceBroadcastModeUtil {

    public static ActionDialog.TextContent getMileageIntervalStr() {
        ActionDialog.TextContent mileageInterval = new ActionDialog.TextContent();
        if (SPUtils.getBooleanDetrue("voice_broadcast_status")) {
            // The stored float is truncated, not rounded, so 2.5 shows "2 km". getFloat2 is passed
            // 5.0f along with the key.
            mileageInterval.description = (int) (SPUtils.getFloat2(
                    "default_voice_broadcast_MILEAGE", 5.0f))
                    + " km";
            mileageInterval.hasSelect = true;
        } else {
            mileageInterval.description = ResUtils.getString(R.string.no_open);
            mileageInterval.hasSelect = false;
        }

        return mileageInterval;
    }

}
