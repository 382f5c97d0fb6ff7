/*
 * Shows and edits one encrypted file passed in the intent. initData pulls the serialized
 * EncryptedFilesBean, and initView renders its rules with the formatting helpers of
 * PbbEncFilesAdapter. Each button hands the file, its id or its paths to the presenter. The
 * presenter reports back through showResult for actions and showViewLog for the log, and it
 * toggles the progress bar in the meantime.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import base.app.main.mvp.contract.FSFileDetailsView;
import pbb.app.common.util.MessageUtil;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.model.FSFileDetailsModel;
import cn.com.valderia.mvp.presenter.FSFileDetailsPresenter;
import cn.com.valderia.mvp.ui.adapter.PbbEncFilesAdapter;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

/**
 * One of the user's encrypted files ("encryptedFileInformation"): its rules and what is left of them; changes its
 * rules, moves it between shared and saved, shows its view log, deletes it.
 */
@ContentViewInject(contentViewID = R.layout.activity_fs_file_details)
public class FSFileDetailsActivity extends BaseMvpActivity<FSFileDetailsPresenter> implements FSFileDetailsView {

    /**
     * Set once in initData; initView and every click read it, so initView needs initData to have
     * run first.
     */
    private EncryptedFilesBean file;

    @Override
    public void createPresenter() {
        presenter = new FSFileDetailsPresenter(new FSFileDetailsModel(), this);
    }

    @Override
    protected void initData() {
        file = (EncryptedFilesBean) getIntent().getSerializableExtra("encryptedFileInformation");
    }

    /**
     * A days or times value of 0 is passed as -1 so that limit prints the no-limit text: days 0
     * becomes -1 and then the no-limit string, while days 7 prints "7". The button label offers
     * the opposite of the current make type.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_fs_details_info)).setText(getString(R.string.fs_details_info, file.getFileName(),
                file.getSeriesName(), file.getRemarks(), PbbEncFilesAdapter.limit(this, file.getDays() == 0 ? -1 : file.getDays()),
                PbbEncFilesAdapter.limit(this, file.getTimes() == 0 ? -1 : file.getTimes()),
                getString(file.isBindDevice() ? R.string.fs_details_yes : R.string.fs_details_no),
                getString(file.isBindPhone() ? R.string.fs_details_yes : R.string.fs_details_no), PbbEncFilesAdapter.remain(this, file)));
        ((TextView) findViewById(R.id.btn_fs_details_setting)).setText("1".equals(file.getMakeType())
                ? R.string.fs_details_to_saved : R.string.fs_details_to_shared);
    }

    @Override
    protected void initListener() {
        // One listener serves all five buttons; onClick tells them apart by id.
        for (int id : new int[]{R.id.iv_go_back, R.id.btn_fs_details_update, R.id.btn_fs_details_setting,
                R.id.btn_fs_details_log, R.id.btn_fs_details_delete}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.btn_fs_details_update:
                // Opens the rule editor with the file and its stored path.
                presenter.openConditionUse(file, file.getFilePath());
                break;
            case R.id.btn_fs_details_setting:
                // Asks for the opposite make type: a shared file ("1") is sent "0" to move to
                // saved, and anything else is sent "1" to move to shared, matching the label set
                // in initView.
                presenter.updateFileSetting(file.getFileId(), "1".equals(file.getMakeType()) ? "0" : "1");
                break;
            case R.id.btn_fs_details_log:
                presenter.requestViewFrequency(file.getFileId());
                break;
            case R.id.btn_fs_details_delete:
                // Delete passes the id together with both stored paths, the file path and the
                // melt-in path.
                presenter.deleteEncryptedFile(file.getFileId(), file.getFilePath(), file.getMeltInPath());
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        findViewById(R.id.pb_fs_details_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.pb_fs_details_loading).setVisibility(View.GONE);
    }

    @Override
    public void showResult(BaseBean result) {
        // A null result stands for a failed request and shows the generic failure text; otherwise
        // the result's own message is shown.
        MessageUtil.showMessage(this, result == null ? getString(R.string.condition_use_failed) : result.getMessage());
    }

    /**
     * There are three cases: null means the request failed, an empty string means there is no log
     * yet and shows the no-log text, and anything else is shown as given.
     */
    @Override
    public void showViewLog(String viewLog) {
        ((TextView) findViewById(R.id.tv_fs_details_log)).setText(viewLog == null ? getString(R.string.condition_use_failed)
                : TextUtils.isEmpty(viewLog) ? getString(R.string.fs_details_no_log) : viewLog);
    }
}
