/*
 * Validates an 18-character ID number and reads its birth date. The constructor trims the input
 * and widens 15-character numbers to 18. isValid then checks the length, the digits, the weighted
 * check char and the birth date, and caches the outcome in validated. getBirthDate parses
 * characters 6 to 13 as yyyyMMdd and caches the parsed date.
 */
package com.example.android_zb.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证验证工具类.<br>
 * 15位旧号码会在构造时自动转换成18位新号码后再验证。
 *
 */
public class IdCardValidator {

    /**
     * 最小出生日期（出生日期必须晚于该日期）
     **/
    private static final Date minBirthDate = new Date(-2209017600000L);

    /**
     * 身份证号中的校验位字符表
     **/
    private static final char[] checkChars = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 计算身份证校验位用的加权因子
     **/
    private static final int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 验证结果
     **/
    private Boolean validated = null;

    /**
     * 身份证号码字符串
     **/
    private String idNumber;

    /**
     * 生日
     **/
    private Date birthDate = null;

    /**
     * 带参构造方法,校验15位身份证号码会自动转换成18位身份证号码
     **/
    public IdCardValidator(String idNumber) {
        if (null != idNumber) {
            idNumber = idNumber.trim();
            if (15 == idNumber.length()) {
                idNumber = to18Digits(idNumber);
            }
        }
        this.idNumber = idNumber;
    }

    /**
     * 生成18位身份证号码的校验位。
     *
     * @param prefixNumber 前17位必须是数字.
     * @return 最后一位校验码.
     */
    private static char computeCheckChar(CharSequence prefixNumber) {
        int sum = 0;
        // The weighted sum of the first 17 digits mod 11 picks the check char. For a 1 followed by
        // sixteen 0s the sum is 7, so the result is checkChars[7] = '5'.
        for (int i = 0; i < 17; i++) {
            sum += (prefixNumber.charAt(i) - '0') * weights[i];
        }
        return checkChars[sum % 11];
    }

    /**
     * 将15位身份证字符串转化为18位。
     *
     * @param idNumber 15位身份证字符串.
     * @return 返回18位身份证字符串.
     */
    private static String to18Digits(String idNumber) {
        StringBuilder idNumber18 = new StringBuilder(18);
        idNumber18.append(idNumber.substring(0, 6));
        // The century goes after the 6-character prefix so that the 6-digit birth date becomes
        // yyyyMMdd. The check char is then computed over the 17 chars built so far.
        idNumber18.append("19");
        idNumber18.append(idNumber.substring(6));
        idNumber18.append(computeCheckChar(idNumber18));
        return idNumber18.toString();
    }


    private String birthDateText() {
        return idNumber.substring(6, 14);
    }

    /**
     * A new instance is made on each call, so no formatter state is shared between calls.
     */
    private SimpleDateFormat createDateFormat() {
        return new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * 检查身份证是否有效。
     *
     * @return 有效返回true, 否则false
     */
    public boolean isValid() {
        if (validated == null) {
            boolean rv = null != idNumber && 18 == idNumber.length();  // 长度检查

            for (int i = 0; rv && i < 17; i++) {  // 数字检查：前17位为数字
                char c = idNumber.charAt(i);
                rv = rv && c >= '0' && c <= '9';
            }

            if (rv) {  // 验证校验位
                // This is an exact match against the table char, so a lowercase 'x' in the last
                // place fails.
                rv = computeCheckChar(idNumber) == idNumber.charAt(17);
            }

            try {
                // This runs even when rv is already false. A null or short number, or an
                // unparseable date, makes getBirthDate throw, and the catch turns that into false.
                Date birthDate = getBirthDate(); // 验证出生日期
                rv = rv && null != birthDate;
                rv = rv && birthDate.before(new Date());
                rv = rv && birthDate.after(minBirthDate);

                // 二次确认
                String t1 = birthDateText();
                String t2 = createDateFormat().format(birthDate);

                rv = rv && t1.equals(t2);

            } catch (Exception e) {
                rv = false;
            }
            validated = rv;
        }
        return validated;
    }

    /**
     * 获取身份证持有人的出生日期
     *
     * @return 生日日期
     */
    public Date getBirthDate() {
        if (null == birthDate) {
            try {
                birthDate = createDateFormat().parse(birthDateText());
            } catch (Exception e) {
                throw new RuntimeException("身份证的出生日期无效");
            }
        }
        // Returns a copy, so callers can't change the cached birthDate.
        return new Date(birthDate.getTime());
    }

}
