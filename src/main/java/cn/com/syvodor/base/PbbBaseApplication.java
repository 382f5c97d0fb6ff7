package cn.com.syvodor.base;

import android.content.Context;

import com.qlk.util.base.BaseApplication;

public class PbbBaseApplication extends BaseApplication {

    private static Context context;

    @Override
    public void onCreate() {
        // Set before super.onCreate, so code the base class runs there can already call
        // getContext. It is null until the application is created.
        context = this;
        super.onCreate();
    }

    /** The application, as a context that lives as long as the process. */
    public static Context getContext() {
        return context;
    }
}
