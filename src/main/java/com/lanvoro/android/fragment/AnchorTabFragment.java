/*
 * Shows a plain list of text rows for one channel and one entry type, loaded from the tag endpoint
 * each time the view is created. A factory stores the channel id and the type in the fragment's
 * arguments. onCreateView inflates the list, binds an ArrayAdapter to the shared titles list and
 * starts a GET through HttpClient with this fragment as the callback. onSuccess parses the reply
 * with Gson and refills titles in place. Subclasses change only the type or, by overriding url(),
 * the endpoint.
 */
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
 * A tab of the channel page: the titles (or names) of the channel's entries of one type (GET /app/tag with
 * the type as "with"). The tabs differ only in that type.
 */
public class AnchorTabFragment extends Fragment implements HttpCallback {

    private ListView listView;
    /**
     * Backing list of the adapter. It is refilled in place so the adapter, which was given this
     * same list, only needs a change notice.
     */
    private final List<String> titles = new ArrayList<>();

    /**
     * Package-private and generic, so each subclass's newInstance gets back its own type.
     * Arguments survive the system recreating the fragment, which a constructor field would not.
     */
    static <T extends AnchorTabFragment> T withArgs(T fragment, String id, String with) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("with", with);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_fragment_anchor_tab, container, false);
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.old_item_text, R.id.tv_title, titles));
        // The request starts on every view creation, so coming back to a tab whose view was
        // destroyed reloads its rows.
        HttpClient.get(getActivity(), url(), 0, this);
        return view;
    }

    /** Where the rows come from: the channel's entries of one type. */
    protected String url() {
        Map<String, String> params = new HashMap<>();
        // Requires arguments set by withArgs, or by newInstance in AttentionListFragment, which
        // overrides this method; without them getArguments() is null.
        params.put("name", getArguments().getString("id"));
        params.put("with", getArguments().getString("with"));
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        return UrlBuilder.build("https://app.example/app/tag", params);
    }

    @Override
    public void onSuccess(String response, int type) {
        ResultInfo<List<TabulateBean<Map<String, String>>>> info = new Gson().fromJson(response,
                new TypeToken<ResultInfo<List<TabulateBean<Map<String, String>>>>>() {
                }.getType());
        // Only a reply with code 0 and non-null data replaces the rows; any other reply leaves the
        // previous titles on screen.
        if (info.getCode() == 0 && info.getData() != null && listView != null) {
            titles.clear();
            for (TabulateBean<Map<String, String>> row : info.getData()) {
                Map<String, String> ext = row.getExt();
                // Row text falls back from title to name to the entry id. For example, ext {name:
                // X} with no title gives X, and an empty ext gives getExt_id(). A null ext would
                // throw here.
                titles.add(ext.get("title") != null ? ext.get("title") : ext.get("name") != null ? ext.get("name") : row.getExt_id());
            }
            ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }
}
