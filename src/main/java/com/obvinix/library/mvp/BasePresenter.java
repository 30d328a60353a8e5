/*
 * Holds the view and builds the model in the constructor; createModel runs before subclass fields
 * are initialized, so it must not depend on them.
 */
package com.obvinix.library.mvp;

public abstract class BasePresenter<V extends View2,M extends Model> implements Presenter{

    protected V view;
    protected M model;

    public BasePresenter(V view) {
        this.view = view;
        model = createModel();
    }

    //由子类创建对应的Model
    protected abstract M createModel();
}
