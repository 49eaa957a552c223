package com.lanvoro.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.TabulateBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tab of the followed content: the names of the channels of one tag type (1802 commentators ..
 * 1806 heroes) that the user follows (GET /app/user/subscr).
 */
public class AttentionListFragment extends Fragment implements HttpCallback {

    private ListView listView;
    private final List<String> names = new ArrayList<>();

    public static AttentionListFragment newInstance(String tagType) {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle args = new Bundle();
        args.putString("tag_type", tagType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_fragment_anchor_tab, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.old_item_text, R.id.tv_title, names));
        Map<String, String> params = new HashMap<>();
        params.put("tag_type", getArguments().getString("tag_type"));
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        HttpClient.get(getActivity(), UrlBuilder.build("https://app.example/app/user/subscr", params), 0, this);
        return view;
    }

    @Override
    public void onSuccess(String response, int type) {
        ResultInfo<List<TabulateBean<Map<String, String>>>> info = new Gson().fromJson(response,
                new TypeToken<ResultInfo<List<TabulateBean<Map<String, String>>>>>() {
                }.getType());
        if (info.getCode() == 0 && info.getData() != null && listView != null) {
            names.clear();
            for (TabulateBean<Map<String, String>> row : info.getData()) {
                names.add(row.getExt().get("name"));
            }
            ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }
}
