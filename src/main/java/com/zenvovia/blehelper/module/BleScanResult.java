package com.zenvovia.blehelper.module;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The advertising data of a scan record: its AD structures (length, type, data), of which the
 * service UUIDs (16, 32 and 128 bit), the manufacturer data (keyed by the little-endian company
 * id) are kept.
 */
public class BleScanResult {
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    private List<ParcelUuid> mServiceUuids = new ArrayList<>();
    /**
     * Read past its end (a record without maker data) it gives key 0 and no data, as the platform's
     * SparseArray does for apps that target Android 9 or below: the matchers read entry 0 unchecked.
     */
    public SparseArray<byte[]> mManufacturerSpecificData = new SparseArray<byte[]>() {
        @Override
        public int keyAt(int index) {
            return index < size() ? super.keyAt(index) : 0;
        }

        @Override
        public byte[] valueAt(int index) {
            return index < size() ? super.valueAt(index) : null;
        }
    };

    public List<ParcelUuid> getmServiceUuids() {
        return mServiceUuids;
    }

    /**
     * Returns null for a null or malformed record.
     */
    public static BleScanResult parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        BleScanResult result = new BleScanResult();
        int pos = 0;
        try {
            while (pos < scanRecord.length) {
                int length = scanRecord[pos++] & 0xff;
                if (length == 0) {
                    break;
                }
                int dataLength = length - 1;
                int type = scanRecord[pos++] & 0xff;
                switch (type) {
                    case 0x02:
                    case 0x03:
                        parseUuids(scanRecord, pos, dataLength, 2, result.mServiceUuids);
                        break;
                    case 0x04:
                    case 0x05:
                        parseUuids(scanRecord, pos, dataLength, 4, result.mServiceUuids);
                        break;
                    case 0x06:
                    case 0x07:
                        parseUuids(scanRecord, pos, dataLength, 16, result.mServiceUuids);
                        break;
                    case 0xff:
                        int companyId = ((scanRecord[pos + 1] & 0xff) << 8) | (scanRecord[pos] & 0xff);
                        result.mManufacturerSpecificData.put(companyId,
                                Arrays.copyOfRange(scanRecord, pos + 2, pos + dataLength));
                        break;
                    default:
                        break;
                }
                pos += dataLength;
            }
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            return null;
        }
        return result;
    }

    private static void parseUuids(byte[] record, int pos, int dataLength, int uuidLength, List<ParcelUuid> out) {
        while (dataLength >= uuidLength) {
            UUID uuid;
            if (uuidLength == 16) {
                long lsb = 0, msb = 0;
                for (int i = 0; i < 8; i++) {
                    lsb |= (record[pos + i] & 0xffL) << (8 * i);
                    msb |= (record[pos + 8 + i] & 0xffL) << (8 * i);
                }
                uuid = new UUID(msb, lsb);
            } else {
                long shortUuid = 0;
                for (int i = 0; i < uuidLength; i++) {
                    shortUuid |= (record[pos + i] & 0xffL) << (8 * i);
                }
                uuid = new UUID(BASE_UUID.getMostSignificantBits() + (shortUuid << 32), BASE_UUID.getLeastSignificantBits());
            }
            out.add(new ParcelUuid(uuid));
            pos += uuidLength;
            dataLength -= uuidLength;
        }
    }
}
