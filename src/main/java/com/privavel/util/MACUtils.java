/*
 * Derives a device MAC string from several sources in a fixed fallback order, and builds a
 * diagnostic summary of network interfaces. getMacAddress tries the eth0 sysfs file, the eth0
 * interface, a wmac file on shared storage, the wlan0 sysfs file and the wlan0 interface, in that
 * order, and moves on only while the value is still empty. It then normalizes the result to
 * lowercase hex without separators. getInterfaceMac is the interface lookup that both interface
 * steps share. getNetworkDebugInfo reads the same sources independently and joins them into one
 * text, and every I/O failure is caught and treated as no value.
 */
package com.privavel.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class MACUtils {

    //获取本地mac地址
    public static String getMacAddress() {
        // Starts empty, so any failure below leaves the isEmpty checks true and the next source is
        // tried.
        String macSerial = "";
        try {
            FileInputStream fis = new FileInputStream("/sys/class/net/eth0/address");
            // 17 bytes fit a colon-separated MAC (six hex pairs plus five colons). A shorter file
            // leaves zero bytes in the buffer, and trim strips them together with the trailing
            // newline, because it removes every char up to U+0020.
            byte[] buffer = new byte[17];
            fis.read(buffer, 0, 17);
            macSerial = new String(buffer);
            macSerial = macSerial.trim();
            fis.close();
        } catch (Exception e) {
        }

        // getInterfaceMac returns uppercase colon-separated text, which the normalization at the
        // end strips and lowercases.
        if (TextUtils.isEmpty(macSerial))
            macSerial = getInterfaceMac("eth0");

        if (TextUtils.isEmpty(macSerial)) {
            macSerial = "";
            FileInputStream fis = null;
            try {
                fis = new FileInputStream("/sdcard/Android/data/wmac");
                byte[] buffer = new byte[17];
                fis.read(buffer, 0, 17);
                macSerial = new String(buffer);
                macSerial = macSerial.trim();
            } catch (Exception ex) {
                // the wlan0 file is only tried when the wmac file was read
                fis = null;
            }
            // An opened but empty wmac file is deleted here. Later calls then fail to open it and
            // skip the wlan0 sysfs read, relying on getInterfaceMac("wlan0") instead.
            if (null != fis) {
                try {
                    fis.close();
                    if (TextUtils.isEmpty(macSerial)) {
                        try {
                            File file = new File("/sdcard/Android/data/wmac");
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        } catch (Exception ex) {
                        }
                        fis = new FileInputStream("/sys/class/net/wlan0/address");
                        byte[] buffer = new byte[17];
                        fis.read(buffer, 0, 17);
                        macSerial = new String(buffer);
                        macSerial = macSerial.trim();
                        fis.close();
                    }
                } catch (Exception ex) {
                }
            }
        }
        // This is the last source; if it also yields nothing, the method returns an empty string
        // rather than null.
        if (TextUtils.isEmpty(macSerial)) {
            macSerial = getInterfaceMac("wlan0");
        }

        // Separators are removed and the text is lowercased, so a 17-character value like
        // xx:xx:xx:xx:xx:xx, or its dashed form, becomes 12 lowercase hex digits.
        if(macSerial.contains(":")) {
            macSerial = macSerial.replace(":", "");
            macSerial = macSerial.trim();
        }
        if(macSerial.contains("-")) {
            macSerial = macSerial.replace("-", "");
            macSerial = macSerial.trim();
        }

        macSerial = macSerial.toLowerCase();
        macSerial = macSerial.trim();
        return macSerial;
    }

    /**
     * These are public static names for a cache file and its directory. cache_Path is the external
     * public storage root plus a trailing slash, evaluated once when the class loads.
     */
    public static String cache_Name = "DevicMac";
    public static String cache_Path = Environment.getExternalStoragePublicDirectory("") + "/";

    /**
     * Builds a free-form diagnostic string. It starts with the interface count, then gives each
     * remaining interface's name and "+ ", plus its hardware address in lowercase colon form when
     * one exists. It ends with labelled raw readings of the eth0, wlan0 and wmac files.
     */
    @SuppressLint("NewApi")
    public static String getNetworkDebugInfo(){
        String info = "";
        byte[] hadr = null;

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // The count covers every enumerated interface, including those skipped below, and is
            // appended with no separator before the first name.
            info += interfaces != null? interfaces.size(): -1;
            for (NetworkInterface intf : interfaces) {
                String name = intf.getName();
                if(TextUtils.isEmpty(name)){
                    continue;
                }
                Logger.getInstance().logInfo("nif:" + name);
                // An interface matching any of these prefixes adds nothing to the string beyond
                // its share of the initial count.
                if("ifb0".equals(name) || name.startsWith("ifb") //Intermediate Functional Block devices
                        || name.startsWith("tun") //Internal VPN
                        || name.startsWith("sit") //IPv6-in-IPv4 tunnel
                        || name.startsWith("ip") //IPSec tunnel
                        || name.startsWith("ap") || name.startsWith("lo") || name.startsWith("p2p") || name.startsWith("dummy")
                        || name.startsWith("rmnet") || name.startsWith("ppp")
                        || name.startsWith("gre") || name.startsWith("r_rmnet_data")
                        || name.startsWith("bond")
                        || name.startsWith("epdg")
                        || name.startsWith("wifi-aware")
                        || name.startsWith("imq") //Intermediate Queueing Devices
                        || name.startsWith("erspan") //Encapsulated Remote Switched Port Analyzer IP
                        ){
                    continue;
                }
                // Names containing none of the listed substrings, such as eth0 or wlan0, are
                // appended unchanged.
                info+= name.contains("rmnet_usb")? name.replace("rmnet_usb", "u")
                        : name.contains("rmnet_r_ims")? name.replace("rmnet_r_ims", "ri")
                        : name.contains("rmnet_ims")? name.replace("rmnet_ims", "i")
                        : name.contains("rmnet_emc")? name.replace("rmnet_emc", "e")
                        : name.contains("rmnet_tun")? name.replace("rmnet_tun", "t")
                        : name.replace("rmnet", "");
                info+="+ ";

                // An interface without a hardware address keeps its name and "+ " but gets no
                // address text.
                hadr = intf.getHardwareAddress();
                if(null == hadr){
                   continue;
                }
                //ip
                List<InterfaceAddress> list = intf.getInterfaceAddresses();
                if(null!= list && list.size()>0) {
                    for (int i=0; i<list.size(); i++){
                    }
                }

                // Each byte formats as two lowercase hex digits and a colon, and the trailing
                // colon is then dropped, so six bytes give 17 characters.
                StringBuilder buf = new StringBuilder();
                for (byte b : hadr) {
                    buf.append(String.format("%02x:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                info += " "+buf.toString()+" ";
            }
        } catch (Exception ex) {}

        for (int i = 0; i < 64; i++) {
            try {
                NetworkInterface netInterface = NetworkInterface.getByIndex(i);
                hadr = netInterface.getHardwareAddress();
                if (hadr != null) {
                       //ip
                    List<InterfaceAddress> list = netInterface.getInterfaceAddresses();
                    if(null!= list && list.size()>0){
                        for(int j=0; j<list.size(); j++){
                        }
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte b : hadr) {
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                }
            } catch (Exception ex) { }
        }
        // Each of the three file reads below appends a labelled value, or an "empty" marker when
        // the trimmed content is empty. It appends nothing when the file cannot be opened or read,
        // so a missing label means an exception.
        try{
            FileInputStream fis = new FileInputStream("/sys/class/net/eth0/address");
            byte[] buffer = new byte[17];
            fis.read(buffer, 0, 17);
            String macSerial = new String(buffer);
            macSerial = macSerial.trim();
            fis.close();
            if(TextUtils.isEmpty(macSerial)){
                info += " seth empty";
            } else {
                info += " seth:"+macSerial+" ";
            }
        } catch (Exception e) {
        }

        try{
            FileInputStream fis = new FileInputStream("/sys/class/net/wlan0/address");
            byte[] buffer = new byte[17];
            fis.read(buffer, 0, 17);
            String macSerial = new String(buffer);
            macSerial = macSerial.trim();
            fis.close();
            if(TextUtils.isEmpty(macSerial)){
                info += " swlan empty";
            } else {
                info += " swlan:"+macSerial+" ";
            }
        } catch (Exception e) {
        }

        try{
            FileInputStream fis = new FileInputStream("/sdcard/Android/data/wmac");
            byte[] buffer = new byte[17];
            fis.read(buffer, 0, 17);
            String macSerial = new String(buffer);
            macSerial = macSerial.trim();
            fis.close();
            if(TextUtils.isEmpty(macSerial)){
                info += " wmac empty";
            } else {
                info += " wmac:"+macSerial+" ";
            }
        } catch (Exception e) {
        }

        return info;
    }


    /**
     * Returns the hardware address of the first interface whose name matches case-insensitively,
     * as uppercase hex pairs joined by colons. It returns an empty string when no interface
     * matches or enumeration throws. It also returns empty as soon as the matching interface has
     * no hardware address, without checking later interfaces.
     */
    @SuppressLint("NewApi")
    public static String getInterfaceMac(String interfaceName) {
        List<NetworkInterface> interfaces =
                null;
        try {
            interfaces = java.util.Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }

                byte[] hadr = intf.getHardwareAddress();
                if (null == hadr) {
                    return "";
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : hadr) {
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

}
