/*
 * Runs three request and reply exchanges with a device over a BleLink: listing trip files,
 * downloading one file's records and deleting a file. Each public request stores its callback as
 * the in-progress marker, writes a command frame and schedules a timeout on a main-looper Handler.
 * Every incoming packet must be passed to handlePacket. It either collects payload bytes for an
 * active transfer into the shared dataBuffer, or matches a reply frame and starts the transfer or
 * finishes the request. The success and fail runnables reset state and then post the caller's
 * callback to the main thread.
 */
package com.zenvovia.ble;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleSyncOperator {
    /**
     * CMD_DIVIDER + 1 is 129, which the byte cast makes 0x81. It is the second byte of every
     * command and reply frame, and CMD_DIVIDER (0x80) is the third byte of a reply.
     */
    private static final int CMD_DIVIDER = 128;
    private static final int CMD_QUERY = 8;
    private static final int CMD_DOWNLOAD = 9;
    private static final int CMD_DELETE = 10;

    private Logger log = Logger.getLogger(BleSyncOperator.class);
    /**
     * Each downloaded record takes 19 bytes, so a file of 100 records is expected as 1900 bytes.
     */
    private final int RECORD_BYTES = 19;
    private Handler handler;
    private BleLink link;
    /**
     * Set only between a positive query reply and the last trip-list byte; downloading plays the
     * same role for file data.
     */
    private boolean receiving;
    private boolean downloading;
    /**
     * Expected trip-list payload size, four bytes per entry.
     */
    private int tripBytes;
    private int recordBytes;
    private ByteBuffer dataBuffer;
    private File currentFile;

    /**
     * A non-null callback means that operation is pending, and a second request of the same kind
     * is rejected until it is cleared.
     */
    private QueryCallback queryCallback;
    private DownloadCallback downloadCallback;
    private DeleteCallback deleteCallback;

    public static interface QueryCallback {
        void trips(List<File> trips);

        void fail();
    }

    public static interface DownloadCallback {
        void progress(int completed, int total);

        void done(byte[] rawData);

        void fail();
    }

    public static interface DeleteCallback {
        void success();

        void fail();
    }

    public static class File {
        public int fileId;
        public int recordNumbers;

        public File(int id, int recordNumbers) {
            this.fileId = id;
            this.recordNumbers = recordNumbers;
        }

        /**
         * Writes "id:count", so File(3, 120) gives "3:120", which fromString turns back into the
         * same values.
         */
        public String toString() {
            return new StringBuilder().append(fileId).append(":").append(recordNumbers).toString();
        }

        public static File fromString(String str) {
            // Spaces are dropped first. A piece with no colon throws
            // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            String[] strings = str.replaceAll(" ", "").split(":");
            return new File(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        }

        /**
         * Parses text shaped like a List of Files printed with toString, such as "[3:120, 4:60]".
         * Null or "" returns null, while "[]" returns an empty list because blank pieces are
         * skipped.
         */
        public static List<File> tripsFromString(String str) {
            if (str == null || str.isEmpty())
                return null;

            String[] strings = str.replace("[", "").replace("]", "").split(",");
            List<File> fileList = new ArrayList<File>(strings.length);
            for (String s : strings) {
                if (s == null || s.trim().isEmpty()) continue;
                fileList.add(File.fromString(s));
            }

            return fileList;
        }
    }

    public BleSyncOperator(BleLink link) {
        this.link = link;
        // Timeouts and every caller callback run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sends 0x71, 0x81, 0x08 and fails after 10 seconds unless a complete reply arrives first.
     */
    public void query(final QueryCallback callback) {
        if (callback == null) {
            log.error("query的callback不能为null");
            return;
        }

        if (queryCallback != null) {
            log.error("当前已经有query动作正在进行");
            return;
        }

        queryCallback = callback;

        byte[] write = new byte[]{
                0x71, (byte) (CMD_DIVIDER + 1), (byte) CMD_QUERY
        };
        link.write(write, null);
        handler.postDelayed(queryFailCallback, 10 * 1000);
    }

    private final Runnable queryFailCallback = new Runnable() {
        @Override
        public void run() {
            // Needed when handlePacket calls this directly, so the still-pending timeout cannot
            // later report a second failure.
            handler.removeCallbacks(queryFailCallback);
            receiving = false;
            tripBytes = 0;
            dataBuffer = null;
            final QueryCallback callback = queryCallback;
            if (callback != null) {
                // Because the callback is posted, queryCallback is already null when fail() runs,
                // so the caller may start a new query from inside it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.fail();
                    }
                });
            }

            queryCallback = null;
        }
    };

    private final Runnable querySuccessCallback = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(queryFailCallback);
            receiving = false;
            final QueryCallback callback = queryCallback;
            if (callback != null) {
                // The backing array is exactly tripBytes long and fully written, so a count of
                // zero yields an empty list.
                final byte[] source = dataBuffer.array();
                final List<File> trips = new ArrayList<File>(source.length / 4);
                // each trip entry: 2-byte file id followed by 2-byte record count, little endian
                for (int index = 0; index < source.length; index += 4) {
                    // For example, bytes 03 00 78 00 become File(3, 120).
                    trips.add(new File(unsignedShortToInt(source, index), unsignedShortToInt(source, index + 2)));
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.trips(trips);
                    }
                });
            }

            tripBytes = 0;
            dataBuffer = null;
            queryCallback = null;
        }
    };

    /**
     * The frame carries the file id low byte first, so id 0x0102 is sent as 0x02, 0x01.
     */
    public void download(File file, final DownloadCallback callback) {
        if (callback == null) {
            log.error("download的callback不能为null");
            return;
        }

        if (downloadCallback != null) {
            log.error("当前已经有download动作正在进行");
            return;
        }

        downloadCallback = callback;
        // handlePacket needs this to size the buffer when the positive reply arrives, and treats a
        // null value as a failed download.
        currentFile = file;
        recordBytes = file.recordNumbers * RECORD_BYTES;

        byte[] command = new byte[]{
                0x71, (byte) (CMD_DIVIDER + 1), (byte) CMD_DOWNLOAD,
                (byte) (file.fileId & 0xff), (byte) ((file.fileId >> 8) & 0xff)
        };
        link.write(command, null);
        // The timeout grows by one second per full KiB: 1900 bytes gives (1 + 5) = 6 seconds.
        handler.postDelayed(downloadFailCallback, ((recordBytes / 1024) + 5) * 1000);
    }

    private final Runnable downloadFailCallback = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(downloadFailCallback);
            downloading = false;
            currentFile = null;
            dataBuffer = null;
            final DownloadCallback callback = downloadCallback;
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.fail();
                    }
                });
            }

            downloadCallback = null;
        }
    };

    private final Runnable downloadSuccessCallback = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(downloadFailCallback);
            downloading = false;
            final DownloadCallback callback = downloadCallback;
            if (callback != null) {
                // The array length equals recordBytes, and it is handed to the caller without
                // copying.
                final byte[] data = dataBuffer.array();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(data);
                    }
                });
            }

            currentFile = null;
            dataBuffer = null;
            downloadCallback = null;
        }
    };

    /**
     * Sends the file id and record count, each as a little-endian 16-bit value, and fails after 20
     * seconds without a reply.
     */
    public void delete(File file, DeleteCallback callback) {
        if (callback == null) {
            log.error("delete的callback不能为null");
            return;
        }

        if (deleteCallback != null) {
            log.error("当前已经有delete动作正在进行");
            return;
        }

        deleteCallback = callback;

        byte[] command = new byte[]{
                0x71, (byte) (CMD_DIVIDER + 1), (byte) CMD_DELETE,
                (byte) (file.fileId & 0xff), (byte) ((file.fileId >> 8) & 0xff),
                (byte) (file.recordNumbers & 0xff), (byte) ((file.recordNumbers >> 8) & 0xff)
        };
        link.write(command, null);
        handler.postDelayed(deleteFailCallback, 20 * 1000);
    }

    private final Runnable deleteFailCallback = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(deleteFailCallback);
            final DeleteCallback callback = deleteCallback;
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.fail();
                    }
                });
            }

            deleteCallback = null;
        }
    };

    private final Runnable deleteSuccessCallback = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(deleteFailCallback);
            final DeleteCallback callback = deleteCallback;
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.success();
                    }
                });
            }

            deleteCallback = null;
        }
    };

    /**
     * Returns true when the packet was consumed. Active transfers are checked before reply frames,
     * so payload bytes that look like a frame header are still stored as data.
     */
    public boolean handlePacket(byte[] data) {
        if (data == null) {
            return false;
        }

        if (receiving) {
            // the first packet carries a 2-byte header before the payload
            if (dataBuffer.position() == 0) {
                // Only the first payload packet loses two bytes. Math.min turns a packet shorter
                // than two bytes into an empty one.
                data = Arrays.copyOfRange(data, Math.min(2, data.length), data.length);
            }

            // A packet that fits is stored whole; one that would pass tripBytes is cut off so the
            // position lands exactly on tripBytes.
            if (dataBuffer.position() + data.length <= tripBytes) {
                dataBuffer.put(data);
            } else {
                dataBuffer.put(Arrays.copyOfRange(data, 0, tripBytes - dataBuffer.position()));
            }

            log.debug("已接收Trip List数据:" + dataBuffer.position() + "字节");
            // If packets stop before the total is reached, the pending query timeout reports the
            // failure.
            if (dataBuffer.position() == tripBytes) {
                querySuccessCallback.run();
            }
            return true;
        }

        if (downloading) {
            if (dataBuffer.position() == 0) {
                data = Arrays.copyOfRange(data, Math.min(2, data.length), data.length);
            }

            if (dataBuffer.position() + data.length <= recordBytes) {
                dataBuffer.put(data);
            } else {
                log.warn("此数据包超出了预期的长度,将被截取,最多还需要"
                        + (recordBytes - dataBuffer.position())
                        + "字节,此数据包包含" + data.length + "字节");
                // Truncation ends the buffer exactly at recordBytes, so the equality check below
                // can fire.
                dataBuffer.put(Arrays.copyOfRange(data, 0, recordBytes - dataBuffer.position()));
            }

            final DownloadCallback callback = downloadCallback;
            if (callback != null) {
                // The values are copied now because the success runnable may null dataBuffer
                // before this post runs.
                final int completed = dataBuffer.position(), total = recordBytes;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.progress(completed, total);
                    }
                });
            }

            log.debug("已接收Trip File数据:" + dataBuffer.position() + "字节");
            if (dataBuffer.position() == recordBytes) {
                // Since done is posted after the last progress post on the same handler, the
                // caller sees progress(total, total) before done.
                downloadSuccessCallback.run();
            }
            return true;
        }

        // A reply frame needs 0x71, 0x81, 0x80, a status byte and a command byte.
        if (data.length < 5) {
            return false;
        }

        if (data[1] == (byte) (CMD_DIVIDER + 1) && data[0] == 0x71
                && data[2] == (byte) CMD_DIVIDER
                && data[4] == (byte) CMD_QUERY) {
            // Status 0x01 means success, and the entry count follows as a little-endian short at
            // bytes 5 and 6. For example, a count of 3 means 12 bytes are expected.
            if (data[3] == 0x01 && data.length >= 7) {
                dataBuffer = ByteBuffer.allocate(tripBytes = unsignedShortToInt(data, 5) * 4);
                if (tripBytes > 0) {
                    receiving = true;
                } else {
                    // With no entries, the query finishes at once with an empty list.
                    querySuccessCallback.run();
                }
            } else {
                queryFailCallback.run();
            }

            return true;
        }

        if (data[1] == (byte) (CMD_DIVIDER + 1) && data[0] == 0x71
                && data[2] == (byte) CMD_DIVIDER
                && data[4] == (byte) CMD_DOWNLOAD) {
            // On success, collection begins and the following packets are read as file data.
            if (data[3] == 0x01 && currentFile != null) {
                dataBuffer = ByteBuffer.allocate(currentFile.recordNumbers * RECORD_BYTES);
                downloading = true;
            } else {
                downloadFailCallback.run();
            }

            return true;
        }

        if (data[1] == (byte) (CMD_DIVIDER + 1) && data[0] == 0x71
                && data[2] == (byte) CMD_DIVIDER
                && data[4] == (byte) CMD_DELETE) {
            // A delete reply carries only the status, so nothing more is read.
            if (data[3] == 0x01) {
                deleteSuccessCallback.run();
            } else {
                deleteFailCallback.run();
            }

            return true;
        }

        return false;
    }

    /**
     * Reads two bytes little-endian as 0 to 65535. For example, 2C 01 gives 300, and the mask
     * makes FF FF give 65535 instead of -1.
     */
    private int unsignedShortToInt(byte[] bytes, int start) {
        ByteBuffer wrap = ByteBuffer.wrap(bytes, start, 2);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        return wrap.getShort() & 0xffff;
    }
}
