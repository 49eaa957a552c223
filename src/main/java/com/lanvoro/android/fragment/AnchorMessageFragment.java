/*
 * Channel tab that requests entries of type 1705 through the list loading it inherits from
 * AnchorTabFragment.
 */
package com.lanvoro.android.fragment;

/** The channel's weibo messages. */
public class AnchorMessageFragment extends AnchorTabFragment {

    public static AnchorMessageFragment newInstance(String id, String type) {
        return withArgs(new AnchorMessageFragment(), id, "1705");
    }
}
