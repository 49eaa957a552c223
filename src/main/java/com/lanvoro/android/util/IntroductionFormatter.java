package com.lanvoro.android.util;

/**
 * The introduction shown on one header line: line breaks and runs of spaces become one space.
 */
public class IntroductionFormatter {

    public static String format(String introduction) {
        return introduction.trim().replaceAll("\\s+", " ");
    }
}
