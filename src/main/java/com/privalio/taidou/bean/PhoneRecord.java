/*
 * Holds one int verification code. There is no setter, so a new instance reads 0.
 */
package com.privalio.taidou.bean;

/**
 * 短信验证码
 */
public class PhoneRecord {
    private int code;

    public int getCode() {
        return code;
    }
}
