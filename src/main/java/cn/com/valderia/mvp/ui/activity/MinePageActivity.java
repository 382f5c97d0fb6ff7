package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import core.app.main.util.PreferenceUtil;
import module.main.app.mvp.contract.MinePageView;

import cn.com.valderia.bean.MinePageBean;
import cn.com.valderia.mvp.model.MinePageModel;
import cn.com.valderia.mvp.presenter.MinePagePresenter;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.util.List;

/**
 * The Mine home tab: the user's name, balance and number of made files, and the entries of the user centre.
 */
@ContentViewInject(contentViewID = R.layout.activity_mine_page)
public class MinePageActivity extends BaseMvpActivity<MinePagePresenter> implements MinePageView {

    private static final int[] ENTRIES = {R.id.tv_mine_user_center, R.id.tv_mine_account_balance,
            R.id.tv_mine_pay_record, R.id.tv_mine_notice_record, R.id.tv_mine_enc_files, R.id.tv_mine_active_table,
            R.id.tv_mine_deploy_code, R.id.tv_mine_suizhi, R.id.tv_mine_vote, R.id.tv_mine_advertisement,
            R.id.tv_mine_clear_cache};

    @Override
    public void createPresenter() {
        presenter = new MinePagePresenter(new MinePageModel(), this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_mine_user_center:
                presenter.openUserCenter();
                break;
            case R.id.tv_mine_account_balance:
                presenter.openAccountBalance();
                break;
            case R.id.tv_mine_pay_record:
                presenter.openPayRecord();
                break;
            case R.id.tv_mine_notice_record:
                presenter.openNoticeRecord();
                break;
            case R.id.tv_mine_enc_files:
                presenter.openEncFiles();
                break;
            case R.id.tv_mine_active_table:
                presenter.openActiveTableInfo();
                break;
            case R.id.tv_mine_deploy_code:
                presenter.openDeployCodeGroup();
                break;
            case R.id.tv_mine_suizhi:
                presenter.openSuizhi();
                break;
            case R.id.tv_mine_vote:
                presenter.openVote();
                break;
            case R.id.tv_mine_advertisement:
                presenter.openAdvertisement();
                break;
            case R.id.tv_mine_clear_cache:
                presenter.clearLocalCache();
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** The stored nickname ("未登录" when none) and balance. */
    @Override
    public void showUserInfo() {
        String nickname = PreferenceUtil.getString("nickname");
        ((TextView) findViewById(R.id.tv_mine_nickname)).setText(TextUtils.isEmpty(nickname) ? "未登录" : nickname);
        ((TextView) findViewById(R.id.tv_mine_money)).setText("账户余额：" + PreferenceUtil.getString("userMoney"));
    }

    @Override
    public void showMakeFileNum(int makeFileNum) {
        ((TextView) findViewById(R.id.tv_mine_make_file_num)).setText("已制作文件：" + makeFileNum);
    }

    /** The page's entries are in its layout; the server's menu is not shown. */
    @Override
    public void showMenuList(List<MinePageBean> menuList) {
    }

    @Override
    public void showLoading() {
        findViewById(R.id.pb_mine_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.pb_mine_loading).setVisibility(View.GONE);
    }

    @Override
    public void onSignOut() {
        throw new UnsupportedOperationException("[C]");
    }
}
