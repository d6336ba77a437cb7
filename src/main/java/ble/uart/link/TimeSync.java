/*
 * Sends the current local time to the device through a BleUartLink and interprets reply frames
 * passed to handleResponse. A reply is matched by a fixed three-byte header, then dispatched on
 * the sub-command at index 4, with the result flag at index 3 and any parameters from index 5 on.
 * Error-code and status requests each hold one pending callback, which is completed on success or
 * failed through its timeout runnable.
 */
package ble.uart.link;

import android.os.Handler;

import java.util.Arrays;
import java.util.Calendar;

public class TimeSync {
    private TagLogger logger = TagLogger.forClass(TimeSync.class);

    public interface ResponseCallback {
        void onSuccess(byte[] params);
        void fail();
    }

    private BleUartLink link;
    private ResponseCallback errorCallback;
    private ResponseCallback statusCallback;

    /**
     * Fails the pending callback at most once: fail is posted and the field cleared, and
     * removeCallbacks stops a scheduled copy from firing again.
     */
    private Runnable errorTimeout = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(errorTimeout);

            final ResponseCallback callback = errorCallback;
            if (callback != null) {
                handler.post(() -> callback.fail());
            }
            errorCallback = null;
        }
    };

    private Runnable statusTimeout = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(statusTimeout);

            final ResponseCallback callback = statusCallback;
            if (callback != null) {
                handler.post(() -> callback.fail());
            }
            statusCallback = null;
        }
    };

    private Handler handler = new Handler();

    public TimeSync(BleUartLink link) {
        this.link = link;
    }

    /**
     * Returns true only for frames it recognises; frames shorter than 5 bytes, or with an unknown
     * sub-command, return false.
     */
    public boolean handleResponse(byte[] response) {
        if (response == null || response.length < 5) {
            return false;
        }
        if (response[1] == -127 && response[0] == 113 && response[2] == INNER_REQUEST) {
            byte execResult = response[3];
            byte subCommand = response[4];

            // 对时返回结果
            if (subCommand == 4) {
                logger.debug("对时" + (execResult == 1 ? "成功" : "失败"));

            // 返回错误码
            } else if (subCommand == 13) {
                if (execResult == 1) {
                    handler.removeCallbacks(errorTimeout);
                    final ResponseCallback callback = errorCallback;
                    if (callback != null) {
                        // The parameters are everything after the 5-byte header; for a 9-byte
                        // reply, that is bytes 5 to 8.
                        final byte [] params = Arrays.copyOfRange(response, 5, response.length);
                        logger.debug("收到错误码:" + ByteUtils.toHex(params));
                        handler.post(() -> callback.onSuccess(params));
                        errorCallback = null;
                    }
                } else {
                    logger.warn("错误码请求失败:" + ByteUtils.toHex(response));
                    // A negative reply reuses the timeout path, so the callback receives fail and
                    // is cleared.
                    errorTimeout.run();                 //超时
                }

            // 状态参数
            } else if (subCommand == 18) {
                if (execResult == 1) {
                    handler.removeCallbacks(statusTimeout);
                    final ResponseCallback callback = statusCallback;
                    if (callback != null) {
                        final byte [] params = Arrays.copyOfRange(response, 5, response.length);
                        logger.debug("收到状态参数:" + ByteUtils.toHex(params));
                        handler.post(() -> callback.onSuccess(params));
                        statusCallback = null;
                    }
                } else {
                    logger.warn("状态参数请求失败:" + ByteUtils.toHex(response));
                    statusTimeout.run();                //超时
                }

            } else {
                return false;
            }
            return true;
        }
        return false;
    }

    final private static byte INNER_REQUEST = (byte)0x80;

    // 把当前时间发送给设备
    public void sendTimeSync() {
        Calendar now = Calendar.getInstance();
        // Calendar numbers Sunday 1 through Saturday 7; subtracting one and turning 0 into 7 gives
        // Monday 1 through Sunday 7.
        int day = now.get(Calendar.DAY_OF_WEEK) - 1;
        if (day == 0) {
            day = 7;
        }

        // After the three header bytes come second, minute, 24-hour hour, day of month, month made
        // 1-based, weekday, and the year minus 2000.
        byte[] command = new byte[] {
                113, -127, 4/*对时*/ ,
                (byte)now.get(Calendar.SECOND),
                (byte)now.get(Calendar.MINUTE),
                (byte)now.get(Calendar.HOUR_OF_DAY),
                (byte)now.get(Calendar.DATE),
                (byte)(now.get(Calendar.MONTH) + 1),
                (byte)day,
                (byte)(now.get(Calendar.YEAR) - 2000)
        };

        // Sent without a progress listener, so a write refused because the link is not ready is
        // not reported to this class.
        link.write(command, null);
        logger.debug("发送对时请求:" + ByteUtils.toHex(command));
    }
}
