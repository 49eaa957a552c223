package com.lanvoro.android.entity;

/**
 * 接口返回实体: status "1" is success, msg is the server's text, data the payload.
 */

public class ResultEntity<T> {

    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
