/*
 * Delivers an asynchronous result as either a value through onSuccess or an error message through
 * onError.
 */
package com.obvinix.library.mvp;

/**
 * 回调接口，用来处理成功和失败返回的结果
 */
public interface Callback<T> {
    void onSuccess(T model);
    void onError(String error);
}
