package com.lanvoro.android.fragment;

import android.os.Bundle;

import com.lanvoro.android.App;
import com.lanvoro.android.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * A tab of the followed content: the names of the channels of one tag type (1802 commentators ..
 * 1806 heroes) that the user follows (GET /app/user/subscr).
 */
public class AttentionListFragment extends AnchorTabFragment {

    public static AttentionListFragment newInstance(String tagType) {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle args = new Bundle();
        args.putString("tag_type", tagType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String url() {
        Map<String, String> params = new HashMap<>();
        params.put("tag_type", getArguments().getString("tag_type"));
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        return UrlBuilder.build("https://app.example/app/user/subscr", params);
    }
}
