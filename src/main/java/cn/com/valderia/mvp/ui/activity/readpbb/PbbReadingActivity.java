/*
 * Opens one protected file that is passed in as a SmInfo under the "readData" extra. initData asks
 * the presenter to read the file and to give the ad image URL, and on Android versions before 8.0
 * it first requires READ_PHONE_STATE. The presenter reports back through onSmResult, which picks a
 * viewer by file type, or an authorization screen by failure type, starts it and closes this
 * screen. On each of its paths onSmResult ends by calling finish.
 */
package cn.com.valderia.mvp.ui.activity.readpbb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import common.app.base.mvp.contract.PbbReadingView;
import common.app.base.media.launch.MediaLauncher;
import core.app.main.util.PreferenceUtil;
import pbb.app.common.util.MessageUtil;
import app.filepick.PermissionUtils;

import butterknife.BindView;

import support.event.bus.message.EventMessage;

import cn.com.valderia.mvp.model.PbbReadingModel;
import cn.com.valderia.mvp.presenter.PbbReadingPresenter;
import cn.com.valderia.oldreader.sm.ApplyRightsActivity;
import cn.com.valderia.oldreader.sm.ApplySuccessActivity;
import cn.com.valderia.oldreader.sm.SecurityCodeActivity;
import cn.com.valderia.oldreader.sm.VerifyOfflineActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmResult;
import cn.com.syvodor.media.PycImage;
import cn.com.syvodor.media.PycMusic;
import cn.com.syvodor.media.PycPdf;
import cn.com.syvodor.media.PycVideo;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.reader.image.ImageReaderActivity;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : 阅读私密宝
 */
@ContentViewInject(contentViewID = R.layout.activity_pbb_reading)
public class PbbReadingActivity extends BaseMvpActivity<PbbReadingPresenter> implements PbbReadingView {
    private SmInfo smInfo;
    @BindView(R.id.iv_ad_show)
    ImageView ivADShow;
    private String adUrl;//广告图片地址
    /**
     * Becomes false only when the phone-state request is denied, and from then on showMessage
     * stays silent.
     */
    private boolean permissionGranted = true;

    @Override
    protected void initListener() {
    }

    /**
     * 加载私密宝的阅读请求
     */
    @Override
    protected void initData()
    {
        // On Android 8.0 and later the file is read without checking phone-state permission.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            smInfo = (SmInfo) getIntent().getSerializableExtra("readData");
            presenter.readFile(getActivity(), smInfo);
            adUrl = presenter.getAdUrl(smInfo.getFid());
        }
        else
        {
        // Below Android 8.0 the file is read only if READ_PHONE_STATE is already granted, and
        // otherwise that permission is requested.
        if(PermissionUtils.verifyPermissions(new int [] {PermissionUtils.checkReadPhoneStatePermission()}))
        {
            smInfo = (SmInfo) getIntent().getSerializableExtra("readData");
            presenter.readFile(getActivity(),smInfo);
            adUrl = presenter.getAdUrl(smInfo.getFid());
        }
        else
            PermissionUtils.requestPermissions(new PermissionUtils.PermissionCallback() {
            @Override
            public void onFinished() {
                smInfo = (SmInfo) getIntent().getSerializableExtra("readData");
                presenter.readFile(getActivity(),smInfo);
                adUrl = presenter.getAdUrl(smInfo.getFid());
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // Marks the denial so that any later presenter messages are not shown, then closes
                // the screen.
                permissionGranted = false;
                finish();
            }
        },new RxPermissions(getActivity()),Manifest.permission.READ_PHONE_STATE);
    }
    }

    @Override
    protected void initView() {
        // Loads whatever URL initData stored in adUrl.
        Picasso.get().load(adUrl).into(ivADShow);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        if(!permissionGranted)
            return ;
        MessageUtil.showMessage(getActivity(),message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void createPresenter() {
        presenter = new PbbReadingPresenter(new PbbReadingModel(),this);
    }

    @Override
    public void onSmResult(SmResult smResult) {
        // A null result shows the parsing error and closes the screen.
        if (smResult == null) {
            showMessage(getString(R.string.parsing_file_abnormal));
            finish();
            return;
        }
        if (!smResult.isSucceed()) { //打开文件失败
            // The result shows its own failure, and the screen closes without opening anything.
            smResult.showFailure();
            finish();
            return;
        }
        PreferenceUtil.getString("pbbUserID");
        // These extras go to whichever target screen is chosen below.
        Intent intent = new Intent();
        String fromFile = smInfo.getFilePath();
        intent.putExtra("from_sm", true);
        intent.putExtra("path", fromFile);
        intent.putExtra("sm_info", smInfo);
        intent.putExtra("txtMaker", smResult.getUserInfo().getNick());

        if (smResult.canOpen()) {
            // Drops the last four characters of the path to get the inner file name, so
            // "/sdcard/doc.pdf.abcd" becomes "/sdcard/doc.pdf". A path shorter than four
            // characters throws StringIndexOutOfBoundsException.
            String fileInnerName = fromFile.substring(0, fromFile.length() - 4);
            // The checks run in order, image, PDF, video and then music, and the first match wins.
            if (PycImage.isSupported(fileInnerName)) {
                intent.setClass(getActivity(), ImageReaderActivity.class);
            } else if (PycPdf.isSupported(fileInnerName)) {
                intent.setClass(getActivity(), MuPDFActivity.class);
            } else if (PycVideo.isSupported(fileInnerName)) {
                // Video and music are handed to MediaLauncher, and return skips the startActivity
                // below.
                MediaLauncher.playVideo(this, smInfo);
                finish();
                return;
            } else if (PycMusic.isSupported(fileInnerName)) {
                MediaLauncher.playMusic(this, smInfo);
                finish();
                return;
            } else {
                // An unsupported type leaves the intent without a component, so nothing is
                // started.
                finish();
            }
        } else {
            SmResult.OpenFailure openFailure = smResult.getOpenFailure();
            // Each authorization case names the screen that must run before the file can open.
            switch (openFailure) {
                case NeedVerify: //需要离线验证后再打开
                    intent.setClass(getActivity(), VerifyOfflineActivity.class);
                    break;
                case NeedPhone: //需要手机验证码授权，然后再打开
                    intent.setClass(getActivity(), SecurityCodeActivity.class);
                    break;
                case NeedApply: //需要申请授权后才能打开
                    intent.setClass(getActivity(), ApplyRightsActivity.class);
                    break;
                case DeviceChanged: //设备已经发生变化，需要从申请授权开始
                    // No component is set in this case, so the check below starts nothing.
                    showMessage("请重新申请阅读");
                    finish();
                    break;
                case WaitForActive: //申请的授权等待激活
                    intent.setClass(getActivity(), ApplySuccessActivity.class);
                    break;
                case AutoActive:
                    intent.setClass(getActivity(), ApplySuccessActivity.class);
                    break;
                case NeedUpdate: //提示更新
                    // Only an update prompt is posted, and no screen is started.
                    EventBus.getDefault().post(EventMessage.create("promptToUpdate", null));
                    break;
                default:
                    // Any other failure clears the intent, so the check below skips it.
                    intent = null;
                    break;
            }
        }
        // 只有确定了目标界面才跳转
        if (intent != null && intent.getComponent() != null) {
            startActivity(intent);
        }
        finish();
    }
}
