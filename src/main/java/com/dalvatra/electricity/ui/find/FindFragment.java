/*
 * Builds a two-page screen with a top bar sized by the status bar and a view pager whose pages
 * hold an activity list and a dynamic list, switched by a fixed tab indicator. initView reads the
 * bound view fields, so they must be filled before it runs, and initTabs hands matching title and
 * fragment lists to TabIndicatorHelper.
 */
package com.dalvatra.electricity.ui.find;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.util.StatusBarUtil;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.util.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindFragment extends BaseFragment {
    @BindView(R.id.vBar)
    View vBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Override
    protected Object getLayout() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        // StatusBarUtil sizes vBar by the status bar height, so the content below the bar starts
        // under the system bar area.
        StatusBarUtil.setStatusBarHeight(getActivity(),vBar);
        initTabs();
    }

    private void initTabs(){
        // Titles and fragments are paired by index: title 0 labels FindActFragment and title 1
        // labels FindDynamicFragment, so both lists must keep the same length and order.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.activity));
        titles.add(getString(R.string.dynamic));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FindActFragment());
        fragments.add(new FindDynamicFragment());
        TabIndicatorHelper.setupFixedIndicator(getActivity(), magicIndicator, viewPager, titles, fragments);
    }

}
