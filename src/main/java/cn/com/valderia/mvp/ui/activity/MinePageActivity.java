/*
 * Runs the Mine tab as an MVP view. Every fixed entry in ENTRIES gets this activity as its click
 * listener and maps to one presenter call. The exception is sign-out, which is posted on the
 * greenrobot EventBus as a ConductUIEvent. The presenter calls back to fill in the user text from
 * stored preferences, the made-file count and the server's menu rows, and to clear the stored data
 * on sign-out.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.app.main.util.PreferenceUtil;
import module.main.app.mvp.contract.MinePageView;

import cn.com.valderia.bean.MinePageBean;
import cn.com.valderia.mvp.model.MinePageModel;
import cn.com.valderia.mvp.presenter.MinePagePresenter;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The Mine home tab: the user's name, balance, red envelope and number of made files, the entries of the user
 * centre (the page's own and the server's menu) and signing out.
 */
@ContentViewInject(contentViewID = R.layout.activity_mine_page)
public class MinePageActivity extends BaseMvpActivity<MinePagePresenter> implements MinePageView {

    /**
     * These are the fixed entries; each id must exist in the layout, or findViewById returns null
     * in initListener, and must have a case in onClick to do anything beyond the base handling.
     */
    private static final int[] ENTRIES = {R.id.tv_mine_user_center, R.id.tv_mine_account_balance,
            R.id.tv_mine_pay_record, R.id.tv_mine_notice_record, R.id.tv_mine_enc_files, R.id.tv_mine_active_table,
            R.id.tv_mine_deploy_code, R.id.tv_mine_suizhi, R.id.tv_mine_vote, R.id.tv_mine_advertisement,
            R.id.tv_mine_clear_cache, R.id.tv_mine_sign_out};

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
        // The base handling runs first, then one branch per id in ENTRIES.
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
            case R.id.tv_mine_sign_out:
                // Sign-out is posted as a ConductUIEvent carrying the code 111111 as given,
                // instead of being handled through the presenter here.
                EventBus.getDefault().post(new ConductUIEvent(111111));
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** The stored nickname ("未登录" when none), balance and red envelope. */
    @Override
    public void showUserInfo() {
        // A null or an empty stored nickname both give 未登录, which is what shows after onSignOut
        // clears the preferences.
        String nickname = PreferenceUtil.getString("nickname");
        ((TextView) findViewById(R.id.tv_mine_nickname)).setText(TextUtils.isEmpty(nickname) ? "未登录" : nickname);
        ((TextView) findViewById(R.id.tv_mine_money)).setText("账户余额：" + PreferenceUtil.getString("userMoney")
                + "  红包：" + PreferenceUtil.getString("redEnvelope"));
    }

    /**
     * Writes the count as given; onSignOut uses it to show 0.
     */
    @Override
    public void showMakeFileNum(int makeFileNum) {
        ((TextView) findViewById(R.id.tv_mine_make_file_num)).setText("已制作文件：" + makeFileNum);
    }

    /** The server's entries, below the page's own; a tap opens the entry's page. */
    @Override
    public void showMenuList(List<MinePageBean> menuList) {
        LinearLayout menu = findViewById(R.id.ll_mine_menu);
        // A null list is treated as empty, because the null check runs before each size call.
        for (int i = 0; menuList != null && i < menuList.size(); i++) {
            MinePageBean entry = menuList.get(i);
            // Inflated with attachToRoot false, so the row gets the menu's layout params but is
            // added only by addView. Rows are appended on each call and never cleared.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_mine_menu, menu, false);
            item.setText(entry.getTitle());
            // The lambda captures this row's entry, so each row opens its own page path.
            item.setOnClickListener(v -> presenter.onMenuClick(entry.getPagePath()));
            menu.addView(item);
        }
    }

    @Override
    public void showLoading() {
        findViewById(R.id.pb_mine_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.pb_mine_loading).setVisibility(View.GONE);
    }

    /** Forgets the signed-in user: every stored setting goes, as in the app's other sign-outs. */
    @Override
    public void onSignOut() {
        // Clears every preference, so nickname, balance and red envelope read as empty until they
        // are stored again.
        PreferenceUtil.clear();
        showMakeFileNum(0);
    }
}
