package cc.ralnenex.rxble.util;

/**
 * Hex text of byte arrays for the BLE logs.
 */
public class HexString {

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return HexUtils.toHexString(bytes);
    }
}
