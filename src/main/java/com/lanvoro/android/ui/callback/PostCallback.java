package com.lanvoro.android.ui.callback;

/**
 * Posting and group events. Group ids and names travel as strings, while choice kinds use an int
 * type.
 */
public interface PostCallback {

    void onGroupChoose(int type, String group_id, String group_name);

    void onGroupName(String group_name);

    void onPost(String title, String content, String video_url, String image_url, String voice_url, String group_name);

    void onJoinGroup(String group_id);

    void onUploadFile(String group_id, String apply_id, String group_name, String file_type, String file_path);

    void onApply(String apply_id);

    void onGroupType(String group_id, String group_name, int type);

    void onGroupClick(String group_id, String group_name);
}
