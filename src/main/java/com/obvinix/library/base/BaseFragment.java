/*
 * Base fragment that builds its view once from getLayout, binds it with ButterKnife and runs
 * initData, initView and initEvent in that order, then keeps the root view across view recreation
 * unless released. Visibility hints drive lazyLoad and onInvisible, with a pending flag covering
 * hints that arrive before the view exists. onResume and onPause are forwarded to onHiddenChanged
 * as show and hide. It owns one lazily created loading dialog, dismissed in onDestroy, and acts as
 * its own permission callback for requestPermission; the other helpers wrap navigation, argument
 * bundles and resource lookups.
 */
package com.obvinix.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvinix.library.pop.LoadingDialog;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.PermissionUtil;
import com.obvinix.library.util.StringUtils;

import java.util.List;

public abstract class BaseFragment extends Fragment implements PermissionUtil.PermissionCallback {

    // fragment的根布局
    protected View rootView;
    protected LayoutInflater layoutInflater;
    protected Activity activity;

    private Unbinder unbinder;

    /**
     * Holds the last value given to onHiddenChanged; onResume and onPause forward events only
     * while it is false.
     */
    private boolean hidden;
    /**
     * Set true by releaseView and back to false each time onCreateView returns a view, so
     * subclasses can tell whether their views have been dropped.
     */
    protected boolean viewDestroyed;

    /**
     * Set when a visible hint arrives before rootView exists; onCreateView then runs lazyLoad once
     * and clears it.
     */
    private boolean pendingLazyLoad;

    /**
     * Creates the fragment through its no-argument constructor and attaches bundle as its
     * arguments; if instantiation fails the stack trace is printed and null is returned, and the
     * result is cast unchecked to the caller's type.
     */
    public static <T extends Fragment> T newFragment(Class clazz, Bundle bundle) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) clazz.newInstance();
            fragment.setArguments(bundle);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) fragment;
    }

    public static <T extends Fragment> T newFragment(Class clazz) {
        return newFragment(clazz, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        activity = getActivity();
        // A cached rootView skips inflation, binding and the three init calls, so they run only
        // once per view instance until releaseView clears it.
        if (rootView == null) {
            Object layouts = getLayout();
            if (layouts instanceof Integer) {
                // Inflated with a null parent, so nothing is attached here; the framework adds the
                // returned view to container, but root layout params from the XML are not applied.
                rootView = inflater.inflate((int) layouts, null);
            } else if (layouts instanceof View) {
                rootView = (View) layouts;
            } else {
                throw new IllegalStateException("getLayout()返回类型不对");
            }
            unbinder = ButterKnife.bind(this, rootView);

            // Subclasses rely on this order: data is prepared before views are set up, and
            // listeners are added last.
            initData(savedInstanceState);
            initView();
            initEvent();
        }
        // Delivers a lazyLoad that setUserVisibleHint requested while no view existed.
        if (pendingLazyLoad) {
            lazyLoad();
        }
        pendingLazyLoad = false;
        viewDestroyed = false;
        return rootView;
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    protected void initEvent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param hidden hide时隐藏
     *               show 与present时 显示
     */
    @CallSuper
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, in which case lazyLoad is deferred through
        // pendingLazyLoad; a false hint calls onInvisible whether or not a view exists.
        if (getUserVisibleHint()) {
            if (rootView != null) {
                lazyLoad();
            } else {
                pendingLazyLoad = true;
            }
        } else {
            onInvisible();
        }
    }

    protected void lazyLoad() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private long lastClickTime = 0;

    /**
     * Returns true when fewer than timeInterval milliseconds have passed since the last accepted
     * click, and only accepted clicks move lastClickTime. With 500 and clicks at 1000, 1300 and
     * 1600, the second is rejected (300 elapsed) and the third accepted (600 from 1000).
     */
    protected boolean isFastClick(int timeInterval) {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < timeInterval) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While not hidden, resume is reported to subclasses as onHiddenChanged(false).
        if (!hidden) {
            onHiddenChanged(false);
            hidden = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hidden) {
            // onHiddenChanged(true) stores hidden = true, so the flag is reset right after;
            // otherwise the next onResume would skip its forward.
            onHiddenChanged(true);
            hidden = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When isCacheView returns true the view is dropped here and rebuilt on the next
        // onCreateView; otherwise rootView survives and is reused.
        if (isCacheView()) {
            releaseView();
        }
    }

    /**
     * 是否销毁视图
     *
     * @return
     */
    protected boolean isCacheView() {
        return false;
    }

    /**
     * 释放视图
     */
    private void releaseView() {
        // Detaches rootView from any parent and forgets it, so the next onCreateView inflates,
        // binds and initializes again.
        viewDestroyed = true;
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseView();
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 设置view
     *
     * @return
     */
    protected abstract Object getLayout();

    /**
     * 初始化view和事件监听
     */
    protected abstract void initView();

    /**
     * 返回事件
     */
    protected void finishActivity() {
        getActivity().finish();
    }

    private LoadingDialog progressDialog;

    /**
     * The dialog is created once, with the activity present at the first call, and reused; message
     * and cancelable are refreshed on every call, but it is shown only when not already showing
     * and the activity exists and is not finishing. delay goes to showDelayed unchanged.
     */
    public void showProdialogStyled(String msg, boolean cancelable, int delay) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing() && (getActivity() != null && !getActivity().isFinishing())) {
            progressDialog.showDelayed(delay);
        }
    }

    public void showProdialog(String msg, boolean cancelable) {
        showProdialogStyled(msg, cancelable, 0);
    }

    public void showProdialog(String msg, int delay) {
        showProdialogStyled(msg, false, delay);
    }

    /**
     * Shows a non-cancelable dialog with the default message 加载中 and zero delay, through
     * showProdialog(int) and showProdialog(String, int).
     */
    public void showProdialog() {
        showProdialog(0);
    }

    public void showProdialog(int delay) {
        showProdialog("加载中", delay);
    }

    public void showProdialog(String msg) {
        showProdialog(msg, false);
    }

    public void hideProdialog() {
        // Does nothing once the activity is gone or finishing; onDestroy dismisses it.
        if (progressDialog != null && (getActivity() != null && !getActivity().isFinishing())) {
            progressDialog.dismiss();
        }
    }

    /**
     * 跳转
     */
    public void openActivityForResult(Class<? extends Activity> cls, int requestCode) {
        openActivityForResult(cls, requestCode, null);
    }

    /**
     * With a null bundle the intent carries no extras; the result comes back to this fragment's
     * onActivityResult with requestCode.
     */
    public void openActivityForResult(Class<? extends Activity> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openActivity(Class<? extends Activity> tarClass) {
        openActivity(tarClass, null);
    }

    public void openActivity(Class<? extends Activity> tarClass, Bundle bundle) {
        Intent intent = new Intent(getContext(), tarClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Fills placeholders through StringUtils, unlike getFormattedString, which hands args to the
     * framework's format-string handling.
     */
    public String formatResString(int resId, Object... args) {
        return StringUtils.fillPlaceholders(getResources().getString(resId), args);
    }

    public Bundle buildArguments(Object... keyValues) {
        return BundleBuilder.build(keyValues);
    }

    /**
     * Looks up key in this fragment's arguments through BundleBuilder, passing defValue along; T
     * is fixed by the caller's assignment.
     */
    public <T> T getArgument(String key, Object defValue) {
        return BundleBuilder.getValue(getArguments(), key, defValue);
    }

    public int getColorRes(int resId) {
        return getResources().getColor(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    /**
     * 检测权限
     */
    protected void requestPermission(int requestCode, String... permission) {
        // Passes this fragment as the callback, so results arrive in onPermissionSucceed and
        // onPermissionFailed.
        PermissionUtil.requestPermissions(getActivity(), requestCode, this, permission);
    }

    @Override
    public void onPermissionSucceed(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionFailed(int requestCode, List<String> perms) {
        // 检测权限是否被拒绝
        if (PermissionUtil.isPermissionDenied(getActivity(), perms)) {
            // The settings screen opens only when PermissionUtil reports the permissions as
            // denied; otherwise the failure is ignored.
            PermissionUtil.openPermissionSettings(getActivity());
        }
    }

}
