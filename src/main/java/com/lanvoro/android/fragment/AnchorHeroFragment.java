/*
 * Passes type 1713, as the group and team tabs do, so for a given id it requests the same rows.
 */
package com.lanvoro.android.fragment;

/** The channel's heroes (child channels). */
public class AnchorHeroFragment extends AnchorTabFragment {

    public static AnchorHeroFragment newInstance(String id) {
        return withArgs(new AnchorHeroFragment(), id, "1713");
    }
}
