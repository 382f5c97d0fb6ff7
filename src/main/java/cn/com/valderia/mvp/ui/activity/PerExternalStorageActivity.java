/*
 * Exists only to obtain read and write access to external storage and then close. The two current
 * checks are judged together by one verifyPermissions call, and if they do not pass, both
 * permissions are requested in a single RxPermissions request. Only the onFinished path posts a
 * reqStorePermission EventMessage on the default EventBus before closing. A denial, or permissions
 * that already verify, close the activity without posting anything.
 */
package cn.com.valderia.mvp.ui.activity;

import android.Manifest;

import app.filepick.PermissionUtils;

import support.event.bus.message.EventMessage;

import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ContentViewInject(contentViewID = R.layout.activity_temp_permission)
public class PerExternalStorageActivity extends BaseMvpActivity {

    @Override
    protected void initData() {
        // Both check results go into one array and get a single verdict, so the fast exit needs
        // the pair as a whole to pass.
        boolean verifyPermissions = PermissionUtils.verifyPermissions(new int[]{PermissionUtils.checkReadStoragePermission(),
                PermissionUtils.checkWriteStoragePermission()});
        if (verifyPermissions) {
            finish();
        } else {
            PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                @Override
                public void onFinished() {
                    // Posted before finish so subscribers hear that the request completed; the
                    // payload is null, so receivers can rely on the key string alone.
                    EventBus.getDefault().post(EventMessage.create("reqStorePermission", null));
                    finish();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    finish();
                }
            }, new RxPermissions(this), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void createPresenter() {

    }
}
