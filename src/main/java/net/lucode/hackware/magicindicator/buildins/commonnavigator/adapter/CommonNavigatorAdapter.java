/*
 * Abstract data source that CommonNavigator reads to build its titles and indicator: subclasses
 * supply the count, one title view per index and one indicator. Observers registered here learn of
 * data changes through a shared DataSetObservable, which calls onChanged or onInvalidated on each
 * of them.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 提供一组数据，便于CommonNavigator构建标题/指示器
 */
public abstract class CommonNavigatorAdapter {
    /**
     * Holds the registered observers, and only the final methods below reach it.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * 标题总数
     *
     * @return 标题总数
     */
    public abstract int getCount();

    /**
     * 使用index对应的数据，创建一个标题视图
     *
     * @param context 用于创建标题视图
     * @param index   位置
     * @return 标题视图
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * 创建一个指示器
     *
     * @param context 用于创建指示器
     * @return 指示器
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        dataSetObservable.notifyInvalidated();
    }

    /**
     * 获取title所占的总weight
     */
    public float getTitleWeight(Context context, int index) {
        // The default weight of 1 gives every title an equal share. Override this to make some
        // titles wider.
        return 1;
    }
}
