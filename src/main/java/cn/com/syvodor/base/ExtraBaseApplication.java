/*
 * Application base that installs MultiDex, sets the shared Util config before the parent's config
 * setup, starts the file picker and logging on creation, and puts a crash-message writer in front
 * of any existing default uncaught-exception handler. A static helper reports whether any tracked
 * activity's class name contains "cipher".
 */
package cn.com.syvodor.base;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;

import app.common.AppConfig;
import app.filepick.FilePicker;
import app.log.LogConfig;

import cn.com.syvodor.xcoder.XCoder;

import com.qlk.util.base.BaseApplication;
import com.qlk.util.tool.Util;

import java.io.File;
import java.io.FileOutputStream;

public class ExtraBaseApplication extends PbbBaseApplication {
    public ExtraBaseApplication() {
        XCoder.isDeviceRooted();
    }

    public static boolean hasCipherActivity() {
        // Null entries in the activity list are skipped, and the match is a substring test on the
        // local class name, so a class in a "cipher" package also counts.
        for (Activity activity : BaseApplication.activities) {
            if (activity != null && activity.getLocalClassName().contains("cipher")){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext because it needs the base context
        // that call attaches.
        MultiDex.install(this);
    }


    @Override
    public void initConfig() {
        // The config is set before super.initConfig(), so anything that call reads from
        // Util.Config already holds AppConfig's values.
        Util.Config.set(AppConfig.get());
        super.initConfig();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FilePicker.init(this);
        LogConfig.init(false, "pbb_project");
        // Writes the message of every uncaught exception to a file in the "crash" folder, then hands it to the
        // previous handler, which ends the process
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                String error = e.getMessage();
                // The crash folder sits beside the app's external files directory, in its parent,
                // not inside it.
                String path = PbbBaseApplication.getContext().getExternalFilesDir("").getParent() + "/crash";
                File root = new File(path);
                if (root.exists() || root.mkdirs()) {
                    // Each crash gets its own file named by the current millisecond time, such as
                    // 1234567890123.txt.
                    try (FileOutputStream fos = new FileOutputStream(path + "/" + System.currentTimeMillis() + ".txt")) {
                        // String.valueOf turns a null exception message into the text "null"
                        // instead of failing.
                        fos.write(String.valueOf(error).getBytes());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // With no earlier handler, nothing further runs after the message is written.
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
    }
}
