/*
 * A Serializable holder of a team's name and zone, both plain strings, nested in MatchTeamBean as
 * team_info.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A team's name and zone.
 */
public class MatchTeamInfoBean implements Serializable {

    private String team_name;
    private String zone;

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
