/*
 * Builds a title bar with a left slot, a right slot and a centre title, configured from XML
 * attributes. The constructor first reads every attribute into fields, then inflates the layout
 * and looks up its child views. Only then does it apply the fields through the public setters,
 * because those setters write straight to the child views. Each side slot shows either an image or
 * a text, not both at once, and can be wired to finish the hosting Activity when tapped.
 */
package com.lanvoro.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvoro.android.R;

public class HeaderView extends RelativeLayout {
    private LinearLayout leftLayout;

    private ImageView leftImageView;
    private TextView leftTextView;

    private LinearLayout rightLayout;

    private ImageView rightImageView;
    private TextView rightTextView;
    private TextView titleView;

    private int leftImageRes;
    private int rightImageRes;
    private String leftText;
    private String rightText;
    private String title;
    private int leftTextColor;
    private int rightTextColor;
    private int titleColor;
    private boolean leftVisible;
    private boolean rightVisible;
    private boolean titleEnabled;
    private boolean finishOnClick;

    public HeaderView(Context context) {
        // Both shorter constructors end in the three-argument one with defStyle -1, which
        // readAttributes passes on as the default style attribute.
        this(context, null);
    }

    public HeaderView(final Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeaderView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);

        // With attachToRoot true, inflate returns this header itself, so the lookups below search
        // the freshly inflated children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        leftLayout = (LinearLayout) contentView.findViewById(R.id.ll_left);
        leftImageView = (ImageView) contentView.findViewById(R.id.iv_left);
        leftTextView = (TextView) contentView.findViewById(R.id.tv_left);

        rightLayout = (LinearLayout) contentView.findViewById(R.id.ll_right);
        rightImageView = (ImageView) contentView.findViewById(R.id.iv_right);
        rightTextView = (TextView) contentView.findViewById(R.id.tv_right);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);

        setTitle(title);
        setTitleColor(titleColor);

        // Each side stays GONE unless its visible attribute is true. For a hidden side, the image,
        // text and click setup below are skipped.
        setLeftVisiable(leftVisible);
        if (leftVisible) {
            if (leftImageRes != -1) {
                setLeftImage(leftImageRes);
            }
            // Text is applied after the image, and setLeftText hides the image view. So when both
            // left_image and left_text are set, only the text appears.
            if (!TextUtils.isEmpty(leftText)) {
                setLeftText(leftText);
                setLeftTextColor(leftTextColor);
            }
            // The context must be an Activity, or the cast fails on click. The same
            // click_to_finish flag controls both sides.
            if (finishOnClick) {
                setLeftClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) context).finish();
                    }
                });
            }
        }

        setRightVisiable(rightVisible);
        if (rightVisible) {
            if (rightImageRes != -1) {
                setRightImage(rightImageRes);
            }
            if (!TextUtils.isEmpty(rightText)) {
                setRightText(rightText);
                setRightTextColor(rightTextColor);
            }
            if (finishOnClick) {
                setRightClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) context).finish();
                    }
                });
            }
        }
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.HeaderView, defStyle, 0);
        leftVisible = a.getBoolean(R.styleable.HeaderView_left_visiable, false);
        // -1 marks an absent image and is checked in the constructor. Missing colours also default
        // to -1, which as an ARGB int is opaque white.
        leftImageRes = a.getResourceId(R.styleable.HeaderView_left_image, -1);
        leftText = a.getString(R.styleable.HeaderView_left_text);
        leftTextColor = a.getColor(R.styleable.HeaderView_left_text_color, -1);
        finishOnClick = a.getBoolean(R.styleable.HeaderView_click_to_finish, false);

        rightVisible = a.getBoolean(R.styleable.HeaderView_right_visiable, false);
        rightImageRes = a.getResourceId(R.styleable.HeaderView_right_image, -1);
        rightText = a.getString(R.styleable.HeaderView_right_text);
        rightTextColor = a.getColor(R.styleable.HeaderView_right_text_color, -1);

        titleEnabled = a.getBoolean(R.styleable.HeaderView_title_visiable, false);
        title = a.getString(R.styleable.HeaderView_title_text);
        titleColor = a.getColor(R.styleable.HeaderView_title_text_color, -1);
        a.recycle();
    }

    /**
     * The listener goes on the whole left container, so the full slot is tappable. Returns this so
     * calls can be chained.
     */
    public HeaderView setLeftClickListener(OnClickListener listener) {
        this.leftLayout.setOnClickListener(listener);
        return this;
    }

    public HeaderView setRightClickListener(OnClickListener listener) {
        this.rightLayout.setOnClickListener(listener);
        return this;
    }

    /**
     * A slot's image and text views are mutually exclusive: this method and the text setters each
     * show one view and hide the other.
     */
    public void setLeftImage(int drawableId) {
        leftImageView.setVisibility(View.VISIBLE);
        leftTextView.setVisibility(View.GONE);
        leftImageView.setImageResource(drawableId);
    }

    public void setLeftText(String text) {
        leftImageView.setVisibility(View.GONE);
        leftTextView.setVisibility(View.VISIBLE);
        leftTextView.setText(text);
    }

    /**
     * Setting a colour also switches the slot to text mode, hiding any image shown before.
     */
    public void setLeftTextColor(int color) {
        leftImageView.setVisibility(View.GONE);
        leftTextView.setVisibility(View.VISIBLE);
        leftTextView.setTextColor(color);
    }

    /**
     * Shows or hides the whole left slot without changing whether its image or its text is the
     * active view.
     */
    public void setLeftVisiable(boolean visible) {
        leftLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImage(int drawableId) {
        rightImageView.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.GONE);
        rightImageView.setImageResource(drawableId);
    }

    public void setRightText(String text) {
        rightImageView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(text);
    }

    public void setRightTextColor(int color)
    {
        rightImageView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setTextColor(color);
    }
    public void setRightVisiable(boolean visible) {
        rightLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleColor(int color) {
        this.titleView.setTextColor(color);
    }

}
