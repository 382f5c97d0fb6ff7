/*
 * Opens PreviewSourcesActivity with a "sourcePath" extra through the MVP base. The title must show
 * the name taken from that extra, which proves the data hook ran before the view hook used it. The
 * bound back button must then finish the screen.
 */
package cn.com.valderia.mvp.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.syvodor.pbb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The MVP base runs a screen's hooks in the order its code needs, and binds its views and clicks. */
@RunWith(RobolectricTestRunner.class)
public class MvpHooksTest {

    @Test
    public void dataIsReadBeforeTheViewsUseItAndBoundClicksWork() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewSourcesActivity.class)
                .putExtra("sourcePath", "/sdcard/DCIM/photo.jpg");
        PreviewSourcesActivity activity = Robolectric.buildActivity(PreviewSourcesActivity.class, intent).setup().get();

        // "/sdcard/DCIM/photo.jpg" must come out as its last segment, "photo.jpg".
        assertEquals("photo.jpg", ((TextView) activity.findViewById(R.id.tv_simple_title)).getText().toString());
        assertFalse(activity.isFinishing());
        // The click bound to the back icon finishes the activity.
        activity.findViewById(R.id.iv_go_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
