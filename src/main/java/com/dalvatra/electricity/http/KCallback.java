/*
 * Turns a JSON HTTP response into a typed result: onSuccess parses the body, reads code and msg,
 * shows any server-requested toast or dialog, then calls onComplete with the data when code is 200
 * and onFailure otherwise. onStart and onEnd show and dismiss a loading dialog around the request.
 * The parsed jsonObject stays on the instance for the setLoadStatus helpers, which update a paging
 * list adapter.
 */
package com.dalvatra.electricity.http;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.pop.LoadingDialog;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.pop.PopTips;
import com.dalvatra.electricity.ui.LoginActivity;

import org.song.http.framework.AbCallback;
import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/**
 * http请求回调类
 */
public abstract class KCallback<T> extends AbCallback<T> {
    /**
     * When set, the result comes from data.<key> instead of the whole data value.
     */
    private String key;
    private boolean isShow = true;
    protected ResponseParams response;
    protected JSONObject jsonObject;
    protected int code;
    protected String msg;
    protected LoadingDialog mDialog;

    public KCallback() {

    }

    public KCallback(Activity activity) {
        super(activity);
    }

    public KCallback(Activity activity, boolean isShow) {
        super(activity);
        this.isShow = isShow;
    }


    public KCallback(String key) {
        this.key = key;
    }

    public KCallback(boolean isShow) {
        this.isShow = isShow;
    }

    public KCallback(boolean isShow, String key) {
        this.isShow = isShow;
        this.key = key;
    }

    @Override
    public abstract void onComplete(T data);

    @Override
    public void onSuccess(ResponseParams response) {
        this.response = response;
        try {
            jsonObject = JSON.parseObject(response.string(), JSONObject.class);
            code = jsonObject.getIntValue("code");
            msg = jsonObject.getString("msg");
            // Runs before the code check, so the server's toast or dialog appears for success and
            // failure alike.
            handlerMsgShow();
            if (code == 200) {
                if (key == null) {
                    onComplete(parserT(jsonObject.getString("data")));
                } else {
                    // Here data must be a JSON object; for key "list" and data {"list":[...]},
                    // onComplete gets parserT of the list's JSON text.
                    onComplete(parserT(jsonObject.getJSONObject("data").getString(key)));
                }
            } else {
                onFailure(HttpException.Custom(msg).responseParams(response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(HttpException.Parser(e).responseParams(response));
        }
    }

    @Override
    public void onFailure(HttpException e) {
        ToastUtils.showLong(e.getPrompt());

    }

    @Override
    public void onStart() {
        showProgressDialog(false);
    }

    /**
     * Overrides must call super or the loading dialog stays open.
     */
    @CallSuper
    @Override
    public void onEnd() {
        dismissProgressDialog();
    }

    /**
     * isShow 1:Toast提示 2:弹窗提示
     */
    protected void handlerMsgShow() {
        if (jsonObject == null) {
            return;
        }
        // This local isShow is the server's display mode and shadows the field that controls the
        // loading dialog.
        int isShow = jsonObject.getIntValue("isShow");
        String msg = jsonObject.getString("msg");
        if (msg == null) {
            msg = "未知错误";
        }
        if (isShow == 1) {
            ToastUtils.showLong(msg);
        }
        if (isShow == 2 && activity instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Skips the dialog when a PopTips with the same tag is already attached, so replies
            // arriving together don't stack dialogs.
            if (supportFragmentManager.findFragmentByTag(PopTips.class.getSimpleName()) == null) {
                PopTips dialog = PopTips.createFragment(PopTips.class, BundleBuilder.build(PopTips.KEY_INFO, msg));
                dialog.setClickListener(new BaseDialogFragment.ClickListener() {
                    @Override
                    public void onClick(Object data) {
                        handleLoginCode((Integer) data);
                    }

                    public void handleLoginCode(Integer which) {
                        // Uses the outer code, not the clicked value; login opens only for codes
                        // 585 or 586 and only when no user is logged in.
                        if (code == 585 || code == 586) {
                            if (UserManager.isLoggedIn()) {
                                return;
                            }
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }
                }).showFragment((FragmentActivity) activity);
            }
        }
        // Runs right after the dialog is shown and before any click, so the click check sees the
        // state after this logout.
        if ((code == 585 || code == 586) && UserManager.isLoggedIn()) {
            UserManager.logout();
        }
    }


    protected void showProgressDialog(boolean cancelable) {
        if (isShow) {
            // Creates at most one dialog per request; dismissProgressDialog clears the field so
            // the next onStart can create a new one.
            if (mDialog == null && activity != null) {
                mDialog = new LoadingDialog(activity);
                mDialog.setCancelable(cancelable);
                if (cancelable) {
                    mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                }
                mDialog.showDelayed(200);
            }
        }
    }

    protected void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    protected void setLoadStatus(BaseRecyAdapter adapter) {
        JSONObject data = jsonObject.getJSONObject("data");
        int total = data.getIntValue("total");
        boolean allLoaded = total==adapter.getData().size();
        setLoadStatus(adapter, allLoaded);
    }

    protected void setLoadStatus(BaseRecyAdapter adapter, boolean allLoaded) {
        int size = adapter.getData().size();
        if (allLoaded) {
            // With everything loaded, 1 to 9 items show the no-more footer while 0 or 10 and more
            // reset the empty text; for total 25 with 25 items this gives resetEmptyText, and with
            // 20 items showLoading.
            if (size < 10 & size > 0) {
                adapter.showNoMore();
            } else {
                adapter.resetEmptyText();
            }
        } else {
            adapter.showLoading();
        }
    }
}
