/*
 * Builds the fixed content lists for the guide pager and the "mine" menu, as a new list on each
 * call.
 */
package com.lanvoro.android.util;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.MineEntity;

import java.util.ArrayList;
import java.util.List;

public class AppData {

    public static ArrayList<Integer> guideImages() {
        ArrayList<Integer> guideImages = new ArrayList<>();
        guideImages.add(R.drawable.guide_img_1);
        guideImages.add(R.drawable.guide_img_2);
        guideImages.add(R.drawable.guide_img_3);
        guideImages.add(R.drawable.guide_img_4);
        return guideImages;
    }

    /**
     * Reads the labels through App.getInstance(), so it must not run before App.onCreate has set
     * the instance. The five items keep the order shown.
     */
    public static List<MineEntity> mineMenuItems() {
        List<MineEntity> menuItems = new ArrayList<>();
        menuItems.add(new MineEntity(R.drawable.ic_mine_publish, App.getInstance().getString(R.string.mine_circle)));
        menuItems.add(new MineEntity(R.drawable.ic_mine_fans, App.getInstance().getString(R.string.mine_fans)));
        menuItems.add(new MineEntity(R.drawable.ic_mine_focus, App.getInstance().getString(R.string.mine_focus)));
        menuItems.add(new MineEntity(R.drawable.ic_mine_message, App.getInstance().getString(R.string.mine_message)));
        menuItems.add(new MineEntity(R.drawable.ic_mine_like, App.getInstance().getString(R.string.mine_likes)));
        return menuItems;
    }


}
