/*
 * Shared response wrapper whose body is typed Object, so callers must check its runtime class
 * before using it.
 */
package com.privalio.taidou.bean;

/**
 * 接口统一返回结构：code 为 "200" 时 body 为数据
 */
public class ResponseData {
    private String code;
    private String msg;
    private Object body;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getBody() {
        return body;
    }

    @Override
    public String toString() {
        // Prints body through its own toString, so a large body gives a long string.
        return "ResponseData{code='" + code + "', msg='" + msg + "', body=" + body + "}";
    }
}
