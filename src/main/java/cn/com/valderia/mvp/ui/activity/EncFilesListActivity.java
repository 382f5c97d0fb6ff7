/*
 * Shows shared encrypted files as tabs. initData builds an EncryptedFilesAdapter over the fragment
 * manager, switches it to shared-files mode, attaches it to the ViewPager and links the TabLayout
 * to that pager. initView sets the title, and the back view closes the activity through onFinish.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import base.app.mvp.contract.view.EncFilesListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.mvp.model.EncFilesListModel;
import cn.com.valderia.mvp.presenter.EncFilesListPresenter;
import cn.com.valderia.mvp.ui.adapter.EncryptedFilesAdapter;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

@ContentViewInject(contentViewID = R.layout.activity_enc_files_list)
public class EncFilesListActivity extends BaseMvpActivity<EncFilesListPresenter> implements EncFilesListView {

    @BindView(R.id.tv_simple_title)
    TextView tvSimpleTitle;
    @BindView(R.id.tl_encrypted_files)
    TabLayout tlEncryptedFiles;
    @BindView(R.id.vp_encrypted_files)
    ViewPager vpEncryptedFiles;

    private EncryptedFilesAdapter adapter;

    @Override
    protected void initListener() {}

    @Override
    protected void initData() {
        adapter = new EncryptedFilesAdapter(getSupportFragmentManager());
        // Set before the adapter is attached, so the flag is already in place when the pager first
        // asks for pages.
        adapter.sharedFilesMode = true;
        vpEncryptedFiles.setAdapter(adapter);
        // Called after setAdapter, so the tabs are built from the adapter's pages straight away.
        tlEncryptedFiles.setupWithViewPager(vpEncryptedFiles);
    }

    @Override
    protected void initView() {
        tvSimpleTitle.setText(R.string.manager_shared_files_title);
    }

    @OnClick(R.id.iv_go_back)
    public void onFinish() {
        finish();
    }

    @Override
    public void createPresenter() {
        // The presenter gets its own new model instance and this activity as its view.
        presenter = new EncFilesListPresenter(new EncFilesListModel(), this);
    }

}
