package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * Reply of a registration: code 0 new account, 1500 the account exists.
 */
public class RegisterEntity implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
