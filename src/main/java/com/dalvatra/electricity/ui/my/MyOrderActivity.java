/*
 * Shows the user's orders as two swipeable tabs, one listing consume orders and one listing
 * recharge orders. setupTabs builds two MyOrderFragment instances that differ only by the order
 * type in their arguments. TabIndicatorHelper then wires them to the indicator and the ViewPager
 * with matching titles. Each fragment fetches and pages its own list.
 */
package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.util.TabIndicatorHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 订单页
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.order_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.order_viewPager)
    ViewPager mViewPager;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_order_index;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.py_wddd);
        setupTabs();
    }

    @Override
    protected void initEvent() {}

    /**
     * Titles and fragments are paired by index: the first title goes with the consume fragment and
     * the second with the recharge one. Adding a tab means adding to both lists at the same
     * position.
     */
    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.order_list_title_x));
        titles.add(getString(R.string.order_list_title_c));

        List fragments = new ArrayList<>();
        fragments.add(BaseFragment.newFragment(MyOrderFragment.class,
                buildBundle(MyOrderDetailActivity.KEY_ORDER_TYPE, MyOrderDetailActivity.ORDER_TYPE_CONSUME)));
        fragments.add(BaseFragment.newFragment(MyOrderFragment.class,
                buildBundle(MyOrderDetailActivity.KEY_ORDER_TYPE, MyOrderDetailActivity.ORDER_TYPE_RCHARGE)));

       TabIndicatorHelper.setupFixedIndicator(this, magicIndicator, mViewPager, titles, fragments);
    }

    private void requestData() {

    }

}
