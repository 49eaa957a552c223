/*
 * Channel tab that requests entries of type 1704 through the list loading it inherits from
 * AnchorTabFragment.
 */
package com.lanvoro.android.fragment;

/** The channel's articles. */
public class AnchorSummaryFragment extends AnchorTabFragment {

    public static AnchorSummaryFragment newInstance(String id, String type) {
        return withArgs(new AnchorSummaryFragment(), id, "1704");
    }
}
