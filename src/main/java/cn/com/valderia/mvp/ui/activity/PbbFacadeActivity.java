package cn.com.valderia.mvp.ui.activity;

import android.widget.TextView;

import app.filepick.PbbHistoryStore;

import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.io.File;

/**
 * The screen of the protected .pbb file handed as "pbbFilePath"; it shows the file's name and makes it the recently
 * read file.
 */
@ContentViewInject(contentViewID = R.layout.activity_pbb_facade)
public class PbbFacadeActivity extends BaseMvpActivity {

    @Override
    public void createPresenter() {
    }

    @Override
    protected void initData() {
        String pbbFilePath = getIntent().getStringExtra("pbbFilePath");
        ((TextView) findViewById(R.id.tv_pbb_facade_file_name)).setText(new File(pbbFilePath).getName());
        PbbHistoryStore.getInstance().saveRecentRead(pbbFilePath);
    }

    @Override
    protected void initListener() {
    }
}
