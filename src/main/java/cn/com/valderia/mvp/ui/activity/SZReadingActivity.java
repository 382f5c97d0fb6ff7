/*
 * Screen that hosts the reading entrance fragment under a simple title bar with a back button. The
 * layout comes from the class annotation, and the views come from its generated binding. initView
 * places the fragment and wires the back button. The presenter, data and listener hooks are left
 * empty.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.valderia.mvp.ui.fragment.SzEntranceFragment;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

/**
 * 随知内容(阅读)
 */
@ContentViewInject(contentViewID = R.layout.activity_szreading)
public class SZReadingActivity extends BaseMvpActivity {
    @BindView(R.id.iv_go_back)
    ImageView goBackImg;
    @BindView(R.id.tv_simple_title)
    TextView titleTV;

    @Override
    public void createPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Replaces whatever is in the sz_reading_content container with a fresh entrance fragment.
        // commit schedules the change, so the fragment attaches after this method returns.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.sz_reading_content, new SzEntranceFragment());
        ft.commit();

        // The activity itself is the listener, so clicks arrive in onClick below and are told
        // apart by view id.
        goBackImg.setOnClickListener(this);
        titleTV.setText("随知内容");
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first for every click, and only the go-back id closes this
        // screen.
        super.onClick(v);
        if (v.getId() == R.id.iv_go_back) {
            finish();
        }

    }
}
