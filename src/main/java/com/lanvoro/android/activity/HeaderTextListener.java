package com.lanvoro.android.activity;

/** The video centre's header title, beside the back icon, goes back as the icon does. */
class HeaderTextListener extends HeaderIconListener {

    HeaderTextListener(VedioCenterActivity activity) {
        super(activity);
    }
}
