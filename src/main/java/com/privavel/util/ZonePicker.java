/*
 * Builds the time zone list for a picker from the platform's zone ids and finds the entry for a
 * given zone. Only ids under the listed region prefixes are kept. Each entry is a map whose
 * offset, taken at the current instant, drives both the GMT label and the matching in
 * findZonePosition.
 */
package com.privavel.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时区列表：每项 id / name / gmt / offset
 */
public class ZonePicker {

    /**
     * Ids such as UTC start with none of these and are left out.
     */
    public static final String[] REGIONS = {"Africa/", "America/", "Asia/", "Atlantic/", "Australia/", "Europe/", "Indian/", "Pacific/"};

    public static List<HashMap<String, Object>> getZoneList(Context context, boolean sortedByName) {
        List<HashMap<String, Object>> zones = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String id : TimeZone.getAvailableIDs()) {
            for (String region : REGIONS) {
                if (id.startsWith(region)) {
                    // Offset at the current moment, so daylight saving in force now is included.
                    int offset = TimeZone.getTimeZone(id).getOffset(now);
                    int minutes = Math.abs(offset) / 60000;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    map.put("name", id.substring(id.lastIndexOf('/') + 1).replace('_', ' '));
                    // An offset of -16200000 ms is 270 minutes, shown as GMT-04:30.
                    map.put("gmt", String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", minutes / 60, minutes % 60));
                    map.put("offset", offset);
                    zones.add(map);
                    // Stops at the first matching prefix so each id is added once.
                    break;
                }
            }
        }
        // Names compare as Strings and offsets as Integers; both keys hold Comparable values.
        final String key = sortedByName ? "name" : "offset";
        Collections.sort(zones, new Comparator<HashMap<String, Object>>() {
            @Override
            public int compare(HashMap<String, Object> a, HashMap<String, Object> b) {
                return ((Comparable) a.get(key)).compareTo(b.get(key));
            }
        });
        return zones;
    }

    //先按 id 找，找不到时取第一个偏移相同的时区
    public static int findZonePosition(List<HashMap<String, Object>> zones, TimeZone timeZone) {
        int offset = timeZone.getOffset(System.currentTimeMillis());
        int samePos = -1;
        for (int i = 0; i < zones.size(); i++) {
            if (timeZone.getID().equals(zones.get(i).get("id"))) {
                return i;
            }
            // The int offset is boxed to Integer, so equals matches the stored value.
            if (samePos < 0 && zones.get(i).get("offset").equals(offset)) {
                samePos = i;
            }
        }
        // With no id or offset match the first entry, 0, is chosen.
        return samePos < 0 ? 0 : samePos;
    }
}
