/*
 * Base activity for the MVP pattern: a subclass supplies its presenter through createPresenter,
 * and the empty init hooks and a long toast provide defaults for the view side.
 */
package com.obvinix.library.mvp;

import android.os.Bundle;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.util.ToastUtils;

/**
 * 基于mvp基于Activity类
 * @param <P>presenter接口
 */
public abstract class BaseActivityView<P extends Presenter> extends BaseActivity implements View2{

    /**
     * 子类可以方便引用到presenter
     * 初始化presenter，固定presenter为mvp.Presenter
     */
    protected P presenter;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the presenter field is already non-null while the base
        // class's onCreate runs.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showLong(s);
    }

    /**
     * 返回实现Presenter接口的对象
     * @return P （Presenter）
     */
    protected abstract P createPresenter();
}
