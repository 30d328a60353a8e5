package com.obvinix.library.mvp;

/**
 * 数据model层
 * model 层，负责处理数据操作，数据请求
 */
public interface Model {
}
