package com.lanvoro.android.fragment;

/** The heroes of a team's channel (child channels). */
public class TeamHeroFragment extends AnchorTabFragment {

    public static TeamHeroFragment newInstance(String id) {
        return withArgs(new TeamHeroFragment(), id, "1713");
    }
}
