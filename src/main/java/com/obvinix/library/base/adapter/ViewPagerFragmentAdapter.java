/*
 * Feeds a FragmentPagerAdapter from either a fragment list or a fragment array, chosen by the
 * constructor, with optional page titles. getItem and getCount check the list first and then the
 * array. Each constructor sets only one of the two sources.
 */
package com.obvinix.library.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titles;
    private Fragment[] fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    public ViewPagerFragmentAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(List<String> tags) {
        titles = tags;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie inside the chosen source, or the lookup throws.
        if (fragmentList != null) return fragmentList.get(position);
        if (fragments != null) return fragments[position];
        return null;
    }

    @Override
    public int getCount() {
        if (fragmentList != null) return fragmentList.size();
        if (fragments != null) return fragments.length;
        // Reached when the constructor was given a null list or array, which leaves the pager
        // empty.
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, every tab gets an empty string. A title list shorter than the page count
        // throws for the later positions.
        return titles == null ? "" : titles.get(position);
    }

}
