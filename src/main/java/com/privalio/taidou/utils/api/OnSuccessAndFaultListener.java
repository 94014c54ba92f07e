/*
 * A callback pair that receives either the payload of a request or a readable failure message.
 */
package com.privalio.taidou.utils.api;

public interface OnSuccessAndFaultListener<T> {
    void onSuccess(T t);          //请求成功

    void onFault(String errorMsg);          //请求失败
}
