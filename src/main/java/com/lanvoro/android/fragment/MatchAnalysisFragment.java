/*
 * Builds a static text list from a MatchBean passed in the arguments, with no network call.
 * newInstance stores the match as a Serializable, and onCreateView reads it back and hands the
 * result of lines() to an ArrayAdapter. Here lines() gives one row per team that has team_info, as
 * name and zone, then the match history if there is one. MatchDataFragment reuses the same view
 * and overrides only lines() to show game data instead.
 */
package com.lanvoro.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.MatchBean;
import com.lanvoro.android.bean.MatchTeamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Before the match: the two teams with their zones and the history of their meetings.
 */
public class MatchAnalysisFragment extends Fragment {

    public static MatchAnalysisFragment newInstance(MatchBean match) {
        return withMatch(new MatchAnalysisFragment(), match);
    }

    /**
     * Shared with MatchDataFragment, so both store the match under the key that onCreateView reads
     * back.
     */
    static <T extends MatchAnalysisFragment> T withMatch(T fragment, MatchBean match) {
        Bundle args = new Bundle();
        args.putSerializable("match", match);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the root view of this layout to be the ListView itself.
        ListView view = (ListView) inflater.inflate(R.layout.old_fragment_anchor_tab, container, false);
        view.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.old_item_text, R.id.tv_title,
                lines((MatchBean) getArguments().getSerializable("match"))));
        return view;
    }

    /**
     * Teams without team_info are skipped rather than shown as empty rows.
     */
    List<String> lines(MatchBean match) {
        List<String> lines = new ArrayList<>();
        if (match.getMatch_team() != null) {
            for (MatchTeamBean team : match.getMatch_team()) {
                if (team.getTeam_info() != null) {
                    lines.add(team.getTeam_info().getTeam_name() + " (" + team.getTeam_info().getZone() + ")");
                }
            }
        }
        // Example: two teams with info and a history give three rows; with no teams and no history
        // the list is empty.
        if (match.getAgenda_info() != null && match.getAgenda_info().getMatch_history() != null) {
            lines.add(match.getAgenda_info().getMatch_history());
        }
        return lines;
    }
}
