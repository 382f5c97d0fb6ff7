/*
 * Collects a file's usage conditions in steps, then either makes a protected copy or changes an
 * existing copy's rules. With no "encryptedFileInformation", the steps are conditions, then series
 * and remarks, then finish. makeFile posts the rules, and on status "1" writes the .pbb from the
 * returned id and key. After that it adds the path to the global list and posts "addNewFile". With
 * the information, the series step is skipped and send hands the new rules to the presenter. Each
 * bar or switch change redraws the condition texts through showConditions.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import base.app.main.mvp.contract.FSFileDetailsView;
import base.app.main.network.RetrofitManager;
import core.app.main.util.PreferenceUtil;
import module.main.app.net.ApiClient;
import module.main.app.net.service.ApiService;
import pbb.app.common.util.MessageUtil;
import support.event.bus.message.EventMessage;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.model.FSFileDetailsModel;
import cn.com.valderia.mvp.presenter.FSFileDetailsPresenter;
import cn.com.valderia.mvp.ui.view.SwitchBtnView;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.reader.PbbMaker;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The usage conditions of the file handed as "startEncryptedFilePath": days and opens (0: no limit), bound device
 * and phone, next; the series name (required) and remarks, next; "send" records the file and its rules at the
 * server and makes the protected file beside it (name + ".pbb"). Handed an "encryptedFileInformation" and its
 * "finishEncryptedFilePath", the conditions start as that file's and "send" changes its rules (the days counted
 * from today).
 */
@ContentViewInject(contentViewID = R.layout.activity_condition_use)
public class ConditionUseActivity extends BaseMvpActivity<FSFileDetailsPresenter> implements FSFileDetailsView,
        SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * None of these views is assigned in this class, yet initData and initView read them, so they
     * must be set before those run.
     */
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

    /**
     * The plain source file when creating; the existing .pbb when changing rules.
     */
    private String filePath;
    /**
     * Null selects the create path and non-null the change path in initData and in both onClick
     * branches.
     */
    private EncryptedFilesBean fileInformation;

    @Override
    public void createPresenter() {
        presenter = new FSFileDetailsPresenter(new FSFileDetailsModel(), this);
    }

    @Override
    protected void initData() {
        filePath = getIntent().getStringExtra("startEncryptedFilePath");
        fileInformation = (EncryptedFilesBean) getIntent().getSerializableExtra("encryptedFileInformation");
        if (fileInformation != null) {
            // When changing rules, the path becomes the protected file's own path, and the bars
            // and switches start from its stored rules.
            filePath = getIntent().getStringExtra("finishEncryptedFilePath");
            sbUseDays.setProgress(fileInformation.getDays());
            sbUseTimes.setProgress(fileInformation.getTimes());
            sbvBindDevice.setChecked(fileInformation.isBindDevice());
            sbvBindPhone.setChecked(fileInformation.isBindPhone());
        }
        tvStartUseFileName.setText(new File(filePath).getName());
        tvStartUseFileName2.setText(new File(filePath).getName());
        // When creating, the name shown is the output's, for example a.pdf becomes a.pdf.pbb; when
        // changing, it is the existing file's name.
        tvFinishUseFileName.setText(new File(fileInformation == null ? filePath + ".pbb" : filePath).getName());
    }

    @Override
    protected void initView() {
        // Draws the texts and prompts for the bars' and switches' starting values.
        showConditions();
    }

    @Override
    protected void initListener() {
        ivGoBack.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        btnNextStep2.setOnClickListener(this);
        btnSendFile.setOnClickListener(this);
        tvChangeFile.setOnClickListener(this);
        sbUseDays.setOnSeekBarChangeListener(this);
        sbUseTimes.setOnSeekBarChangeListener(this);
        sbvBindDevice.setOnCheckedChangeListener(this);
        sbvBindPhone.setOnCheckedChangeListener(this);
    }

    /** The bars' texts and the bind/free prompts, as the bars and switches stand. */
    private void showConditions() {
        String noLimit = getString(R.string.condition_use_no_limit);
        int days = sbUseDays.getProgress();
        int times = sbUseTimes.getProgress();
        // Zero means no limit: progress 0 shows the no-limit text, while progress 7 puts "7" into
        // the days string.
        tvCanSeeDays.setText(getString(R.string.condition_use_days, days == 0 ? noLimit : String.valueOf(days)));
        tvCanSeeTimes.setText(getString(R.string.condition_use_times, times == 0 ? noLimit : String.valueOf(times)));
        // The bind prompt shows when either switch is on. Each free prompt hides only when its own
        // switch is on. So with only the phone bound, the bind prompt and the device-free prompt
        // both show.
        llBindTextPrompt.setVisibility(sbvBindDevice.isChecked() || sbvBindPhone.isChecked() ? View.VISIBLE : View.GONE);
        llFreeTextPrompt.setVisibility(sbvBindDevice.isChecked() ? View.GONE : View.VISIBLE);
        llFreeBindPhonePrompt.setVisibility(sbvBindPhone.isChecked() ? View.GONE : View.VISIBLE);
    }

    /** Shows one step: the conditions, the series and remarks, or the finish. */
    private void showStep(View... step) {
        // Hides all four step groups first, so only the views passed in remain; the series step
        // passes two, the series and remarks groups.
        for (View each : new View[]{llStartConditionUse, llSelectBindAdvice, rlRemarksGroup, rlFinishConditionUse}) {
            each.setVisibility(View.GONE);
        }
        for (View each : step) {
            each.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_go_back:
            // Both only close the screen.
            case R.id.tv_change_file:
                finish();
                break;
            case R.id.btn_next_step:
                // Changing rules jumps straight to the finish step, skipping series and remarks.
                if (fileInformation == null) {
                    showStep(llSelectBindAdvice, rlRemarksGroup);
                } else {
                    showStep(rlFinishConditionUse);
                }
                break;
            case R.id.btn_next_step2:
                // A series name of only spaces counts as empty and keeps the user on this step.
                if (etSeriesName.getText().toString().trim().isEmpty()) {
                    MessageUtil.showMessage(this, R.string.condition_use_series_empty);
                } else {
                    showStep(rlFinishConditionUse);
                }
                break;
            case R.id.btn_send_file:
                if (fileInformation == null) {
                    makeFile();
                } else {
                    // Today counts as day one: with 3 days the date is today plus 2 days, in
                    // yyyy-MM-dd. Zero sends an empty date, matching the no-limit reading of a
                    // zero bar.
                    int days = sbUseDays.getProgress();
                    String endDate = days == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                            .format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days - 1)));
                    // The flags go as "1" or "0", and times goes as the bar's value, with 0 for no
                    // limit.
                    presenter.updateFileInfo(sbvBindPhone.isChecked() ? "1" : "0", fileInformation.getFileId(), endDate,
                            sbvBindDevice.isChecked() ? "1" : "0", String.valueOf(sbUseTimes.getProgress()));
                }
                break;
        }
    }

    /** Records the file and its rules at the server, then writes the protected file with the id and key it gives. */
    private void makeFile() {
        File source = new File(filePath);
        File target = new File(filePath + ".pbb");
        // Extends the common request parameters with this file's rules. The series name is trimmed
        // as in the step check, and the remarks are sent as typed.
        Map<String, String> params = ApiClient.getInstance().getRequestParams();
        params.put("fileName", target.getName());
        params.put("filePath", target.getPath());
        params.put("meltInPath", filePath);
        params.put("days", String.valueOf(sbUseDays.getProgress()));
        params.put("times", String.valueOf(sbUseTimes.getProgress()));
        params.put("device", sbvBindDevice.isChecked() ? "1" : "0");
        params.put("phone", sbvBindPhone.isChecked() ? "1" : "0");
        params.put("seriesName", etSeriesName.getText().toString().trim());
        params.put("remarks", etRemarksInfo.getText().toString());
        params.put("makeType", "1");
        // The send button is disabled from subscription until the stream ends either way, so
        // another tap cannot start a second request meanwhile.
        RetrofitManager.getInstance().create(ApiService.class).makeFile(params)
                .doOnNext(bean -> {
                    // Runs on the worker thread, before observeOn, so writing the file stays off
                    // the UI thread. Only a status "1" answer is written, with fileId parsed as an
                    // int and the key Base64-decoded. Any throw here, such as a non-numeric
                    // fileId, reaches the error handler and shows the generic failure.
                    if ("1".equals(bean.getStatus())) {
                        PbbMaker.make(source, Integer.parseInt(bean.getResult().get("fileId")),
                                Base64.decode(bean.getResult().get("key"), Base64.DEFAULT),
                                PreferenceUtil.getString("nickname"), target);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .subscribe(bean -> {
                    // A refusal shows the server's message; its status is not "1", so showResult
                    // leaves the screen open.
                    if (!"1".equals(bean.getStatus())) {
                        showResult(bean);
                        return;
                    }
                    // Adds the new path to the shared path list, then tells other screens through
                    // the "addNewFile" event.
                    GlobalData.Sm.instance(this).getPaths(true).add(target.getPath());
                    EventBus.getDefault().post(EventMessage.create("addNewFile", null));
                    // Swaps send for the how-to-open hint and the change-file link, and the screen
                    // stays open.
                    btnSendFile.setVisibility(View.GONE);
                    tvHowToOpen.setVisibility(View.VISIBLE);
                    tvChangeFile.setVisibility(View.VISIBLE);
                }, e -> showResult(null));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for moves made by code as well as by the user, so the texts always follow the
        // bars.
        showConditions();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        showConditions();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Only the send button is disabled, so the bars, switches and steps stay usable during a
        // request.
        btnSendFile.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        btnSendFile.setEnabled(true);
    }

    /** The server's message; a change of rules that went through closes the screen. */
    @Override
    public void showResult(BaseBean result) {
        // Null comes from a failed request and shows the generic failure text.
        MessageUtil.showMessage(this, result == null ? getString(R.string.condition_use_failed) : result.getMessage());
        // makeFile passes only refusals and null here, so only a successful change of rules closes
        // the screen.
        if (result != null && "1".equals(result.getStatus())) {
            finish();
        }
    }

    /** This screen shows no view log. */
    @Override
    public void showViewLog(String viewLog) {
    }
}
