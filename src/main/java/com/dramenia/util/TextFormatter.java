package com.dramenia.util;

public class TextFormatter {

    /** The text trimmed, "" for null. */
    public static String format(String text) {
        return text == null ? "" : text.trim();
    }
}
