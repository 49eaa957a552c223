/*
 * Holds one agenda entry as eleven String fields, each stored and returned unchanged through plain
 * getter and setter pairs. Nothing converts or checks the values, so ids, counts, status and times
 * stay text until a caller parses them. The class is Serializable without a declared
 * serialVersionUID, so any change to its members changes the computed one.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchAgendaBean implements Serializable {

    private String team_id;
    private String live_url;
    private String agenda_name;
    private String match_id;
    private String total_sequence;
    private String match_history;
    /**
     * team_idR and match_numR sit beside team_id and match_num, but each of the four is set on its
     * own, and nothing keeps a pair in step.
     */
    private String team_idR;
    private String match_num;
    /**
     * start_time is stored as text with no format enforced. Comparing two values as Strings orders
     * them by time only if both share the same fixed-width layout.
     */
    private String start_time;
    private String agenda_stat;
    private String match_numR;



    public String getAgenda_name() {
        return agenda_name;
    }

    public String getAgenda_stat() {
        return agenda_stat;
    }

    public String getLive_url() {
        return live_url;
    }

    public String getMatch_history() {
        return match_history;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getMatch_num() {
        return match_num;
    }

    public String getMatch_numR() {
        return match_numR;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_idR() {
        return team_idR;
    }

    public String getTotal_sequence() {
        return total_sequence;
    }

    public void setAgenda_name(String agenda_name) {
        this.agenda_name = agenda_name;
    }

    public void setAgenda_stat(String agenda_stat) {
        this.agenda_stat = agenda_stat;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public void setMatch_history(String match_history) {
        this.match_history = match_history;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMatch_num(String match_num) {
        this.match_num = match_num;
    }

    public void setMatch_numR(String match_numR) {
        this.match_numR = match_numR;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeam_idR(String team_idR) {
        this.team_idR = team_idR;
    }

    public void setTotal_sequence(String total_sequence) {
        this.total_sequence = total_sequence;
    }
}
