/*
 * Reusable title bar: a RelativeLayout that inflates view_header into itself and binds its left,
 * title, right and indicator views through ButterKnife. Each setter changes one part of the bar,
 * shows that part where it gets content, and returns this so calls can be chained. The right side
 * shows either text or an image: the text setters hide the image and the image setter hides the
 * text. Setters work only after construction, since the bound fields are filled during initView.
 */
package com.lanvoro.android.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvoro.android.R;
import com.lanvoro.android.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 公用头部
 */

public class HeaderView extends RelativeLayout {

    /**
     * Bound fields are package-private so HeaderView$$ViewBinder in the same package can assign
     * them in bind and clear them in unbind.
     */
    @Bind(R.id.tvLeft)
    TextView leftTextView;

    @Bind(R.id.ivLeft)
    CircleImageView leftImageView;

    @Bind(R.id.llLeft)
    LinearLayout leftButton;

    @Bind(R.id.llLeftView)
    LinearLayout leftView;

    @Bind(R.id.tvRight)
    TextView rightTextView;

    @Bind(R.id.ivRight)
    ImageView rightImageView;

    @Bind(R.id.llRight)
    LinearLayout rightButton;

    @Bind(R.id.llRightView)
    LinearLayout rightViewe;

    @Bind(R.id.tvTitle)
    TextView titleTextView;

    @Bind(R.id.llTtileView)
    LinearLayout titleView;

    @Bind(R.id.iv_point)
    ImageView pointImage;



    /**
     * Kept for inflating the layout, Glide loading and dp conversion.
     */
    private Context context;

    public HeaderView(Context context) {
        // Every constructor chains to the three-argument one, so initView runs on each path.
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs, defStyleAttr);
    }

    private void initView(AttributeSet attrs, int defStyleAttr) {
        // Inflates with this as root and attaches, so the layout's views become children of this
        // view; bind must follow, because it looks the views up among these children.
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        ButterKnife.bind(this);
    }

    public HeaderView setTitleRes(int res){
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(res);
        return this;
    }

    public HeaderView setTitleClickListener(OnClickListener listener){
        titleTextView.setOnClickListener(listener);
        return this;
    }

    public HeaderView addTitleView(View view){
        titleView.setVisibility(View.VISIBLE);
        // Appends the view, so repeated calls stack views in titleView rather than replacing
        // earlier ones.
        titleView.addView(view);
        return this;
    }

    public HeaderView setTitle(String title){
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(title);
        return this;
    }


    public HeaderView setPointVisible(boolean isVisible){
        // GONE rather than INVISIBLE, so a hidden point takes no space.
        pointImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HeaderView setTitleIcon(int res){
        // -1 removes the icon. Otherwise the drawable goes right of the title at 20dp square;
        // setCompoundDrawables uses the drawable's existing bounds, so setBounds must come first.
        if(res != -1){
            Drawable drawable = getResources().getDrawable(res);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(context, 20.0F), DensityUtils.dpToPx(context, 20.0F));
            titleTextView.setCompoundDrawables(null, null, drawable, null);
        }else{
            titleTextView.setCompoundDrawables(null, null, null, null);
        }
        return this;
    }

    public HeaderView setLeftClickListener(OnClickListener listener){
        leftButton.setOnClickListener(listener);
        return this;
    }

    public HeaderView setLeftImageUrl(String url){
        leftImageView.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(url)){
            // Glide shows ic_avater while loading and on failure, and dontAnimate skips its
            // fade-in; a null or empty url shows bg_cover instead.
            Glide.with(context).load(url).dontAnimate().placeholder(R.mipmap.ic_avater).error(R.mipmap.ic_avater).into(leftImageView);
        }else{
            leftImageView.setImageResource(R.mipmap.bg_cover);
        }
        return this;
    }

    public HeaderView setLeftVisible(boolean visible){
        // Toggles the whole left container, which holds both the left text and the left image.
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HeaderView setLeftImageRes(int res){
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(res);
        return this;
    }

    public HeaderView setLeftTextRes(int res){
        leftTextView.setVisibility(View.VISIBLE);
        leftTextView.setText(res);
        return this;
    }

    public HeaderView setRightClickListener(OnClickListener listener){
        rightButton.setOnClickListener(listener);
        return this;
    }

    public HeaderView setRightVisible(boolean visible){
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public HeaderView setRightTextRes(int res){
        rightTextView.setVisibility(View.VISIBLE);
        // Right text and right image are shown one at a time, so setting text hides the image.
        rightImageView.setVisibility(View.GONE);
        rightTextView.setText(res);
        return this;
    }

    public HeaderView setRightTextColor(int color){
        rightTextView.setVisibility(View.VISIBLE);
        // Setting the colour also shows the text and hides the image.
        rightImageView.setVisibility(View.GONE);
        rightTextView.setTextColor(color);
        return this;
    }

    public HeaderView setRightImageRes(int res){
        // Showing the image hides the right text, the reverse of the text setters.
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(res);
        return this;
    }
}
