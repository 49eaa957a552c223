/*
 * Models a profile reply as a status code, a message and a nested DataEntity holding the profile.
 * Callers read getCode first and use getData only on success; nothing here checks this or
 * guarantees that data is non-null. Being Serializable, the reply and its profile can be passed
 * between screens.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A user's profile reply: code 0 success, data the profile.
 */
public class PersonBean implements Serializable {

    private int code;
    /**
     * The server's message text, stored as it arrives.
     */
    private String msg;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * All profile fields are strings, age and gender included, so any numeric or coded use needs
     * parsing by the caller.
     */
    public static class DataEntity implements Serializable {

        private String uid;
        private String name;
        private String gender;
        private String age;
        private String mobile;
        private String desc;
        /**
         * An image address; nothing here loads it.
         */
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
