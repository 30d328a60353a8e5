/*
 * Activity that shows fragments in a ViewPager with a MagicIndicator tab strip above it.
 * Subclasses add pages to fragments and titles. initEvent then builds the pager adapter from both
 * lists, a navigator whose tab count and labels come from titles, and a line indicator, and binds
 * indicator and pager together. The start page is read under KEY_PAGE in initData and selected
 * last.
 */
package com.obvinix.library.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.obvinix.library.R;
import com.obvinix.library.R2;
import com.obvinix.library.base.adapter.ViewPagerFragmentAdapter;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.widget.bar.TitleBar;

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

public abstract class BasePageActivity extends BaseActivity {

    /**
     * Key under which callers pass the zero-based index of the page to open first.
     */
    static public final String KEY_PAGE = "KEY_PAGE";

    @BindView(R2.id.titlebar)
    protected TitleBar titlebar;
    @BindView(R2.id.magic_indicator)
    protected MagicIndicator magicIndicator;
    @BindView(R2.id.viewpager)
    protected ViewPager viewpager;

    /**
     * Kept in step by index: titles.get(i) labels fragments.get(i), and both lists are handed to
     * the adapter as they are.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();

    /**
     * Starts from the KEY_PAGE value and is updated when a tab is tapped.
     */
    protected int currentPage;

    @Override
    protected Object getLayout() {
        return R.layout.activity_base_page;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setLightStatusBar();
        // getBundle is given 0 as the default, which is the first page.
        currentPage = getBundle(KEY_PAGE, 0);
    }

    @Override
    protected void initEvent() {
        setupIndicator();
    }

    protected void setupIndicator() {
        setupIndicator(true);
    }

    /**
     * adjustMode true makes CommonNavigator spread the tabs over the full width instead of
     * scrolling; the no-argument overload passes true. The adapter and navigator are built from
     * the lists' current contents, so pages must be added before this runs.
     */
    protected void setupIndicator(boolean adjustMode) {
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(viewPagerFragmentAdapter);
        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(adjustMode);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titles list yields no tabs instead of failing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryDark));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorMain));
                // Tapping a tab switches the page and records it in currentPage.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpager.setCurrentItem(index);
                        currentPage = index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The line follows the width of the title text; its sizes are converted from dp
                // with DensityUtils.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.colorMain));
                linePagerIndicator.setLineHeight(DensityUtils.dp2px(2F));
                linePagerIndicator.setRoundRadius(DensityUtils.dp2px(1F));
                linePagerIndicator.setYOffset(DensityUtils.dp2px(1F));
                linePagerIndicator.setXOffset(DensityUtils.dp2px(-8F));
                // Separate interpolators for the line's start and end edges let the two edges move
                // at different speeds while swiping, so the line stretches and shrinks between
                // tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scroll and selection events to the indicator so the line follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
        // Selected after binding, so the indicator shows the start page as well.
        viewpager.setCurrentItem(currentPage);
    }


}
