package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import base.app.main.mvp.contract.EncryptedPageView;
import core.app.main.util.PreferenceUtil;

import cn.com.valderia.mvp.model.EncryptedPageModel;
import cn.com.valderia.mvp.presenter.EncryptedPagePresenter;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

/**
 * The encrypt home tab: the number of encrypted files, the balance, and the ways to make a protected file
 * (photo, video, a chosen file, a recording).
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
        refreshUserMoney();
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_encrypted_take_photo:
                presenter.takePhoto();
                break;
            case R.id.btn_encrypted_record_video:
                presenter.recordVideo();
                break;
            case R.id.btn_encrypted_choose_media:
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    @Override
    public void refreshUserMoney() {
        ((TextView) findViewById(R.id.tv_encrypted_money)).setText("账户余额：" + PreferenceUtil.getString("userMoney"));
    }

    @Override
    public TextView getEncryptedCountView() {
        return (TextView) findViewById(R.id.tv_encrypted_count);
    }

    /** The tab shows no file list. */
    @Override
    public void refreshFileList() {
    }
}
