/*
 * Toggles the signed-in user's up on one tucao, which is identified by a list and an index. It
 * edits the shared StatBean and UserFlagBean in place, updates the count view, and reports the new
 * flag through Page.flagTucao. In the flag, 101 marks "not upped" and 100 marks "upped". Taking
 * back an up that leaves the count at "0" does not report anything at first: it asks whether to
 * delete the tucao, and on cancel it rolls the model back. A signed-out tap only starts the login
 * screen for a result.
 */
package com.lanvoro.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.App;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.TucaoBean;
import com.lanvoro.android.bean.UserFlagBean;
import com.lanvoro.android.util.AnimUtil;
import com.lanvoro.android.view.AlertDialogBuilder;
import com.lanvoro.android.view.FlowLayout;

import java.util.List;

/**
 * A tap on a tucao of the weibo or video page: ups it, or takes the up back; taking back the last up
 * offers to delete the tucao. Signed out, it opens the login.
 */
class TucaoClickListener implements View.OnClickListener {

    /** The page that shows the tucaos. */
    interface Page {
        void flagTucao(List<TucaoBean> tucaos, int index, String stat);

        void deleteTucao(List<TucaoBean> tucaos, int index, FlowLayout layout);

        /** The background of a tucao's up count, upped by the user or not. */
        int upBackground(boolean upped);

        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * The page that receives flag and delete requests and supplies the count backgrounds.
     */
    private final Page activity;
    /**
     * Shows the up count; updated here only on the paths that report a flag.
     */
    private final TextView countView;
    /**
     * The user's up state for this tucao, flipped in place between 101 and 100 on each tap.
     */
    private final UserFlagBean userFlag;
    /**
     * Shared with the page; the StatBean read from it is mutated directly, so the page sees the
     * new count.
     */
    private final List<TucaoBean> tucaos;
    private final int index;
    private final Context context;
    private final FlowLayout layout;

    TucaoClickListener(Page activity, TextView countView, UserFlagBean userFlag, List<TucaoBean> tucaos,
                       int index, Context context, FlowLayout layout) {
        this.activity = activity;
        this.countView = countView;
        this.userFlag = userFlag;
        this.tucaos = tucaos;
        this.index = index;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Request code 100 lets the page recognize the login result; nothing else changes on this
        // path.
        if (!App.isLogin) {
            activity.startActivityForResult(new Intent(context, LoginActivity.class), 100);
            return;
        }
        AnimUtil.animate(v);
        // Kept final so the dialog callbacks below can adjust the same object later.
        final StatBean stat = tucaos.get(index).getStat();
        // Not upped yet: count goes up. For example, up "3" with flag 101 becomes "4", flag 100,
        // the upped background, and flagTucao with "100".
        if (userFlag.getUser_up() == 101) {
            // getUp must hold a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise; the result is stored back as a string.
            stat.setUp(Integer.parseInt(stat.getUp()) + 1 + "");
            userFlag.setUser_up(100);
            countView.setBackgroundResource(activity.upBackground(true));
            countView.setText(stat.getUp());
            activity.flagTucao(tucaos, index, "100");
        } else {
            // Already upped: count goes down. For example, "4" becomes "3", flag 101, and
            // flagTucao with "101".
            stat.setUp(Integer.parseInt(stat.getUp()) - 1 + "");
            userFlag.setUser_up(101);
            // Reaching "0" means this was the last up, so instead of reporting the flag it offers
            // deletion. The view is left unchanged until the user answers.
            if ("0".equals(stat.getUp())) {
                new AlertDialogBuilder(context).setTitle("提示").setMessage("确定要删除这条吐槽吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                activity.deleteTucao(tucaos, index, layout);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel restores the count and the upped flag. For example, "0"
                                // goes back to "1" with flag 100. The view still shows the old
                                // values, so it needs no update.
                                stat.setUp(Integer.parseInt(stat.getUp()) + 1 + "");
                                userFlag.setUser_up(100);
                                dialog.dismiss();
                            }
                        }).create().show();
            } else {
                // Only the non-zero path updates the view and reports the take-back.
                countView.setBackgroundResource(activity.upBackground(false));
                countView.setText(stat.getUp());
                activity.flagTucao(tucaos, index, "101");
            }
        }
    }
}
