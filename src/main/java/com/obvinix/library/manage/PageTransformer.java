/*
 * Supplies ViewPager page transformers, each turning a page's position (0 centred, -1 one page to
 * the left, 1 one page to the right) into scale, pivot, rotation, translation and alpha on that
 * page's View. ViewPager calls transformPage for each attached page as scrolling changes. Every
 * transformer splits the range into left of -1, the span [-1,1] and right of 1, and most hide
 * pages outside [-1,1] with alpha 0. Some route setters through the private ViewProperties
 * wrappers and some call View directly, with the same effect.
 */
package com.obvinix.library.manage;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Suppresses lint's API-level check for the View property setters used throughout.
 */
@SuppressLint("NewApi")
public class PageTransformer {

    /**
     * Static pass-throughs to View setters, with no added logic.
     */
    private static class ViewProperties {

        static void setTranslationX(View view, float value) {
            view.setTranslationX(value);
        }

        static void setAlpha(View view, float value) {
            view.setAlpha(value);
        }

        static void setPivotX(View view, float value) {
            view.setPivotX(value);
        }

        static void setPivotY(View view, float value) {
            view.setPivotY(value);
        }

        static void setScaleX(View view, float value) {
            view.setScaleX(value);
        }

        static void setScaleY(View view, float value) {
            view.setScaleY(value);
        }

        static void setRotation(View view, float value) {
            view.setRotation(value);
        }

        static void setRotationY(View view, float value) {
            view.setRotationY(value);
        }
    }

    // 缩小放大
    public static class ScaleInTransformer implements ViewPager.PageTransformer {

        private static final float DEFAULT_SCALE = 0.85f;
        /**
         * Scale given to pages a whole position off centre; the centred page is at 1, and pages in
         * between interpolate linearly.
         */
        private float scale = DEFAULT_SCALE;
        private static final float MIN_SCALE = 0.5f;

        public ScaleInTransformer() {

        }

        public ScaleInTransformer(float scale) {
            this.scale = scale;
        }

        @Override
        public void transformPage(@NonNull View view, float position) {

            int pageWidth = view.getWidth();
            view.setPivotY(view.getHeight() / 2);
            view.setPivotX(pageWidth / 2);

            if (position < -1) { // [-Infinity,-1)
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX(pageWidth);
            } else if (position <= 1) { // [-1,1]
                if (position < 0) {  // [-1,0]
                    // Example with scale 0.85 at position -0.5: sf = 0.85 + 0.15 * 0.5 = 0.925,
                    // and the pivot sits at 0.75 of the width, moving from the centre to the right
                    // edge as the page leaves to the left.
                    float sf = scale + (1 - scale) * (1 + position);
                    view.setScaleX(sf);
                    view.setScaleY(sf);
                    view.setPivotX(pageWidth * (0.5f + 0.5f * -position));
                } else { // (0,1]
                    float sf = scale + (1 - scale) * (1 - position);
                    view.setScaleX(sf);
                    view.setScaleY(sf);
                    // At position 0.5 the pivot is at 0.25 of the width, and it reaches the left
                    // edge at position 1, so side pages shrink toward the edge that faces the
                    // centre page.
                    view.setPivotX(pageWidth * (0.5f * (1 - position)));
                }
            } else { // (1,+Infinity]
                // Pages beyond one position keep the scale and pivot the range ends on, so they
                // match the page at position 1 (or at -1 in the first branch).
                view.setPivotX(0);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    // 旋转缩小
    public static class RotaPageTransformer implements ViewPager.PageTransformer {

        private static final float MAX_ROTATION = 45.0f;
        private static final float ALPHA_OFFSET = 0.25f;
        private static final float MIN_SCALE = 0.5f;

        @Override
        public void transformPage(View view, float position) {

            // Pages beyond the range are hidden with alpha 0.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                ViewProperties.setAlpha(view, 0);
                ViewProperties.setRotation(view, 0);
            } else if (position <= 1) { // [-1,1]
                // Here scaleFactor drives only alpha, not scale: at position 0.5 it is 0.5, giving
                // alpha 0.25 + 0.5 * 0.75 = 0.625, which is also the floor for any |position| of
                // 0.5 or more inside [-1,1].
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                if (position < 0) {  // [-1,0]
                    ViewProperties.setPivotX(view, view.getMeasuredWidth());
                    ViewProperties.setPivotY(view, view.getMeasuredHeight() / 2);
                    // Both branches rotate by -position * 45 degrees about a vertical axis,
                    // pivoting on the edge nearest the centre page: position -0.5 gives 22.5
                    // degrees around the right edge, and 0.5 gives -22.5 around the left edge.
                    ViewProperties.setRotationY(view, -position * MAX_ROTATION);
                } else { // (0,1]
                    ViewProperties.setPivotX(view, 0);
                    ViewProperties.setPivotY(view, view.getMeasuredHeight() / 2);
                    ViewProperties.setRotationY(view, -position * MAX_ROTATION);
                }

                // Fade the page a bit
                view.setAlpha(ALPHA_OFFSET + scaleFactor * (1 - ALPHA_OFFSET));
            } else {  // [1,infinity)
                // This page is way off-screen to the right.
                ViewProperties.setAlpha(view, 0);
                ViewProperties.setRotation(view, 0);
            }
        }
    }

    // 深度缩放
    public static class DepthPageTransformer implements ViewPager.PageTransformer {

        /**
         * Smallest scale, reached at position 1.
         */
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {

            int pageWidth = view.getWidth();
            if (position < -1f) { //[-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 0f) { //[-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                // Pages at or left of centre are reset to identity, so a page that was shrinking
                // on the right shows normally once it becomes the current page or the left page.
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) { //(0,1]
                // Fade the page out.
                view.setAlpha(1 - position);
                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);
                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // Example at position 0.5 with width 1000: alpha is 0.5, translationX is -500 so
                // the page stays in place while the next one slides over it, and the scale is 0.75
                // + 0.25 * 0.5 = 0.875.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else { // [1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    // 扇形开合
    public static class BSTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Side pages shrink to nothing at |position| 1, from a pivot on the top edge on the
            // side facing the centre page.
            if (position < -1) {
                ViewProperties.setAlpha(view, 0f);
            } else if (position <= 1) {
                // Modify the default slide transition to shrink the page as well
                if (position < 0) {
                    ViewProperties.setPivotX(view, view.getMeasuredWidth());
                    ViewProperties.setPivotY(view, 0f);
                    // Example at position -0.5: the scale is 0.5 around the top-right corner; at
                    // exactly -1 or 1 the scale is 0.
                    ViewProperties.setScaleX(view, 1 - Math.abs(position));
                    ViewProperties.setScaleY(view, 1 - Math.abs(position));
                } else {
                    ViewProperties.setPivotX(view, 0f);
                    ViewProperties.setPivotY(view, 0f);
                    ViewProperties.setScaleX(view, 1 - Math.abs(position));
                    ViewProperties.setScaleY(view, 1 - Math.abs(position));
                }
                // Alpha runs from 1 at the centre to 0.25 at |position| 1; at 0.5 it is 0.625.
                ViewProperties.setAlpha(view, 0.25f + (1 - Math.abs(position)) * 0.75f);
            } else {
                ViewProperties.setAlpha(view, 0f);
            }
        }
    }

    // 二维视差
    public static class ShiChaTransformer implements ViewPager.PageTransformer {

        /**
         * Fraction of the page's offset by which the first child is moved against the slide.
         */
        private float childRatio = 0.5f;
        /**
         * Pixel cap on the page's own nudge; divided by twice the width, it becomes a fraction of
         * the width.
         */
        private float offset = 10f;

        @Override
        public void transformPage(View view, float position) {

            int w = view.getWidth();
            int h = view.getHeight();

            // Only ViewGroup pages are changed, and it is their first child that moves, so such a
            // page is expected to have at least one child.
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                View child = viewGroup.getChildAt(0);

                // With width 1000, offset / w / 2 is 0.005, so percent caps at 0.005 for all but
                // the smallest positions and the page itself moves at most 5 px.
                float percent = Math.min(offset / w / 2, Math.abs(position));

                // Outside [-1,1] nothing is set, so the last in-range translations stay on the
                // view.
                if (position < -1) {    // [-Infinity,-1)
                    // This page is way off-screen to the left.

                } else if (position <= 1) { // [-1,1]

                    if (position < 0) {      // [-1,0]
                        ViewProperties.setTranslationX(view, -w * percent);

                        // Example at position -0.5 with width 1000: the page moves -5 px and the
                        // child moves 1000 * 0.505 * 0.5 = 252.5 px, against the page's slide, so
                        // the content lags behind its frame.
                        ViewProperties.setTranslationX(child, -w * (position - percent) * childRatio);
                    } else {                             //(0,1]
                        ViewProperties.setTranslationX(view, w * percent);
                        // At position 0.5 the page moves +5 px and the child -252.5 px, mirroring
                        // the left case.
                        ViewProperties.setTranslationX(child, -w * (position + percent) * childRatio);
                    }
                } else {
                    // This page is way off-screen to the right.

                }
            }
        }
    }

    // 缩小放大
    public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.7f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();
            if (position < -1) { //页面处于向左滑走的过程中
                view.setAlpha(0);
            } else if (position <= 1) {  //页面处于中间和向中间移动的过程中
                // The scale bottoms out at 0.85 once |position| reaches 0.15; for example, 0.1
                // gives 0.9.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;// 高度的缩小部分 平分一下
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;// 宽度的缩小部分 平分一下
                if (position < 0) {  //页面在中间向左移动的过程中
                    // Shifts the shrunk page back toward the centre by its horizontal margin less
                    // half its vertical margin: at width 1080, height 1920 and scale 0.85 the
                    // margins are 81 and 144, giving 81 - 72 = 9 px.
                    float translationX = horzMargin - vertMargin / 2;
                    view.setTranslationX(translationX);
                } else { //页面在中间向右移动的过程中
                    float translationX = -horzMargin + vertMargin / 2;
                    view.setTranslationX(translationX);
                }
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // Maps the scale range 0.85 to 1 linearly onto alpha 0.7 to 1; scale 0.9 gives 0.7
                // + (0.05 / 0.15) * 0.3 = 0.8.
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                                (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            } else { //页面在向右滑动即将离开屏幕的时候。
                // 其实这里可以理解为页面在left过程没有考虑到到position>1的情况所以作出统一的处理
                view.setAlpha(0);
            }
        }
    }
}
