/*
 * Channel tab for type 1713. AnchorHeroFragment and AnchorTeamFragment pass the same type, so all
 * three request the same rows for one id.
 */
package com.lanvoro.android.fragment;

/** The channel's groups (child channels). */
public class AnchorGroupFragment extends AnchorTabFragment {

    public static AnchorGroupFragment newInstance(String id) {
        return withArgs(new AnchorGroupFragment(), id, "1713");
    }
}
