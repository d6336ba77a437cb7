package com.zenvovia.blehelper.device;

/**
 * The wearer's data a Mi Band keeps: uid, gender, age, height (cm), weight (kg), type and alias.
 */
public class UserInfo {
    private final int uid;
    private final byte gender;
    private final byte age;
    private final byte height;
    private final byte weight;
    private final byte type;
    private final String alias;

    public UserInfo(int uid, byte gender, byte age, byte height, byte weight, String alias) {
        this.uid = uid;
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.type = 0;
        this.alias = alias;
    }

    /**
     * 20 bytes: uid (little-endian), gender, age, height, weight, type, 10 bytes of alias, then a
     * CRC-8 of the first 19 bytes xor'ed with the last byte of the device address.
     */
    public static byte[] toBytes(UserInfo info, String address) {
        byte[] bytes = new byte[20];
        bytes[0] = (byte) info.uid;
        bytes[1] = (byte) (info.uid >>> 8);
        bytes[2] = (byte) (info.uid >>> 16);
        bytes[3] = (byte) (info.uid >>> 24);
        bytes[4] = info.gender;
        bytes[5] = info.age;
        bytes[6] = info.height;
        bytes[7] = info.weight;
        bytes[8] = info.type;
        byte[] alias = info.alias == null ? new byte[0] : info.alias.getBytes();
        for (int i = 0; i < 10; i++) {
            bytes[9 + i] = i < alias.length ? alias[i] : 0;
        }
        int last = Integer.parseInt(address.substring(address.length() - 2), 16);
        bytes[19] = (byte) ((crc8(bytes, 19) ^ last) & 0xff);
        return bytes;
    }

    private static int crc8(byte[] bytes, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            int extract = bytes[i];
            for (int j = 8; j > 0; j--) {
                int sum = (crc & 0xff) ^ (extract & 0xff);
                sum = (sum & 0xff) & 0x01;
                crc = (crc & 0xff) >>> 1;
                if (sum != 0) {
                    crc = (crc & 0xff) ^ 0x8c;
                }
                extract = (extract & 0xff) >>> 1;
            }
        }
        return crc;
    }
}
