/*
 * Resolves host names for OkHttp by asking the system resolver first and then letting a non-empty
 * entry in DLService.dnsCache override its answer. The system failure is kept and rethrown only
 * when neither source produced a list.
 */
package com.privavel.util;

import android.text.TextUtils;

import com.privavel.service.DLService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class GDNS implements Dns {
    public static final Dns SYSTEM = Dns.SYSTEM;
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> systemResultList = null;
        UnknownHostException systemError = null;
        try {
            systemResultList = SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            systemError = e;
        }
        // Any exception in the cache step is swallowed, leaving the system result or its error in
        // place; a usable cache entry replaces the whole list with what getAllByName returns for
        // that string.
        try {
            if(DLService.dnsCache != null) {
                String ip = DLService.dnsCache.get(hostname);
                if(!TextUtils.isEmpty(ip)){
                    InetAddress[] truthedInetAddressed = InetAddress.getAllByName(ip);
                    systemResultList = Arrays.asList(truthedInetAddressed);
                }
            }
        }catch (Exception e){}
        if (systemResultList == null) {
            throw systemError;
        }
        return systemResultList;
    }
}
