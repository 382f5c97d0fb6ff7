package cn.com.valderia.mvp.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import app.filepick.PbbHistoryStore;
import pbb.app.common.util.MessageUtil;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.db.sm.ReceiveDao;
import cn.com.syvodor.db.sm.SmDao;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.reader.PbbReader;
import cn.com.valderia.mvp.ui.activity.readpbb.PbbReadingActivity;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.io.File;
import java.io.IOException;

/**
 * The screen of the protected .pbb file handed as "pbbFilePath"; it shows the file's name and makes it the recently
 * read file, reads its header, records it and opens it for reading; a file that is no .pbb file is refused.
 */
@ContentViewInject(contentViewID = R.layout.activity_pbb_facade)
public class PbbFacadeActivity extends BaseMvpActivity {

    /**
     * This screen has no presenter.
     */
    @Override
    public void createPresenter() {
    }

    @Override
    protected void initData() {
        // The path has to be present: new File(null) throws NullPointerException.
        String pbbFilePath = getIntent().getStringExtra("pbbFilePath");
        ((TextView) findViewById(R.id.tv_pbb_facade_file_name)).setText(new File(pbbFilePath).getName());
        // The file is recorded as recently read before it is parsed, so a file that fails to parse
        // still appears in the history.
        PbbHistoryStore.getInstance().saveRecentRead(pbbFilePath);
        try {
            // An IOException from reading the header is how a file that is no .pbb file is
            // refused.
            SmInfo smInfo = PbbReader.readInfo(pbbFilePath);
            // The header info is stored in both tables before the reader opens.
            SmDao.getInstance(this, true).save(smInfo);
            ReceiveDao.getInstance(this).save(smInfo);
            startActivity(new Intent(this, PbbReadingActivity.class).putExtra("readData", smInfo));
        } catch (IOException e) {
            MessageUtil.showMessage(this, R.string.parsing_file_abnormal);
        }
        // Finishes in both outcomes, so this screen never stays on the back stack.
        finish();
    }

    @Override
    protected void initListener() {
    }
}
