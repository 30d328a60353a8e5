/*
 * Supplies a pager with one ImageView per URL and fakes an endless carousel: it reports
 * Integer.MAX_VALUE pages and maps each pager position back onto the URL array by modulo. Each
 * page loads its image through ImageLoader, with rounded corners and a placeholder when a positive
 * placeholder resource was given. A tap on a page is passed to the registered listener as the real
 * index into the URL array.
 */
package com.obvinix.library.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvinix.library.manage.ImageLoader;

import java.util.List;

public class ImagePagerAdpater extends PagerAdapter {

    private String[] imageUrls;
    private Context context;

    /**
     * -1 means no placeholder; instantiateItem uses the rounded load only for values above zero.
     */
    private int placeholderRes = -1;

    private OnPageClickListener pageClickListener;

    public ImagePagerAdpater(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public ImagePagerAdpater(Context context, String[] imageUrls, int placeholderRes) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.placeholderRes = placeholderRes;
    }

    /**
     * Copies the list into an array so that getRealCount and indexing work the same way for every
     * constructor; a null list throws here.
     */
    public ImagePagerAdpater(Context context, List<String> urlList, int placeholderRes) {
        this.context = context;
        imageUrls = new String[urlList.size()];
        for (int i = 0; i < urlList.size(); i++) {
            imageUrls[i] = urlList.get(i);
        }
        this.placeholderRes = placeholderRes;
    }

    @Override
    public int getCount() {
        // The huge count lets the user swipe almost without end; code that needs the number of
        // images must use getRealCount instead.
        return Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With no URLs, an empty View is returned and is not added to the container.
        if (imageUrls == null || imageUrls.length <= 0) return new View(context);
        // Example: with 3 URLs, pager position 7 maps to 7 % 3 = 1, the second URL.
        position = position % getRealCount();
        // Copied into a final local so that the anonymous click listener can capture it.
        final int realPosition = position;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageClickListener != null) pageClickListener.onPageClick(realPosition);
            }
        });
        if (placeholderRes > 0) {
            ImageLoader.loadRounded(imageView, imageUrls[position], placeholderRes);
        } else {
            ImageLoader.load(imageView, imageUrls[position]);
        }
        container.addView(imageView);
        return imageView;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    public interface OnPageClickListener {
        public void onPageClick(int position);
    }

}
