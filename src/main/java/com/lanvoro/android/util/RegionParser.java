/*
 * Pull-parses the province XML from a stream: parseProvinces collects every province name, and
 * parseCities collects the city names under provinces with a given name. Each method reads the
 * stream to its end and does not close it, so every call needs its own freshly opened stream.
 */
package com.lanvoro.android.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the bundled province list (res/raw/province_data.xml):
 * {@code <root><province name="..."><city name="..."/>...</province>...</root>}.
 */
public class RegionParser {

    /**
     * One map per province, its name under "name".
     */
    public static List<HashMap<String, String>> parseProvinces(InputStream in)
            throws XmlPullParserException, IOException {
        List<HashMap<String, String>> provinces = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        // Only start tags named province matter here and all other tags are skipped; a province
        // without a name attribute yields a null value under "name".
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG && "province".equals(parser.getName())) {
                HashMap<String, String> province = new HashMap<>();
                province.put("name", parser.getAttributeValue(null, "name"));
                provinces.add(province);
            }
        }
        return provinces;
    }

    /**
     * The city names of each province called provinceName (normally one list).
     */
    public static List<List<String>> parseCities(InputStream in, String provinceName)
            throws XmlPullParserException, IOException {
        List<List<String>> result = new ArrayList<>();
        List<String> cities = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG && "province".equals(parser.getName())) {
                // Clearing on every province tag keeps the cities of a non-matching province out
                // of the previous match. Example: A(x, y), B(z), C(w) with provinceName "B" gives
                // [[z]], and a name that matches nothing gives an empty list. provinceName must
                // not be null, because equals is called on it.
                cities = null;
                if (provinceName.equals(parser.getAttributeValue(null, "name"))) {
                    cities = new ArrayList<>();
                    result.add(cities);
                }
            } else if (type == XmlPullParser.START_TAG && "city".equals(parser.getName()) && cities != null) {
                cities.add(parser.getAttributeValue(null, "name"));
            }
        }
        return result;
    }
}
