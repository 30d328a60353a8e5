/*
 * Base for models that hold their owning presenter; post queues a Runnable on one main-thread
 * Handler shared by every model, and release is an empty cleanup hook.
 */
package com.obvinix.library.mvp;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseModel<P extends Presenter> implements Model{
    protected static Handler handler=new Handler(Looper.getMainLooper());
    protected P presenter;

    public BaseModel(P presenter) {
        this.presenter = presenter;
    }
    public void post(Runnable run){
        handler.post(run);
    }
    /**
     * 资源释放
     */
    protected void release() {

    }

}
