/*
 * Converts between bytes, ints, shorts and their hex or binary text forms through static helpers.
 * Hex text is built from a 16-entry digit table and parsed with Character.digit, while binary text
 * is built as fixed-width groups of 8 or 4 digits. The multi-byte helpers use different byte
 * orders: intToBytes and bytesToInt put the least significant byte first, but shortToBytes puts
 * the high byte first. The toUnsigned overloads are instance methods, unlike the rest.
 */
package com.obvinix.library.util;

/**
 * 功能：字节与Hex工具类
 */
public class ByteHexUtils {
    /**
     * Indexed by a nibble value from 0 to 15, so hex output is always uppercase.
     */
    final private static char[] hexDigits = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

    public static String toHex(final byte value) {
        return bytesToHex(new byte[]{value});
    }

    public static byte hexToByte(final String value) {
        return hexToBytes(value)[0];
    }

    public int toUnsigned(byte value) {
        // Masking after widening removes sign extension, e.g. (byte) 0xF0 is -16 but returns 240.
        return ((int) value) & 0xFF;
    }

    public int toUnsigned(short value) {
        return ((int) value) & 0xFFFF;
    }

    public long toUnsigned(int value) {
        return ((long) value) & 0xFFFFFFFFL;
    }

    public static int bytesToInt(final byte... bts) {
        int addr = 0;
        for (int i = 0; i < bts.length; i++) {
            // Byte i fills bits 8i to 8i+7, so {0x01, 0x02} gives 0x0201 = 513; the 0xff mask
            // keeps a negative byte from sign-extending over the higher bits.
            addr |= ((int)bts[i] & 0xff) << (i * 8);
        }

        return addr;
    }

    public static byte[] intToBytes(final int value) {
        byte[] arr = new byte[4];

        // 低位在前
        arr[3] = (byte) (value >> 24 & 0xff);
        arr[2] = (byte) (value >> 16 & 0xff);
        arr[1] = (byte) (value >> 8 & 0xff);
        arr[0] = (byte) (value & 0xff);

        return arr;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (byte b:bytes) {
                // b>>4 sign-extends a negative byte, so the 0x0f mask keeps the index in 0 to 15;
                // e.g. (byte) 0xAB gives 'A' then 'B'.
                sb.append(hexDigits[b>>4 & 0x0f]);
                sb.append(hexDigits[b & 0x0f]);
            }
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(final String value) {
        if (value == null || value.equals("")) {
            return null;
        }

        char[] chars = value.toCharArray();
        // Two characters make one byte, so with an odd length the last character is never read,
        // e.g. "ABC" gives {0xAB}.
        byte[] bytes = new byte[chars.length / 2];

        for (int i = 0; i < bytes.length; i++) {
            int conv = hexCharToByte(chars[i * 2]) << 4;
            conv |= hexCharToByte(chars[i * 2 + 1]);
            bytes[i] = (byte) conv;
        }

        return bytes;
    }

    private static byte hexCharToByte(char c) {
        return (byte) Character.digit(c, 16);
    }

    public static String bytesToBinary(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // toBinaryString gives fewer than 8 digits for a small positive byte and 32 digits for
            // a negative one, so the zero prefix plus the last 8 digits always yields exactly 8,
            // e.g. 0x10 gives "00010000" and -1 gives "11111111".
            String bStr = "00000000" + Integer.toBinaryString(b);
            sb.append(bStr.substring(bStr.length() - 8));
        }
        return sb.toString();
    }

    public static byte[] binaryToBytes(final String value) {
        if (value == null || value.equals("")) {
            return null;
        }
        // Eight digits make one byte, and trailing digits that don't fill a whole byte are
        // ignored.
        byte[] bytes = new byte[value.length() / 8];
        for (int i = bytes.length - 1; i >= 0; i--) {
            String bStr = value.substring(i * 8, i * 8 + 8);
            // parseInt returns 0 to 255, and the cast turns values above 127 into negative bytes,
            // e.g. "11111111" becomes -1.
            int n = Integer.parseInt(bStr, 2);
            bytes[i] = (byte) n;
        }
        return bytes;
    }

    public static String hexToBinary(final String value) {
        if (value == null || value.length() % 2 != 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            // Each hex digit becomes its own 4-digit group, so "A3" gives "10100011".
            String nStr = "0000" + Integer.toBinaryString(Integer.parseInt(value.substring(i, i + 1), 16));
            sb.append(nStr.substring(nStr.length() - 4));
        }
        return sb.toString();
    }

    public static byte[] shortToBytes(short value) {
        // High byte first, the opposite order to intToBytes: 0x0102 gives {0x01, 0x02}.
        return new byte[]{(byte) (value >> 8 & 0xFF), (byte) (value & 0xFF)};
    }

    public static String padLeft(String s, int length) {
        StringBuilder sb = new StringBuilder();
        // Pads only when s is shorter than length, e.g. ("5", 3) gives "005"; longer strings come
        // back unchanged.
        for (int i = s.length(); i < length; i++) {
            sb.append('0');
        }
        sb.append(s);
        return sb.toString();
    }

    public static void benchmarkConversion(String[] args) {
        long startTime = System.currentTimeMillis();
        for (int i = 0; i <= 1000000; i++) {
            bytesToHex(new byte[]{ 0x15, 0x2a, 0x7b });
        }
        long endTime = System.currentTimeMillis();

        // Prints the milliseconds taken by 1,000,001 conversions, followed by "=00010000".
        System.out.println((endTime - startTime) + "=" + bytesToBinary(new byte[] { 0x10 }));
    }
}
