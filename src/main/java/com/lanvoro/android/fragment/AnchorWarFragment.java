/*
 * Channel tab that requests entries of type 1735 through the load it inherits from
 * AnchorTabFragment.
 */
package com.lanvoro.android.fragment;

/** The channel's matches. */
public class AnchorWarFragment extends AnchorTabFragment {

    public static AnchorWarFragment newInstance(String id) {
        return withArgs(new AnchorWarFragment(), id, "1735");
    }
}
