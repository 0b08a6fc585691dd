/*
 * Gives a static helper for a per-device hardware identifier.
 */
package com.privavel.util;

import java.io.BufferedReader;
import java.io.FileReader;

public class DeviceFun {

    //读取 /proc/cpuinfo 中的 Serial，读不到时返回全 0
    public static String getCpuSerial() {
        String cpuSerial = "0000000000000000";
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Takes the text after the first colon, trimmed, so "Serial : abc123" gives
                // "abc123"; only the first Serial line counts.
                if (line.startsWith("Serial") && line.indexOf(':') > 0) {
                    cpuSerial = line.substring(line.indexOf(':') + 1).trim();
                    break;
                }
            }
            reader.close();
        } catch (Exception e) {
        }
        return cpuSerial;
    }
}
