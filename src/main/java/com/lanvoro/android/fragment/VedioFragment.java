package com.lanvoro.android.fragment;

/** A tab of the video centre: the videos (entries of type 1701 or 1702) listed under a video column's tag. */
public class VedioFragment extends AnchorTabFragment {

    public static VedioFragment newInstance(String name, String type) {
        return withArgs(new VedioFragment(), name, type);
    }
}
