package cn.com.valderia.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.valderia.mvp.ui.view.SwitchBtnView;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.io.File;

/**
 * The usage conditions screen (days, times, bound device or phone, series, remarks) of the file to protect,
 * handed as "startEncryptedFilePath" or, when a protected file is edited, "finishEncryptedFilePath"; it shows
 * the file's name.
 */
@ContentViewInject(contentViewID = R.layout.activity_condition_use)
public class ConditionUseActivity extends BaseMvpActivity {

    RelativeLayout rlConditionUseGroup;
    ImageView ivGoBack;
    TextView tvConditionUseTitle;
    TextView tvSkip;
    LinearLayout llStartConditionUse;
    TextView tvConditionType;
    TextView tvStartUseFileName;
    TextView tvCanSeeDays;
    SeekBar sbUseDays;
    TextView tvCanSeeTimes;
    SeekBar sbUseTimes;
    RelativeLayout rlSelectBindDevice;
    SwitchBtnView sbvBindDevice;
    RelativeLayout rlSelectBindPhone;
    SwitchBtnView sbvBindPhone;
    Button btnNextStep;
    LinearLayout llSelectBindAdvice;
    TextView tvStartUseFileName2;
    EditText etSeriesName;
    TextView tvSeriesName;
    Button btnNextStep2;
    ScrollView svSeriesGroup;
    LinearLayout llSeriesNameList;
    RelativeLayout rlFinishConditionUse;
    TextView tvFinishUseFileName;
    Button btnSendFile;
    TextView tvHowToOpen;
    TextView tvChangeFile;
    RelativeLayout rlRemarksGroup;
    EditText etRemarksInfo;
    TextView tvPromptTitle;
    LinearLayout llBindTextPrompt;
    LinearLayout llFreeTextPrompt;
    LinearLayout llFreeBindPhonePrompt;
    LinearLayout llBindManage;
    TextView tvSendActivationCode;
    LinearLayout llFreeManage;

    @Override
    public void createPresenter() {
    }

    @Override
    protected void initData() {
        String filePath = getIntent().getStringExtra("startEncryptedFilePath");
        if (filePath == null) {
            filePath = getIntent().getStringExtra("finishEncryptedFilePath");
        }
        tvStartUseFileName.setText(new File(filePath).getName());
    }

    @Override
    protected void initListener() {
        ivGoBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_go_back) {
            finish();
        }
    }
}
