/*
 * Serializable record of one user's points tasks: user and task ids, a creation date, the
 * first_scratch_card through perfect_information fields, the day_read_video through day_share
 * fields, and a point total. Every value is a String with a plain getter and setter and no
 * validation. Interpreting each task field and converting the point total to a number is left to
 * the caller.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

public class IntegralInfoEntity implements Serializable
{
    private String uid;
    private String task_id;
    /**
     * create_date is kept as the raw string, so any date parsing, and the format it assumes, is
     * the caller's concern.
     */
    private String create_date;
    private String first_scratch_card;
    private String first_add_card;
    private String bind_mobile;
    private String check_video;
    private String perfect_information;
    private String day_read_video;
    private String day_read_news;
    private String day_comment;
    private String day_release_topic;
    private String day_share;
    /**
     * The point total is held as text: "350" becomes the number 350 only after Integer.parseInt,
     * which throws NumberFormatException on empty, null or non-numeric input.
     */
    private String point;
    
    public String getBind_mobile() {
        return bind_mobile;
    }
    public String getCheck_video() {
        return check_video;
    }
    public String getCreate_date() {
        return create_date;
    }
    public String getDay_comment() {
        return day_comment;
    }
    public String getDay_read_news() {
        return day_read_news;
    }
    public String getDay_read_video() {
        return day_read_video;
    }
    public String getDay_release_topic() {
        return day_release_topic;
    }
    public String getDay_share() {
        return day_share;
    }
    public String getFirst_add_card() {
        return first_add_card;
    }
    public String getFirst_scratch_card() {
        return first_scratch_card;
    }
    public String getPerfect_information() {
        return perfect_information;
    }
    public String getPoint() {
        return point;
    }
    public String getTask_id() {
        return task_id;
    }
    public String getUid() {
        return uid;
    }
    public void setBind_mobile(String bind_mobile) {
        this.bind_mobile = bind_mobile;
    }
    public void setCheck_video(String check_video) {
        this.check_video = check_video;
    }
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
    public void setDay_comment(String day_comment) {
        this.day_comment = day_comment;
    }
    public void setDay_read_news(String day_read_news) {
        this.day_read_news = day_read_news;
    }
    public void setDay_read_video(String day_read_video) {
        this.day_read_video = day_read_video;
    }
    public void setDay_release_topic(String day_release_topic) {
        this.day_release_topic = day_release_topic;
    }
    public void setDay_share(String day_share) {
        this.day_share = day_share;
    }
    public void setFirst_add_card(String first_add_card) {
        this.first_add_card = first_add_card;
    }
    public void setFirst_scratch_card(String first_scratch_card) {
        this.first_scratch_card = first_scratch_card;
    }
    public void setPerfect_information(String perfect_information) {
        this.perfect_information = perfect_information;
    }
    public void setPoint(String point) {
        this.point = point;
    }
    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    
}
