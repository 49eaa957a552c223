/*
 * Holds five values: uid, access_token, token_type and context_id as Strings, and expires_in as an
 * int, each stored and returned unchanged. The class is not Serializable.
 */
package com.lanvoro.android.bean;

public class LoginEntity {

    private String uid;
    private String access_token;
    private String token_type;
    /**
     * expires_in is an int that reads 0 until set. No unit is fixed here, and nothing in this
     * class turns it into an expiry time.
     */
    private int expires_in;
    private String context_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getContext_id() {
        return context_id;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUid() {
        return uid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setContext_id(String context_id) {
        this.context_id = context_id;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
