/*
 * Pairs a team's id with its name-and-zone details in a MatchTeamInfoBean. team_id has a getter
 * but no setter here.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A team of a match.
 */
public class MatchTeamBean implements Serializable {

    private MatchTeamInfoBean team_info;
    private String team_id;

    public MatchTeamInfoBean getTeam_info() {
        return team_info;
    }

    public void setTeam_info(MatchTeamInfoBean team_info) {
        this.team_info = team_info;
    }

    public String getTeam_id() {
        return team_id;
    }
}
