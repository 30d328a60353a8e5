/*
 * Wires a ViewPager of fragments to a MagicIndicator tab strip and fills a tag flow layout for a
 * station. The two setup methods build the same pager adapter and title views. They differ only in
 * adjust mode and in the indicator line's interpolators. In both, the tab count comes from titles,
 * a tapped title switches the pager page, and ViewPagerHelper.bind lets pager scrolling drive the
 * indicator. bindFacilityTags turns a station's facility strings plus one mode label into coloured
 * tags.
 */
package com.dalvatra.electricity.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.obvinix.library.base.adapter.ViewPagerFragmentAdapter;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.DrawableUtils;
import com.obvinix.library.widget.flow.FlowLayout;
import com.obvinix.library.widget.flow.TagAdapter;
import com.obvinix.library.widget.flow.TagFlowLayout;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.StationModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.adapter.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabIndicatorHelper {

    /**
     * Builds a scrollable strip: with adjust mode off, titles keep their own width and the strip
     * scrolls when they overflow its width.
     */
    public static void setupScrollableIndicator(final FragmentActivity activity,
                                                final MagicIndicator indicator,
                                                final ViewPager viewPager,
                                                final List<String> titles,
                                                List<Fragment> pages) {
        // Tabs are counted from titles and pages from the fragment list, so both lists need the
        // same length for every tab to reach a page.
        ViewPagerFragmentAdapter vpAdapter = new ViewPagerFragmentAdapter(activity.getSupportFragmentManager(),
                pages, titles);
        viewPager.setAdapter(vpAdapter);
        indicator.setBackgroundColor(Color.WHITE);

        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titles list gives zero tabs, and getTitleView is then never asked for an
                // index.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                titleView.setNormalColor(activity.getResources().getColor(R.color.text64));
                titleView.setSelectedColor(activity.getResources().getColor(R.color.colorMain));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title view, so a tap jumps the pager to that tab's
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local indicator shadows the MagicIndicator parameter of the same name
                // inside this method.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // WRAP_CONTENT sizes the line to the selected title's text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(activity.getResources().getColor(R.color.colorMain));
                // A 2dp line with a 1dp radius has fully rounded ends; the 1dp Y offset lifts it
                // slightly off the bottom edge.
                indicator.setLineHeight(DensityUtils.dp2px(2f));
                indicator.setRoundRadius(DensityUtils.dp2px(1f));
                indicator.setYOffset(DensityUtils.dp2px(1f));
                // An accelerating start edge and a decelerating end edge move at different rates
                // during a swipe, so the line stretches and then shrinks as it travels between
                // tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the line and
        // the title colours follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Builds a fixed strip: adjust mode on spreads the titles evenly across the full width with no
     * scrolling, and the line moves with the default interpolators.
     */
    public static void setupFixedIndicator(final FragmentActivity activity,
                                           final MagicIndicator indicator,
                                           final ViewPager viewPager,
                                           final List<String> titles,
                                           List<Fragment> pages) {
        ViewPagerFragmentAdapter vpAdapter = new ViewPagerFragmentAdapter(activity.getSupportFragmentManager(),
                pages, titles);
        viewPager.setAdapter(vpAdapter);
        indicator.setBackgroundColor(Color.WHITE);

        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                titleView.setNormalColor(activity.getResources().getColor(R.color.text64));
                titleView.setSelectedColor(activity.getResources().getColor(R.color.colorMain));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(activity.getResources().getColor(R.color.colorMain));
                indicator.setLineHeight(DensityUtils.dp2px(2f));
                indicator.setRoundRadius(DensityUtils.dp2px(1f));
                indicator.setYOffset(DensityUtils.dp2px(1f));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }


    /**
     * One tag's label and its opaque ARGB colour, used for both the text and the border.
     */
    private static class TagItem {
        String text;
        int color;
    }

    /**
     * Adds one tag per facility string, then one mode tag. For example, facilities ["a", "b"] give
     * three tags: a and b in the facility colour, then the mode label in the mode colour.
     */
    public static void bindFacilityTags(TagFlowLayout layout, StationModel station) {
        final Context context = layout.getContext();
        List<TagItem> tagItems = new ArrayList<>();
        for (String tag : station.getFacilitiesInfos()) {
            TagItem item = new TagItem();
            item.text = tag;
            item.color = 0xFF00C34B;
            tagItems.add(item);
        }
        // The mode tag is always appended, even with no facilities; modeType 1 selects py_yrzs and
        // any other value selects py_wrzs.
        TagItem item = new TagItem();
        item.text = context.getResources()
                .getString(station.getModeType() == 1 ? R.string.py_yrzs : R.string.py_wrzs);
        item.color = 0xFFFF7919;
        tagItems.add(item);

        layout.setAdapter(new TagAdapter<TagItem>(tagItems) {
            @Override
            public View getView(FlowLayout parent, int position, TagItem tagModel) {
                // Each tag inflates a fresh item_text_tag view; parent is passed for layout params
                // but not attached, so the flow layout places the view itself.
                View view = LayoutInflater.from(context).inflate(R.layout.item_text_tag, parent, false);
                TextView tvTag = view.findViewById(R.id.tvTag);
                tvTag.setText(tagModel.text);
                tvTag.setTextColor(tagModel.color);
                // The background is a stroked rounded rectangle in the tag's own colour with a 2dp
                // size argument, so border and text match.
                tvTag.setBackgroundDrawable(DrawableUtils.createDefaultStrokeRoundRect(tagModel.color,
                        DensityUtils.dp2px(2f)));
                return view;
            }
        });
    }
}
