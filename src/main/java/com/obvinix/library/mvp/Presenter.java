package com.obvinix.library.mvp;

/**
 * Presenter(业务逻辑层) 作为Model和View的中间层
 * 操作model层数据，控制view层，
 * 其中Presenter负责完成view层于Model层的交互
 */
public interface Presenter {
}
