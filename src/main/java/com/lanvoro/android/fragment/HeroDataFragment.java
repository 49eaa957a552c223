package com.lanvoro.android.fragment;

/** The hero videos of a hero's channel. */
public class HeroDataFragment extends AnchorTabFragment {

    public static HeroDataFragment newInstance(String id) {
        return withArgs(new HeroDataFragment(), id, "1702");
    }
}
