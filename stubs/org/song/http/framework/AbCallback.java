// Stand-in for the org.song.http typed callback: turns the response text into T (the type argument of the
// concrete subclass) with fastjson. onStart, onSuccess/onFailure and onEnd run on the main thread.
package org.song.http.framework;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

public abstract class AbCallback<T> {
    protected Activity activity;

    public AbCallback() {
    }

    public AbCallback(Activity activity) {
        this.activity = activity;
    }

    public abstract void onComplete(T data);

    public void onStart() {
    }

    public void onSuccess(ResponseParams response) {
        try {
            onComplete(parserT(response.string()));
        } catch (JSONException e) {
            onFailure(HttpException.Parser(e).responseParams(response));
        }
    }

    public void onFailure(HttpException e) {
    }

    public void onEnd() {
    }

    /** JSON text to T: null stays null, a String T gets the text itself. */
    @SuppressWarnings("unchecked")
    protected T parserT(String json) {
        if (json == null) return null;
        Type type = resultType();
        if (type == String.class || type == CharSequence.class) return (T) json;
        if (type == Object.class) return (T) JSON.parse(json);
        return JSON.parseObject(json, type);
    }

    /** The actual type bound to T, followed from the runtime class up to AbCallback. */
    private Type resultType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = getClass();
        while (c != null && c != AbCallback.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) sup;
                Class<?> raw = (Class<?>) p.getRawType();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type a = args[i];
                    if (a instanceof TypeVariable && bound.containsKey(a)) a = bound.get(a);
                    bound.put(vars[i], a);
                }
                c = raw;
            } else {
                c = (Class<?>) sup;
            }
        }
        Type t = bound.get(AbCallback.class.getTypeParameters()[0]);
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }
}
