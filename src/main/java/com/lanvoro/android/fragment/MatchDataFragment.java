/*
 * Reuses the view and argument handling of MatchAnalysisFragment and replaces only lines(): one
 * row per team per game, with the game's sequence, the team's name, result, KDA and total gold.
 * Each team id is turned into a name by a linear search of match_team.
 */
package com.lanvoro.android.fragment;

import com.lanvoro.android.bean.MatchAgendaSqeBean;
import com.lanvoro.android.bean.MatchBean;
import com.lanvoro.android.bean.MatchSequenceBean;
import com.lanvoro.android.bean.MatchTeamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The games played: per game and team the result, KDA and gold.
 */
public class MatchDataFragment extends MatchAnalysisFragment {

    public static MatchDataFragment newInstance(MatchBean match) {
        return withMatch(new MatchDataFragment(), match);
    }

    /**
     * Rows follow the order of agenda_sequence, then the order of seq_team within each game; three
     * games of two teams give six rows.
     */
    @Override
    List<String> lines(MatchBean match) {
        List<String> lines = new ArrayList<>();
        if (match.getAgenda_sequence() != null) {
            for (MatchAgendaSqeBean game : match.getAgenda_sequence()) {
                for (MatchSequenceBean team : game.getSeq_team()) {
                    lines.add(game.getSequence() + ": " + teamName(match, team.getTeam_id()) + " " + team.getResult()
                            + "  KDA " + team.getKda() + "  " + team.getTotal_gold());
                }
            }
        }
        return lines;
    }

    /**
     * Falls back to the raw id when the match has no team list, no team with that id, or a
     * matching team without team_info; for example, an unmatched id 7 is shown as 7.
     */
    private static String teamName(MatchBean match, String teamId) {
        if (match.getMatch_team() == null) {
            return teamId;
        }
        for (MatchTeamBean team : match.getMatch_team()) {
            if (teamId != null && teamId.equals(team.getTeam_id()) && team.getTeam_info() != null) {
                return team.getTeam_info().getTeam_name();
            }
        }
        return teamId;
    }
}
