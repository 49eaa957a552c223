/*
 * Loads images into ImageViews through Glide. The methods differ by source (URL, File or resource
 * id), by placeholder, and by shape: center-cropped, cropped to a square, or cropped to a circle.
 * Several overloads only forward to load(context, url, view, placeholder). The encode variants
 * percent-encode the URL with URIUtil.encodeQuery when encode is true and
 * StringUtils.needsEncoding says so. The same drawable serves as the placeholder and as the error
 * image, so a failed load looks like one still in progress.
 */
package com.lanvoro.android.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvoro.android.R;
import com.lanvoro.android.tool.transformation.CropCircleTransformation;
import com.lanvoro.android.tool.transformation.CropSquareTransformation;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;

import java.io.File;

public class ImageLoader {

    public static void loadImage(Context context, File url, ImageView view) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_square_image)
                .error(R.drawable.default_square_image)
                .centerCrop()
                .into(view);
    }

    /**
     * DiskCacheStrategy.RESULT caches the transformed image on disk, so a repeat load of the same
     * URL and size skips decoding. The File variants without it use Glide's default.
     */
    public static void loadImageUrl(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_square_image)
                .error(R.drawable.default_square_image)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }


    /**
     * The circle crop is a bitmap transformation, so it replaces centerCrop, which is why
     * centerCrop is not called here.
     */
    public static void loadAvatar(Context context, File url, ImageView view) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_avater)
                .error(R.drawable.ic_avater)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }


    public static void loadTransformedImageUrl(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_square_image)
                .error(R.drawable.default_square_image)
                .bitmapTransform(new Transformation[]{new CropSquareTransformation(context)})
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }

    public static void loadAvatarUrl(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_avater)
                .error(R.drawable.ic_avater)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(view);
    }

    public static void load(Context context, File file, ImageView view, int placeholder) {
        Glide.with(context)
                .load(file)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(view);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        load(context, url, view, placeholder);
    }

    /**
     * Loads a drawable resource by id through Glide, so it gets the same center crop and
     * placeholder handling as the URL loads.
     */
    public static void loadResource(Context context, int resId, ImageView view, int placeholder) {
        Glide.with(context)
                .load(resId)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(view);
    }

    public static void loadAvatar(Context context, String url, ImageView view, int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(context)})
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }

    /**
     * The header background behind an avatar.
     */
    public static void loadBackground(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(view);
    }

    /**
     * Same as load(context, url, view, placeholder), with the placeholder moved to the second
     * argument.
     */
    public static void load(Context context, int placeholder, String url, ImageView view) {
        load(context, url, view, placeholder);
    }

    /**
     * encode: the url may hold characters to encode, e.g. a name.
     */
    public static void display(Context context, String url, ImageView view, boolean encode) throws URIException {
        Glide.with(context)
                .load(encoded(url, encode))
                .centerCrop()
                .into(view);
    }

    /**
     * override fixes the decoded size in pixels before centerCrop, so the view gets a bitmap of
     * width x height no matter how large the source is.
     */
    public static void load(Context context, String url, ImageView view, boolean encode, int width, int height)
            throws URIException {
        Glide.with(context)
                .load(encoded(url, encode))
                .override(width, height)
                .centerCrop()
                .into(view);
    }

    /**
     * As display, an address that cannot be encoded loads nothing.
     */
    public static void loadImage(Context context, String url, ImageView view, boolean encode) {
        try {
            display(context, url, view, encode);
        } catch (URIException e) {
            e.printStackTrace();
        }
    }

    private static String encoded(String url, boolean encode) throws URIException {
        // The URL passes through unchanged when encode is false or needsEncoding returns false, so
        // an already encoded address is not encoded twice.
        return encode && StringUtils.needsEncoding(url) ? URIUtil.encodeQuery(url) : url;
    }
}
