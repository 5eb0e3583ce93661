/*
 * Encodes bytes as Base64 text with the standard alphabet and '=' padding. encode splits the input
 * into lines of 57 bytes (76 output chars) through encodeChunked. encodeChunked hands each slice
 * to encodeBlock and adds the separator after every line, the last one included. Both lookup
 * tables are built in static blocks when the class loads.
 */
package com.example.android_zb.utils;

public class Base64Util {

    /**
     * 编码时使用的行分隔符.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * 编码时的基本Base64字符表.<br/>
     * 索引值：字符
     */
    private static char[] base64Chars = new char[64];

    static {
        for (char c = 'A', index = 0; index < 26; c++, index++) {
            base64Chars[index] = c;
        }
        for (char c = 'a', index = 26; index < 52; c++, index++) {
            base64Chars[index] = c;
        }
        for (char c = '0', index = 52; index < 62; c++, index++) {
            base64Chars[index] = c;
        }
        base64Chars[62] = '+';
        base64Chars[63] = '/';
    }

    /**
     * 解码时使用的Base64字符表.<br/>
     * 索引值：字符值。如：索引65值为0（代表字符'A'）<br/>
     * 其中非base64字符使用-1标示，如所有空白字符、'='、其他非可见字符，均使用-1标示。
     */
    private static byte[] decodeTable = new byte[128];

    static {
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        // Static initializers run in text order, so this block must stay after the one that fills
        // base64Chars. Each alphabet char is below 128 and maps back to its index.
        for (int i = 0; i < base64Chars.length; i++) {
            decodeTable[base64Chars[i]] = (byte) i;
        }
    }

    /**
     * 将一个字节数组编码为Base64编码的字符串.
     *
     * @param source1 原字节数组.
     * @return 编码后的字符串 (默认包含换行符).
     */
    public static String encode(byte[] source1) {
        return encodeChunked(source1, 0, source1.length, 76, lineSeparator);
    }

    /**
     * 将一个字节数组转换为Base64编码的字符串.
     *
     * @param source1  原字节数组.
     * @param offset   : 字节数组偏移值.
     * @param len:     原字节数组长度.
     * @param maxLineLen: 行最大长度，乘以3/4后必须大于0.
     * @param seperator 每行末尾追加的分隔符.
     * @return 编码后的字符串
     */
    public static String encodeChunked(byte[] source1, int offset, int len, int maxLineLen, String seperator) {
        // Bytes per line is three quarters of the line length: 76 gives 57 bytes, which encode to
        // exactly 76 chars. Any maxLineLen below 2 gives 0 and is rejected.
        int bytes = maxLineLen * 3 / 4;

        if (bytes <= 0) {
            throw new IllegalArgumentException();
        }

        // -- 编码后的字符串长度为：(原字节数组长度 + 2) / 3 * 4，再加上所有分隔符的长度。
        int lines = (len + bytes - 1) / bytes;
        StringBuilder stringBuilder =
                new StringBuilder((len + 2) / 3 * 4 + (lines * seperator.length()));

        int index =0;
        while (index < len) {
            // The last slice may be shorter: 100 bytes are split into 57 and 43.
            final int c = Math.min(len - index, bytes);
            stringBuilder.append(encodeBlock(source1, offset + index, c));
            stringBuilder.append(seperator);
            index += c;
        }

        return stringBuilder.toString();
    }

    /**
     * 将字节转化为Base64字符，每3个字节对应4个可见字符.
     *
     * @param source1 被转码的字节数组.
     * @param off     偏移值.
     * @param len     待转码的长度.
     * @return 转码后的字符数组.
     */
    public static char[] encodeBlock(byte[] source1, int off, int len) {
        char[] r = new char[(len + 2) / 3 * 4];
        // This is the count of chars that carry data, and positions at or past it get '='. For 43
        // bytes the array holds 60 chars and outputLen is 58, so the last two are '='.
        int outputLen = (len * 4 + 2) / 3;
        int ip = off;
        final int iEnd = off + len;
        int op = 0;
        while (ip < iEnd) {
            // The & 0xff undoes sign extension, so bytes above 127 become 128..255. Missing
            // trailing bytes are read as 0.
            int i0 = source1[ip++] & 0xff;
            int i1 = (ip < iEnd ? source1[ip++] : 0) & 0xff;
            int i2 = (ip < iEnd ? source1[ip++] : 0) & 0xff;
            // The 24 bits of three bytes are split into four 6-bit indexes into base64Chars.
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3f;
            r[op++] = base64Chars[o0];
            r[op++] = base64Chars[o1];
            r[op] = op < outputLen ? base64Chars[o2] : '=';
            op++;
            r[op] = op < outputLen ? base64Chars[o3] : '=';
            op++;

        }
        return r;
    }

}
