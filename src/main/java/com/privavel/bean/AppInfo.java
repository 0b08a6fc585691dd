/*
 * Describes one app entry as a row of the appinfo table. The afinal Table and Id annotations map
 * the class to that table and id to its key, and every instance field is public with a matching
 * getter and setter. toString joins all sixteen fields into one labelled text line.
 */
package com.privavel.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "appinfo")
public class AppInfo
{
    /**
     * Key column of the appinfo table, marked through the afinal Id annotation.
     */
    @Id
    public int id;
    public int type;
    public String name;
    public String pkgname;
    public int installmodel;
    /**
     * Kept apart from realversioncode, just as pkgname is kept apart from realpkgname; each setter
     * writes its own field, so nothing keeps a pair in step.
     */
    public int versioncode;
    public String downurl;
    public int ordernum;
    public int cateid;
    public int status;
    public String log;
    public String realpkgname;
    public int realversioncode;
    public String icon;
    /**
     * Held as a String, not a boolean, so any text the caller sets is kept as is, and it stays
     * null when unset.
     */
    public String is_show;
    public String keytr;

    public String getIs_show()
    {
        return is_show;
    }

    public void setIs_show(String is_show)
    {
        this.is_show = is_show;
    }

    public String getKeytr()
    {
        return keytr;
    }

    public void setKeytr(String keytr)
    {
        this.keytr = keytr;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPkgname()
    {
        return pkgname;
    }

    public void setPkgname(String pkgname)
    {
        this.pkgname = pkgname;
    }

    public int getInstallmodel()
    {
        return installmodel;
    }

    public void setInstallmodel(int installmodel)
    {
        this.installmodel = installmodel;
    }

    public int getVersioncode()
    {
        return versioncode;
    }

    public void setVersioncode(int versioncode)
    {
        this.versioncode = versioncode;
    }

    public String getDownurl()
    {
        return downurl;
    }

    public void setDownurl(String downurl)
    {
        this.downurl = downurl;
    }

    public int getOrdernum()
    {
        return ordernum;
    }

    public void setOrdernum(int ordernum)
    {
        this.ordernum = ordernum;
    }

    public int getCateid()
    {
        return cateid;
    }

    public void setCateid(int cateid)
    {
        this.cateid = cateid;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getLog()
    {
        return log;
    }

    public void setLog(String log)
    {
        this.log = log;
    }

    public String getRealpkgname()
    {
        return realpkgname;
    }

    /**
     * The parameter name differs from the field, and the value is stored exactly as passed, null
     * included.
     */
    public void setRealpkgname(String realpkgname2)
    {
        this.realpkgname = realpkgname2;
    }

    public int getRealversioncode()
    {
        return realversioncode;
    }

    public void setRealversioncode(int realversioncode2)
    {
        this.realversioncode = realversioncode2;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    /**
     * Output starts with a space and ends with a CRLF pair, e.g. " id:3 type:1 name:null ...
     * keytr:null" then \r\n. Unset String fields print as null and unset ints as 0, so several
     * records can be appended one per line.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(" id:").append(id).
            append(" type:").append(type).
            append(" name:").append(name).
            append(" pkgname:").append(pkgname).
            append(" installmodel:").append(installmodel).
            append(" versioncode:").append(versioncode).
            append(" downurl:").append(downurl).
            append(" ordernum:").append(ordernum).
            append(" cateid:").append(cateid).
            append(" status:").append(status).
            append(" log:").append(log).
            append(" realpkgname:").append(realpkgname).
            append(" realversioncode:").append(realversioncode).
            append(" icon:").append(icon).
            append(" is_show:").append(is_show).
            append(" keytr:").append(keytr).append("\r\n");
        return sb.toString();
    }

}
