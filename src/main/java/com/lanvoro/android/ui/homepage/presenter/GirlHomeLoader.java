package com.lanvoro.android.ui.homepage.presenter;

import com.lanvoro.android.http.RefreshEnum;

/**
 * The home page of a girl (role 1) or a star (role 2).
 */
public interface GirlHomeLoader {
    /** The user's info, and role 1 her videos and cards, role 2 his videos. */
    void loadHomeData(int role, String uid);

    /** Follows uid when state is not "1", stops following when it is. */
    void changeFocus(String state, String uid);

    void loadPosts(int role, String uid, RefreshEnum state);
}
