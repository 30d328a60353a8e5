/*
 * Fragment counterpart of the activity base: createPresenter fills the presenter field in
 * onCreate, the init hooks default to no-ops, and showToast shows a long toast.
 */
package com.obvinix.library.mvp;

import android.os.Bundle;

import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.util.ToastUtils;

public abstract class BaseFragmentView<P extends Presenter> extends BaseFragment implements View2{

    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so base-class code running inside onCreate already sees
        // the presenter.
        presenter=createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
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
