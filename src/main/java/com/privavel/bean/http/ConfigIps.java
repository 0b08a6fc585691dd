/*
 * Pairs one server host name with the IP address it maps to, as an element of ConfigDomains.ips.
 * Neither value is checked for format.
 */
package com.privavel.bean.http;

import java.io.Serializable;

public class ConfigIps implements Serializable {
    public static final long serialVersionUID = 3011877708302498570L;

    /**
     * domain:服务器域名主机名
     */
    public String domain;
    /**
     * IP:域名对应的IP
     */
    public String ip;

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        // Quotes both values in single quotes, so a null prints as 'null'.
        return "{" +
                "domain='" + domain + '\'' +
                ", ip='" + ip + '\'' +
                '}';
    }
}
