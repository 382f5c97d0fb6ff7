/*
 * Exists only to obtain the camera permission and then close. The initData hook verifies the
 * current camera check and finishes at once when it passes; otherwise it requests CAMERA through
 * an RxPermissions instance bound to this activity and finishes in both the granted and the denied
 * callback, passing no result back to the caller.
 */
package cn.com.valderia.mvp.ui.activity;

import android.Manifest;

import app.filepick.PermissionUtils;

import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

@ContentViewInject(contentViewID = R.layout.activity_temp_permission)
public class PerCameraActivity extends BaseMvpActivity {

    @Override
    protected void initData() {
        boolean verifyPermissions = PermissionUtils.verifyPermissions(new int[]{PermissionUtils.checkCameraPermission()});
        if (verifyPermissions) {
            finish();
        } else {
            // Granted and denied end the same way, so nothing here tells the caller which one
            // happened.
            PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
                @Override
                public void onFinished() {
                    finish();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    finish();
                }
            }, new RxPermissions(this), Manifest.permission.CAMERA);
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
