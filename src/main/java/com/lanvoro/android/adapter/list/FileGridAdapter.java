package com.lanvoro.android.adapter.list;

import android.content.Context;

import com.lanvoro.android.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an entry's files in a grid, by their addresses.
 */
public class FileGridAdapter extends ImageAdapter {

    public FileGridAdapter(Context context, List<FileBean> files) {
        super(context, urls(files));
    }

    public static ArrayList<String> urls(List<FileBean> files) {
        ArrayList<String> urls = new ArrayList<>();
        for (FileBean file : files) {
            urls.add(file.getUrl());
        }
        return urls;
    }
}
