/*
 * Static helpers that turn bytes into hex text and back, slice and join byte arrays, pack and
 * unpack big-endian integers, read single bits and hash with MD5. The hex encoders differ in
 * letter case and in what they return for null or empty input. The get*ByteToInt readers slice
 * with subscribe and then decode the slice, so they rely on subscribe's bounds rules. BlueServer
 * uses bytesToHexString to log notification data.
 */
package cc.ralnenex.v3.ec1;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * 工具类
 */

public class ByteUtil {
    /**
     * Each pair of hex digits becomes one byte, high digit first: "0a1f" gives {0x0a, 0x1f}. For
     * an even-length string the j check ends the loop once all pairs are read, because i can count
     * up to len while only len/2 bytes exist. Null or empty input returns null.
     */
    public static byte[] hexString2Bytes(String hexString) {
        if (hexString == null || hexString.length() == 0) {
            return null;
        }
        hexString = hexString.toLowerCase();
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];
        int i = 0;
        int j = 0;
        for (; i < len; i++) {
            if (j > hexString.length() - 1) {
                return bytes;
            }

            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
            bytes[i] = (byte) (Character.digit(hexString.charAt(j),
                    16) & 0xff);
            // Moves the high digit into the upper nibble before the low digit is OR-ed in.
            bytes[i] <<= 4;
            bytes[i] |= (byte) (Character.digit(hexString.charAt(j + 1),
                    16) & 0xff);
            j += 2;
        }
        return bytes;

    }

    //byte 转 Hexstring
    public static String bytesToHexString(byte data) {
        // Two lowercase digits for one byte; 0xFF & data drops sign extension, so (byte) -1 gives
        // "ff" and 10 gives "0a".
        String str = "";
        StringBuilder sb = new StringBuilder("");
        str = Integer.toHexString(0xFF & data);
        if (str.length() < 2) {  //不足两位时补0
            sb.append(0);
        }
        sb.append(str);
        str = sb.toString();
        str = str.toLowerCase();
        return str;
    }

    /**
     * Uppercase digits via a lookup string; null or empty input returns "" rather than null.
     * Example: {0x1F} gives "1F".
     */
    public static String binaryToHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        String hexStr = "0123456789ABCDEF";
        String result = "";
        String hex = "";
        for (byte b : bytes) {
            hex = String.valueOf(hexStr.charAt((b & 0xF0) >> 4));
            hex += String.valueOf(hexStr.charAt(b & 0x0F));
            result += hex;
        }
        return result;
    }

    /**
     * For non-empty input this gives the same uppercase, zero-padded text as binaryToHexString.
     */
    public static String bytesToHexStrings(byte[] b) {
        StringBuffer sb = new StringBuffer(b.length);
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            tmp = Integer.toHexString(b[n] & 0xFF);
            if (tmp.length() < 2) sb.append(0);
            sb.append(tmp.toUpperCase());
        }
        return sb.toString();
    }


    /**
     * Lowercase variant used by BlueServer and subscribe2HexString; it returns null, not "", for
     * null or empty input, so callers must check.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString().toLowerCase();
    }

    /**
     * Uppercase digit table indexed by a nibble value from 0 to 15.
     */
    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Uppercase; each byte fills two slots of a preallocated char array, so an empty array gives
     * "".
     */
    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static byte[] getBytesMd5(byte[] data) {

        return getBytesMd5(data, true);
    }

    /**
     * With full false only bytes 4 to 11 of the 16-byte digest are kept, giving 8 bytes. Every
     * Java platform must provide MD5, so the checked exception is rethrown unchecked instead of
     * being declared.
     */
    public static byte[] getBytesMd5(byte[] data, boolean full) {
        try {
            byte[] md5;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            md5 = digest.digest();
            if (!full) {
                md5 = Arrays.copyOfRange(md5, 4, 12);
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }


    public static byte[] concatAll(byte[] first, byte[]... rest) {
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        // copyOf pads first with zeros up to the total length, then each rest array is copied in
        // order: {1,2}, {3}, {4,5} gives {1,2,3,4,5}.
        byte[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;

    }

    /**
     * src源数组,start起始位,end结束位
     *
     * @return byte[start, end)
     */
    public static byte[] subscribe(byte[] src, int start, int end) {
        // Returns null for a null src, a negative index, end before start, or end past src.length;
        // start equal to end gives an empty array. Example: {9,8,7,6} with 1 and 3 gives {8,7}.
        if (src == null || start < 0 || end < 0) {
            return null;
        }
        int length = end - start;
        if (length < 0) {
            return null;
        }
        if (src.length < (start + length)) {
            return null;
        }
        byte[] temp = new byte[length];
        System.arraycopy(src, start, temp, 0, length);
        return temp;
    }

    /**
     * Returns null whenever subscribe rejects the range, because bytesToHexString maps null to
     * null.
     */
    public static String subscribe2HexString(byte[] src, int start, int end) {
        byte[] datas = subscribe(src, start, end);
        return bytesToHexString(datas);
    }

    public static int twoByteArrayToInt(byte[] targets) {
        // Unsigned big-endian 16-bit value: {0x01, 0x02} gives 258.
        return (targets[1] & 0xff) | ((targets[0] & 0xff) << 8);
    }

    public static int get1ByteToInt(byte[] src, int index) {
        return byteToInt(src[index]);
    }

    public static int get2ByteToInt(byte[] src, int index) {
        // Reads the bytes at index and index+1 as an unsigned big-endian value.
        return twoByteArrayToInt(subscribe(src, index, index + 2));
    }

    public static int get4ByteToInt(byte[] src, int index) {
        return fourByteArrayToInt(subscribe(src, index, index + 4));
    }

    public static byte[] getIntTo4Byte(int i) {
        // ByteBuffer is big-endian by default, so putInt already writes the most significant byte
        // first: 258 gives {0,0,1,2}.
        return ByteBuffer.allocate(4).putInt(i).order(ByteOrder.BIG_ENDIAN).array();
    }

    public static int fourByteArrayToInt(byte[] b) {
        // Big-endian; a set top bit in b[0] gives a negative int, e.g. {0xFF,0xFF,0xFF,0xFE} gives
        // -2.
        return (b[3] & 0xFF) |
                ((b[2] & 0xFF) << 8) |
                ((b[1] & 0xFF) << 16) |
                ((b[0] & 0xFF) << 24);
    }

    public static int get2ByteSignToInt(byte[] src, int index) {
        return twoByteArraySignedToInt(subscribe(src, index, index + 2));
    }

    public static int twoByteArraySignedToInt(byte[] targets) {
        // targets[0] is not masked, so its sign carries into the result: {0xFF, 0xFE} gives -2
        // here, while twoByteArrayToInt gives 65534.
        return (targets[1] & 0xff) | ((targets[0]) << 8);
    }

    private static int unsignedBytesToInt(byte b0, byte b1) {
        // Little-endian, unlike the other readers: b0 is the low byte, so (0x34, 0x12) gives
        // 0x1234 = 4660.
        return unsignedByteToInt(b0) + ((unsignedByteToInt(b1)) << 8);
    }

    public static boolean getBit(byte[] data, int pos) {
        // Bit 0 is the most significant bit of data[0]. Example: pos 9 shifts data[1] right by 6
        // and reads its second-highest bit.
        int posByte = pos / 8;
        int posBit = pos % 8;
        int valByte = data[posByte];
        int valInt = valByte >> (8 - (posBit + 1)) & 0x0001;
        if (valInt == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    private static int unsignedByteToInt(byte b) {
        return b & 0xFF;
    }

    private static int unsignedToSigned(int unsigned, int size) {
        // Two's complement of a size-bit value; shift binds looser than minus, so 1 << size - 1 is
        // the sign bit. Example: size 8 and 0xFF give -(128 - 127) = -1.
        if ((unsigned & (1 << size - 1)) != 0) {
            unsigned = -1 * ((1 << size - 1) - (unsigned & ((1 << size - 1) - 1)));
        }
        return unsigned;
    }


    public static byte[] getIntTo2Byte(int value) {
        // Keeps only the low 16 bits, high byte first: 0x12345 gives {0x23, 0x45}.
        byte[] byteSrc = new byte[2];
        byteSrc[0] = (byte) ((value >> 8) & 0xFF);
        byteSrc[1] = (byte) ((value) & 0xFF);
        return byteSrc;
    }

    public static byte[] intToByteArray(int a) {
        // Same bytes as getIntTo4Byte, written out with shifts.
        return new byte[]{
                (byte) ((a >> 24) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) (a & 0xFF)
        };
    }


    public static byte[] to2Bytes(int value) {
        // Same result as getIntTo2Byte; the byte casts drop the higher bits without masks.
        return new byte[]{
                (byte) (value >> 8),
                (byte) value
        };
    }


}
