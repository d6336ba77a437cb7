package com.zenvovia.ble;

import java.util.Calendar;

/**
 * Sets the EF unit's clock over a BleLink and takes the unit's answer to it. Frames use the same
 * header as BleSyncOperator: 0x71, CMD_DIVIDER + 1, then the command; a reply carries CMD_DIVIDER,
 * a result byte (1 means success) and the command code.
 */
public class BleStatusOperator {
    private static final int CMD_DIVIDER = 128;
    private static final int CMD_SYNC_TIME = 4;

    private Logger log = Logger.getLogger(BleStatusOperator.class);
    private BleLink link;
    private boolean timeSynced;

    public BleStatusOperator(BleLink link) {
        this.link = link;
    }

    /**
     * Sends the phone's time: second, minute, hour, day of month, month, weekday (Monday 1 ..
     * Sunday 7), year - 2000.
     */
    public void syncTime() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK) - 1;
        if (day == 0) {
            day = 7;
        }
        byte[] command = new byte[]{
                0x71, (byte) (CMD_DIVIDER + 1), CMD_SYNC_TIME,
                (byte) now.get(Calendar.SECOND),
                (byte) now.get(Calendar.MINUTE),
                (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.DATE),
                (byte) (now.get(Calendar.MONTH) + 1),
                (byte) day,
                (byte) (now.get(Calendar.YEAR) - 2000)
        };
        timeSynced = false;
        link.write(command, null);
        log.debug("发送对时请求:" + Utils.toHexString(command));
    }

    /**
     * Returns true when the packet is the answer to syncTime.
     */
    public boolean handlePacket(byte[] data) {
        if (data == null || data.length < 5) {
            return false;
        }
        if (data[0] == 0x71 && data[1] == (byte) (CMD_DIVIDER + 1) && data[2] == (byte) CMD_DIVIDER
                && data[4] == CMD_SYNC_TIME) {
            timeSynced = data[3] == 0x01;
            log.debug("对时" + (timeSynced ? "成功" : "失败"));
            return true;
        }
        return false;
    }
}
