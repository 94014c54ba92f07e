/*
 * Loads URLs into ImageViews with Glide in several forms: center-cropped with a placeholder,
 * circular, dimmed, rounded, or sized to a width.
 */
package com.privalio.taidou.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 图片加载工具 (Glide)
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder shows while loading and again if loading fails.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).centerCrop())
                .into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadCustomImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 灰色遮罩 ("see more" tile)
     */
    public static void loadImageAddColorFilter(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
        // 0x99 alpha is 153/255, about 60% black over the image; the filter stays on the view for
        // later loads until cleared.
        imageView.setColorFilter(Color.parseColor("#99000000"), PorterDuff.Mode.SRC_ATOP);
    }

    public static void loadVideoThumb(Context context, String url, ImageView imageView) {
        // Like loadImage but with no placeholder or error image.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void loadVideoToImg(Context context, String url, ImageView imageView) {
        // Plain alias of loadVideoThumb.
        loadVideoThumb(context, url, imageView);
    }

    /**
     * 圆角图片, scaled to the given width
     */
    public static void loadImageRounded(Context context, String url, ImageView imageView, int width) {
        // CenterCrop runs before RoundedCorners, so the 12-pixel corners are cut on the cropped
        // image.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(12))
                        .override(width, Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    /**
     * scaled to the given width, keeping the image's proportions
     */
    public static void loadImageToWidth(Context context, String url, ImageView imageView, int width) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().override(width, Target.SIZE_ORIGINAL))
                .into(imageView);
    }
}
