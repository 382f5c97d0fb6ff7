/*
 * Carries one log entry's fields from the Builder to _LogHttp.post, which reads them directly;
 * nothing here checks them, so level must be set before posting, since post calls level.name().
 */
package cn.com.syvodor.loger.intern;

import android.content.Context;

/**
 * One remote log entry, built with {@link Builder}.
 */
public class _LogParams {

    Context context;
    String content;
    String appName;
    LogLevel level;
    boolean hasOSParams;
    ExtraParams extraParams;

    public static class Builder {

        /**
         * Each Builder fills this one instance, and create returns that same object rather than a
         * copy, so a setter called after create still changes the entry.
         */
        private final _LogParams params = new _LogParams();

        public Builder setContext(Context context) {
            params.context = context;
            return this;
        }

        public Builder setContent(String content) {
            params.content = content;
            return this;
        }

        public Builder setAppName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder setLevel(LogLevel level) {
            params.level = level;
            return this;
        }

        /** Whether the platform's parameters (device, OS) go with the entry. */
        public Builder setHasOSParams(boolean hasOSParams) {
            // When true, post reads the app version through context, so context must be set as
            // well.
            params.hasOSParams = hasOSParams;
            return this;
        }

        public Builder setExtraParams(ExtraParams extraParams) {
            // Gson turns this object into a JSON object, and each of its values is sent as a
            // string field.
            params.extraParams = extraParams;
            return this;
        }

        public _LogParams create() {
            return params;
        }
    }
}
