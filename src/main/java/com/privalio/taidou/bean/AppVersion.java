/*
 * Mutable holder for three strings, vernum, verurl and verinfo, each read and written through its
 * own getter and setter with no checks; all start as null.
 */
package com.privalio.taidou.bean;

public class AppVersion {
    private String vernum;
    private String verurl;
    private String verinfo;

    public String getVernum() {
        return vernum;
    }

    public void setVernum(String vernum) {
        this.vernum = vernum;
    }

    public String getVerurl() {
        return verurl;
    }

    public void setVerurl(String verurl) {
        this.verurl = verurl;
    }

    public String getVerinfo() {
        return verinfo;
    }

    public void setVerinfo(String verinfo) {
        this.verinfo = verinfo;
    }
}
