/*
 * Loads images into ImageViews through Glide, always with the application context and a shared
 * base RequestOptions that each variant clones before adding its own error, placeholder, format or
 * rounded-corner transform. Relative sources are turned into full URLs by prepending a
 * configurable prefix. Empty sources in most methods skip Glide and show an error image at once.
 * Rounded loads use a private BitmapTransformation that first fits or crops to the view's scale
 * type, then clips the corners.
 */
package com.obvinix.library.manage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.obvinix.library.AppContext;

import java.security.MessageDigest;

@SuppressWarnings("unused")
public class ImageLoader {

    /**
     * Prepended only to sources that toFullUrl treats as relative; the empty default leaves them
     * unchanged.
     */
    private static String urlPrefix = "";
    public static ColorDrawable errorDrawable = new ColorDrawable(0xFFF2F2F2);
    /**
     * Both drawables are read once when requestOptions is built, so reassigning these fields later
     * changes only the direct setImageDrawable calls, not what Glide shows.
     */
    public static ColorDrawable placeholderDrawable = null;

    private static DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    /**
     * Shared base for every request; RGB_565 decodes at 2 bytes per pixel without alpha, half the
     * memory of ARGB_8888.
     */
    private static RequestOptions requestOptions = new RequestOptions()
            .placeholder(placeholderDrawable)
            .error(errorDrawable)
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    public static void setUrlPrefix(String prefix) {
        urlPrefix = prefix;
    }

    /**
     * 设置占位图,错误图
     */
    public static void load(ImageView imageView, String src) {
        // A null or empty source never reaches Glide; the error drawable is set directly.
        if (TextUtils.isEmpty(src)) {
            imageView.setImageDrawable(errorDrawable);
            return;
        }

        Glide.with(AppContext.getInstance())
                .load(toFullUrl(src))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 设置错误图
     */
    public static void loadWithError(ImageView imageView, String src, @DrawableRes int errorId) {
        if (TextUtils.isEmpty(src)) {
            imageView.setImageResource(errorId);
            return;
        }

        Glide.with(AppContext.getInstance())
                .load(toFullUrl(src))
                .apply(requestOptions
                        .clone()
                        .error(errorId))
                .into(imageView);
    }

    /**
     * 设置占位图,错误图
     */
    public static void loadWithPlaceholderAndError(ImageView imageView, String src, @DrawableRes int errorId, @DrawableRes int placeholderId) {
        // There is no empty-source shortcut here: a null src becomes an empty string in toFullUrl
        // and is handed to Glide as is.
        Glide.with(AppContext.getInstance())
                .load(toFullUrl(src))
                .apply(requestOptions
                        .clone()
                        .placeholder(placeholderId)
                        .error(errorId))
                .into(imageView);
    }

    /**
     * 加载高质量图像
     */
    public static void loadHighQuality(ImageView imageView, String src) {
        Glide.with(AppContext.getInstance())
                .load(toFullUrl(src))
                .apply(requestOptions
                        .clone()
                        .format(DecodeFormat.PREFER_ARGB_8888))
                .into(imageView);
    }

    /**
     * 加载圆角图,默认占位图为ImageView本身的图像
     */
    public static void loadRounded(ImageView imageView, String src, int roundPx) {
        if (TextUtils.isEmpty(src)) {
            imageView.setImageDrawable(errorDrawable);
            return;
        }

        // The view's scale type is passed to the transform so the bitmap is sized the same way
        // before its corners are cut; ARGB_8888 keeps the cut corners transparent, and the view's
        // current drawable stays visible as the placeholder.
        ImageView.ScaleType scaleType = imageView.getScaleType();
        RequestOptions options = requestOptions.clone().format(DecodeFormat.PREFER_ARGB_8888)
                .transform(new RoundedTransform(scaleType, roundPx))
                .placeholder(imageView.getDrawable());
        Glide.with(AppContext.getInstance())
                .load(toFullUrl(src))
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图
     */
    public static void loadRoundedWithError(ImageView imageView, String src, int roundPx, @DrawableRes int errorId) {
        if (TextUtils.isEmpty(src)) {
            imageView.setImageResource(errorId);
            return;
        }

        // Same as loadRounded, with errorId replacing the shared error drawable.
        ImageView.ScaleType scaleType = imageView.getScaleType();
        RequestOptions options = requestOptions.clone().format(DecodeFormat.PREFER_ARGB_8888)
                .transform(new RoundedTransform(scaleType, roundPx))
                .error(errorId)
                .placeholder(imageView.getDrawable());
        Glide.with(AppContext.getInstance())
                .load(toFullUrl(src))
                .apply(options)
                .into(imageView);
    }

    /**
     * 完整的url地址
     */
    public static String toFullUrl(String src) {
        // Sources starting with http (which also covers https), file, android.resource or content
        // pass through; anything else gets the prefix, so with prefix "/base/", "a.png" becomes
        // "/base/a.png".
        if (src == null) {
            return "";
        }
        if (!src.startsWith("http") && !src.startsWith("file")
                && !src.startsWith("android.resource") && !src.startsWith("content")) {
            return urlPrefix + src;
        } else {
            return src;
        }
    }

    /**
     * Glide transform that resizes per the captured scale type, then clips the result to a rounded
     * rectangle.
     */
    private static class RoundedTransform extends BitmapTransformation {

        private float radius; // 圆角像素
        ImageView.ScaleType scaleType;

        public RoundedTransform(ImageView.ScaleType scaleType, int roundPx) {
            this.scaleType = scaleType;
            float scale = Resources.getSystem().getDisplayMetrics().density;
            // roundPx is in density-independent pixels from the system display metrics, so 8 at
            // density 2.0 gives a 16-pixel radius.
            radius = roundPx * scale;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // FIT_CENTER, CENTER_CROP and CENTER_INSIDE are first resized to the target size; any
            // other scale type, such as FIT_XY, rounds the bitmap as decoded.
            switch (scaleType) {
                case FIT_CENTER:
                    return roundCorners(pool, TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight));
                case CENTER_CROP:
                    return roundCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
                case CENTER_INSIDE:
                    return roundCorners(pool, TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight));
                default:
                    return roundCorners(pool, toTransform);
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }

        /**
         * Reuses a pooled bitmap of the same size when one exists, else allocates one, then paints
         * the source through a clamped shader inside a rounded rect that covers the whole bitmap,
         * leaving the corner areas unpainted.
         */
        private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            } else {
                Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                if (result == null) {
                    result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setAntiAlias(true);
                RectF rectF = new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight());
                canvas.drawRoundRect(rectF, radius, radius, paint);
                return result;
            }
        }
    }
}
