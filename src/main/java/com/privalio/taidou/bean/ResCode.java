/*
 * Result of a change request holding a code, a message and txt, all readable through getters only.
 * The code is a String, so callers compare it as text.
 */
package com.privalio.taidou.bean;

/**
 * 修改结果：txt 为修改后的值
 */
public class ResCode {
    private String code;
    private String msg;
    private String txt;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTxt() {
        return txt;
    }
}
