// Stand-in for the org.song.http client's global settings: context, interceptors, debug logging, timeouts.
package org.song.http.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpConfig {
    private final Context context;
    private final List<Interceptor> interceptors;
    private final boolean debug;

    private HttpConfig(Builder b) {
        context = b.context;
        interceptors = Collections.unmodifiableList(new ArrayList<>(b.interceptors));
        debug = b.debug;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getConnectTimeout() {
        return 15000;
    }

    public int getReadTimeout() {
        return 30000;
    }

    public static class Builder {
        private final Context context;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private boolean debug;

        Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }

        public Builder interceptor(Interceptor interceptor) {
            if (interceptor != null) interceptors.add(interceptor);
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }
}
