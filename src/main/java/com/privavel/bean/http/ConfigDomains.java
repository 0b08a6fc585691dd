/*
 * Wraps the list of domain/IP pairs that Config holds as domains. The list stays null until set.
 */
package com.privavel.bean.http;

import java.io.Serializable;
import java.util.List;

public class ConfigDomains implements Serializable {
    public static final long serialVersionUID = 4749847493368402544L;

    /**
     * ips：是热门域名和链接IP的对照关系
     */
    public List<ConfigIps> ips;

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<ConfigIps> getIps() {
        return ips;
    }

    public void setIps(List<ConfigIps> ips) {
        this.ips = ips;
    }

    @Override
    public String toString() {
        return "{" +
                "ips=" + ips +
                '}';
    }
}
