/*
 * Holds one entry of a match agenda's sequence list as text fields plus a list of per-team
 * results. Instances sit in MatchBean's agenda_sequence list, and each seq_team element is a
 * MatchSequenceBean that carries bans and per-player rows. No parsing or checking happens here:
 * every field starts null and each setter replaces the stored value.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;
import java.util.List;

public class MatchAgendaSqeBean implements Serializable {

    /**
     * Both seq_id and agenda_id are kept as text, and nothing checks that each seq_team element's
     * seq_id equals this one.
     */
    private String seq_id;
    private String agenda_id;
    private String sequence;
    private String first_blood_time;
    private String big_dragon_time;
    private String small_dragon_time;
    private String start_ime;
    private String use_time;
    /**
     * The setter keeps the caller's list reference without copying, so changes made through either
     * reference show up in both.
     */
    private List<MatchSequenceBean> seq_team;

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getAgenda_id() {
        return agenda_id;
    }

    public void setAgenda_id(String agenda_id) {
        this.agenda_id = agenda_id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getFirst_blood_time() {
        return first_blood_time;
    }

    public void setFirst_blood_time(String first_blood_time) {
        this.first_blood_time = first_blood_time;
    }

    public String getBig_dragon_time() {
        return big_dragon_time;
    }

    public void setBig_dragon_time(String big_dragon_time) {
        this.big_dragon_time = big_dragon_time;
    }

    public String getSmall_dragon_time() {
        return small_dragon_time;
    }

    public void setSmall_dragon_time(String small_dragon_time) {
        this.small_dragon_time = small_dragon_time;
    }

    public String getStart_ime() {
        return start_ime;
    }

    public void setStart_ime(String start_ime) {
        this.start_ime = start_ime;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public List<MatchSequenceBean> getSeq_team() {
        return seq_team;
    }

    public void setSeq_team(List<MatchSequenceBean> seq_team) {
        this.seq_team = seq_team;
    }

}
