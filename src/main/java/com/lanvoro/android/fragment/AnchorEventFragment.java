/*
 * Channel tab that requests entries of type 1740 through the load it inherits from
 * AnchorTabFragment.
 */
package com.lanvoro.android.fragment;

/** The channel's events. */
public class AnchorEventFragment extends AnchorTabFragment {

    public static AnchorEventFragment newInstance(String id) {
        return withArgs(new AnchorEventFragment(), id, "1740");
    }
}
