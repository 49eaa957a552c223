/*
 * Passes the same type 1713 as the group and hero tabs, so for one id it lists the same rows.
 */
package com.lanvoro.android.fragment;

/** The channel's teams (child channels). */
public class AnchorTeamFragment extends AnchorTabFragment {

    public static AnchorTeamFragment newInstance(String id) {
        return withArgs(new AnchorTeamFragment(), id, "1713");
    }
}
