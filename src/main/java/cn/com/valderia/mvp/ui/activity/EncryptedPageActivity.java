/*
 * Drives the encrypt home tab as the view half of an MVP pair: it builds its presenter with a
 * fresh model, wires the four capture buttons and the balance text to presenter calls, and
 * forwards every activity result back to the presenter. The photo and video actions pass a
 * camera-permission check first, while the other actions go straight through. The presenter calls
 * back into this view to toggle the progress bar, reread the balance, reach the count text and
 * make each file page show its loaded state.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.filepick.PermissionUtils;
import base.app.main.mvp.contract.EncryptedPageView;
import core.app.main.util.PreferenceUtil;

import cn.com.valderia.mvp.model.EncryptedPageModel;
import cn.com.valderia.mvp.presenter.EncryptedPagePresenter;
import cn.com.valderia.mvp.ui.adapter.EncryptedFilesAdapter;
import cn.com.valderia.mvp.ui.fragment.PbbEncFilesFragment;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

/**
 * The encrypt home tab: the number of encrypted files, the balance, and the ways to make a protected file
 * (photo, video, a chosen file, a recording), then the user's files (the first five of each kind).
 */
@ContentViewInject(contentViewID = R.layout.activity_encrypted_page)
public class EncryptedPageActivity extends BaseMvpActivity<EncryptedPagePresenter> implements EncryptedPageView {

    @Override
    public void createPresenter() {
        presenter = new EncryptedPagePresenter(new EncryptedPageModel(), this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Fills the balance from the stored value at start; the presenter can call
        // refreshUserMoney again later as a view callback.
        refreshUserMoney();
        ViewPager pager = findViewById(R.id.vp_encrypted_page_files);
        // The adapter is built with sharedFilesMode left false, so both pages (shared, then saved)
        // get isLoadAll false and show only the first five files; the TabLayout takes its two
        // titles from the adapter.
        pager.setAdapter(new EncryptedFilesAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tl_encrypted_page_files)).setupWithViewPager(pager);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_encrypted_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_encrypted_record_video).setOnClickListener(this);
        findViewById(R.id.btn_encrypted_choose_media).setOnClickListener(this);
        findViewById(R.id.btn_encrypted_music_record).setOnClickListener(this);
        findViewById(R.id.tv_encrypted_money).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first, then the id switch; an id with no case gets nothing
        // more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_encrypted_take_photo:
                // When the camera permission is missing, cameraAllowed has already opened the
                // permission screen and the capture is skipped, so the user must tap again after
                // granting it.
                if (cameraAllowed()) {
                    presenter.takePhoto();
                }
                break;
            case R.id.btn_encrypted_record_video:
                if (cameraAllowed()) {
                    presenter.recordVideo();
                }
                break;
            case R.id.btn_encrypted_choose_media:
                // Choosing media and recording audio start without the camera check.
                presenter.navigateToMediaOrDialog();
                break;
            case R.id.btn_encrypted_music_record:
                presenter.openMusicRecord();
                break;
            case R.id.tv_encrypted_money:
                presenter.openAccountBalance();
                break;
        }
    }

    /** Without the camera permission, its screen asks for it instead of the capture. */
    private boolean cameraAllowed() {
        if (PermissionUtils.checkCameraPermission() == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Opens the camera-permission screen instead, and returning false tells onClick not to
        // start the capture.
        startActivity(new Intent(this, PerCameraActivity.class));
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the presenter, which has to tell its
        // captures apart by requestCode.
        presenter.handleCaptureResult(requestCode, resultCode, data);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        findViewById(R.id.pb_encrypted_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.pb_encrypted_loading).setVisibility(View.GONE);
    }

    /**
     * Reads the "userMoney" preference on each call, so the text shows whatever balance was stored
     * last.
     */
    @Override
    public void refreshUserMoney() {
        ((TextView) findViewById(R.id.tv_encrypted_money)).setText("账户余额：" + PreferenceUtil.getString("userMoney"));
    }

    @Override
    public TextView getEncryptedCountView() {
        // Lets the presenter write the encrypted-file count into this TextView directly.
        return findViewById(R.id.tv_encrypted_count);
    }

    @Override
    public void refreshFileList() {
        // Each fragment held by the support fragment manager is cast to PbbEncFilesFragment and
        // told its load succeeded; with the two-page adapter these are the shared and saved pages.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            ((PbbEncFilesFragment) page).showLoadSuccess();
        }
    }
}
