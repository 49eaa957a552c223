/*
 * Feeds a fragment pager from a private list: getCount is the list size and getItem returns the
 * fragment at that index.
 */
package com.lanvoro.android.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty. getItem throws IndexOutOfBoundsException for any index outside the list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    protected FragmentAdapter() {
        super(null);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
