package cn.com.syvodor.main;

import android.app.ActivityGroup;

/**
 * Base of the home shell, which runs its tab screens as child activities through
 * getLocalActivityManager().
 */
public class BaseActivityGroup extends ActivityGroup {
}
