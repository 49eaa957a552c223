/*
 * Groups everything held for one match into a single Serializable object: a MatchAgendaBean, a
 * MatchInfoBean, and lists of MatchVedioBean, MatchLiveBean, MatchAgendaSqeBean and MatchTeamBean
 * entries. The agenda_sequence list is the path down to per-team results, bans and player rows,
 * and no method derives or validates anything.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;
import java.util.List;

public class MatchBean implements Serializable {

    private MatchAgendaBean agenda_info;
    private MatchInfoBean match_info;
    /**
     * Each list setter stores the given reference unchanged, so a null list stays null and callers
     * must check before iterating.
     */
    private List<MatchVedioBean> agenda_video;
    private List<MatchLiveBean> agenda_live;
    private List<MatchAgendaSqeBean> agenda_sequence;
    private List<MatchTeamBean> match_team;
    public MatchAgendaBean getAgenda_info() {
        return agenda_info;
    }
    public void setAgenda_info(MatchAgendaBean agenda_info) {
        this.agenda_info = agenda_info;
    }

    public MatchInfoBean getMatch_info() {
        return match_info;
    }
    public void setMatch_info(MatchInfoBean match_info) {
        this.match_info = match_info;
    }
    public List<MatchVedioBean> getAgenda_video() {return agenda_video;}
    public void setAgenda_video(List<MatchVedioBean> agenda_video) {this.agenda_video = agenda_video;}
    public List<MatchLiveBean> getAgenda_live() {return agenda_live;}
    public void setAgenda_live(List<MatchLiveBean> agenda_live) {this.agenda_live = agenda_live;}
    public List<MatchAgendaSqeBean> getAgenda_sequence() {return agenda_sequence;}
    public void setAgenda_sequence(List<MatchAgendaSqeBean> agenda_sequence) {this.agenda_sequence = agenda_sequence;}
    public List<MatchTeamBean> getMatch_team() {return match_team;}
    public void setMatch_team(List<MatchTeamBean> match_team) {this.match_team = match_team;}

}
