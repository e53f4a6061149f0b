/*
 * Small static string helpers for capitalizing, tokenizing and blank checks.
 */
package com.dorvovex.tv.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils {

    public static String capitalize(String input) {
        StringBuilder builder = new StringBuilder();
        // Upper-cases the first character using the default locale; an empty or null input throws.
        builder.append(input.substring(0, 1).toUpperCase());
        builder.append(input.substring(1));
        return builder.toString();
    }

    public static List<String> splitToList(String subject, String delimiter) {
        // Each character of delimiter is a separator and empty tokens are dropped, so "a,,b" split
        // on "," gives [a, b].
        StringTokenizer tokens = new StringTokenizer(subject, delimiter);
        List<String> records = new ArrayList<String>();
        while (tokens.hasMoreElements()) {
            records.add(tokens.nextElement().toString());
        }

        return records;
    }

    public static boolean isNullOrBlank(String input) {
        // trim strips every character up to a space, so whitespace-only input counts as blank.
        return input == null || input.trim().isEmpty();
    }
}
