/*
 * Holds one user's profile and account data: ids, login token and password, avatar, names, gender,
 * age and birth details, counts of fans, follows and points, and relationship flags. It is
 * Serializable with no transient fields, and every value is an unvalidated String with a plain
 * getter and setter, null until set.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 用户实体
 */
public class UserEntity implements Serializable{

    /**
     * No serialVersionUID is declared, so Java derives one from the class's structure, and adding
     * or removing a field changes it.
     */
    private String uid;
    /**
     * Because no field is transient, serializing an instance writes token and pass_word along with
     * the profile fields.
     */
    private String token;
    private String avatar;
    private String gender;
    /**
     * type and state are free text; the class defines no allowed values for either.
     */
    private String type;
    /**
     * fans_num, follow_num and point are text, so adjusting one means parsing it, changing the
     * number and writing it back, e.g. "12" becoming "13".
     */
    private String fans_num;
    private String follow_num;
    private String true_name;
    private String nick_name;
    private String like_games;
    private String point;
    private String pass_word;
    /**
     * age and birth_date are stored independently; the class never computes age from the birth
     * date, so the two can disagree.
     */
    private String age;
    private String mobile;
    private String birth_date;
    private String birth_place;
    private String introduction;
    private String state;
    private String likes_person;
    /**
     * is_fans is a string flag with no boolean conversion here; an unset value reads as null, not
     * false.
     */
    private String is_fans;

    public String getAge() {
        return age;
    }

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

    public String getIs_fans() {
        return is_fans;
    }

    public String getLike_games() {
        return like_games;
    }

    public String getLikes_person() {
        return likes_person;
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

    public String getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAge(String age) {
        this.age = age;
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

    public void setIs_fans(String is_fans) {
        this.is_fans = is_fans;
    }

    public void setLike_games(String like_games) {
        this.like_games = like_games;
    }

    public void setLikes_person(String likes_person) {
        this.likes_person = likes_person;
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

    public void setState(String state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
