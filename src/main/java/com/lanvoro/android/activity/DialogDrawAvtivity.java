/*
 * Shows a full-screen draw result with the winner's avatar and name from the user extra and the
 * prize from the price extra; the close button's listener object is given this activity.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lanvoro.android.R;
import com.lanvoro.android.bean.UserBean;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.StringUtils;

import org.apache.commons.httpclient.URIException;

public class DialogDrawAvtivity extends Activity {
    private CircularImageView avatarView;
    private TextView nameView;
    private TextView prizeView;
    private ImageView badgeView;
    private ImageView closeButton;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag and the hidden status bar are applied before setContentView, and
        // the window is then stretched to fill its parent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.systemUiVisibility = View.STATUS_BAR_HIDDEN;
        getWindow().setAttributes(lp);

        setContentView(R.layout.dialog_activity_draw);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        window.setAttributes(params);

        // The launching intent must carry extras. user is read as a Serializable UserBean and
        // price as a string, and either may be absent.
        UserBean user = (UserBean) getIntent().getExtras().getSerializable("user");
        String price = getIntent().getExtras().getString("price");

        avatarView = (CircularImageView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.banner_name);
        prizeView = (TextView) findViewById(R.id.prize);
        closeButton = (ImageView) findViewById(R.id.close_button);
        badgeView = (ImageView) findViewById(R.id.badge);

        closeButton.setOnClickListener(new DrawCloseListener(this));

        // The prize line is filled only when price is non-empty, e.g. 50 shows 奖品:50; otherwise
        // the layout's own text stays.
        if (!StringUtils.isEmpty(price)) {
            prizeView.setText("奖品:" + price);
        }

        // Name and avatar are set only when a user was passed; a URIException from the loader is
        // printed and leaves the avatar view as laid out.
        if (null != user) {
            nameView.setText(user.getName());
            try {
                ImageLoader.display(this, user.getAvatar(), avatarView, false);
            } catch (URIException e) {
                e.printStackTrace();
            }
        }
    }
}
