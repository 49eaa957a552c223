/*
 * Appends a map of parameters to a URL as a UTF-8 form-encoded query; buildUrl is a second name
 * for build.
 */
package com.lanvoro.android.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * base + "?" + the parameters as an encoded query.
 */
public class UrlBuilder {

    public static String build(String base, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return base;
        }
        StringBuilder url = new StringBuilder(base);
        // A base that already has a query is extended with "&": "a?x=1" with {k: "v w"} gives
        // "a?x=1&k=v+w", because URLEncoder turns spaces into '+'.
        url.append(base.contains("?") ? "&" : "?");
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) {
                url.append("&");
            }
            first = false;
            url.append(encode(entry.getKey())).append("=").append(encode(entry.getValue()));
        }
        return url.toString();
    }

    public static String buildUrl(String base, Map<String, String> params) {
        return build(base, params);
    }

    private static String encode(String value) {
        try {
            // A null key or value becomes empty text, giving e.g. "k=".
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
