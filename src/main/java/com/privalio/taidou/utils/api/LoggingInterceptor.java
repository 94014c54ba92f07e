/*
 * Logs each request's URL, connection and headers, then the response URL, body, elapsed time and
 * headers, and returns the response unchanged; with debugMode false it only forwards the request.
 */
package com.privalio.taidou.utils.api;

import com.privalio.taidou.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okhttp 拦截器
 */

public class LoggingInterceptor implements Interceptor {

    private boolean debugMode = true; //set your debugMode  --  设置你的debug模式

    @Override   //重写拦截器
    public Response intercept(Chain chain) throws IOException {

        if (debugMode) {
            Request req = chain.request();

            long startTime = System.nanoTime();
            LogUtils.e(String.format("发送请求 %s on %s%n%s",
                    req.url(), chain.connection(), req.headers()));    //传入请求地址，连接和头文件

            Response response = chain.proceed(chain.request());   //执行请求
            // Dividing the nanosecond difference by 1e6 gives milliseconds, so 15,300,000 ns logs
            // as 15.3ms.
            long endTime = System.nanoTime();

            // peekBody copies at most 1,048,576 bytes without consuming the real body, so later
            // converters can still read it.
            ResponseBody body = response.peekBody(1024 * 1024);
            LogUtils.d(String.format("接收响应: [%s]\n %n返回json:【%100s】 \n请求执行时间%.1fms\n%n%s",
                    response.request().url(),
                    body.string(), (endTime - startTime) / 1e6, response.headers()));

            return response;
        } else {   //未开启debug模式时直接执行请求
            return chain.proceed(chain.request());
        }

    }
}
