/*
 * Holds the profile and session data of a logged-in user as strings: uid, password, token, mobile
 * number, nickname, avatar, birth date and place, gender, introduction, points, and follower and
 * following counts. It does not implement Serializable, so unlike several sibling entities it
 * cannot be passed to Bundle.putSerializable. Accessors pass references in and out directly, and
 * no field is trimmed or checked.
 */
package com.lanvoro.android.entity;

public class LoginEntity
{
    private String uid;
    private String pass_word;
    private String avatar;
    private String nick_name;
    private String birth_place;
    private String introduction;
    /**
     * token is separate from uid, and both are returned exactly as they were set, so the code that
     * sets them determines their format.
     */
    private String token;
    private String mobile;
    private String birth_date;
    private String gender;
    private String point;
    /**
     * fans_num and follow_num are counts held as text: for example, "12" needs Integer.parseInt
     * before it can be incremented to 13.
     */
    private String fans_num;
    private String follow_num;
    
    public String getAvatar() {
        return avatar;
    }
    public String getBirth_date() {
        return birth_date;
    }
    public String getBirth_place() {
        return birth_place;
    }
    public String getFans_num() {
        return fans_num;
    }
    public String getFollow_num() {
        return follow_num;
    }
    public String getGender() {
        return gender;
    }
    public String getIntroduction() {
        return introduction;
    }
    public String getMobile() {
        return mobile;
    }
    public String getNick_name() {
        return nick_name;
    }
    public String getPass_word() {
        return pass_word;
    }
    public String getPoint() {
        return point;
    }
    public String getToken() {
        return token;
    }
    public String getUid() {
        return uid;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }
    public void setBirth_place(String birth_place) {
        this.birth_place = birth_place;
    }
    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }
    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
    public void setPass_word(String pass_word) {
        this.pass_word = pass_word;
    }
    public void setPoint(String point) {
        this.point = point;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    
}
