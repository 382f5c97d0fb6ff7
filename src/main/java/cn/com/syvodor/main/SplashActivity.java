/*
 * Gates app start behind a privacy agreement, then shows a splash countdown before moving to the
 * home screen. onCreate registers with EventBus and reads the stored agreement flag. Without
 * agreement, a dialog's buttons store the choice and either go home or close the activity. With
 * agreement, a runnable posted two seconds later shows the splash image and starts the countdown,
 * whose finish also goes home. onDestroy unregisters from EventBus and releases the countdown and
 * pending handler callbacks.
 */
package cn.com.syvodor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import core.app.main.util.PreferenceUtil;
import lib.app.common.ui.PageLauncher;
import lib.app.common.ui.SplashCountdown;

import cn.com.valderia.mvp.ui.view.dialog.PrivacyPolicyDialog;
import cn.com.syvodor.base.PbbBaseActivity;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.web.WebActivity;
import cn.com.syvodor.xcoder.XCoder;

import support.log.core.Logger;

import de.greenrobot.event.EventBus;

public class SplashActivity extends PbbBaseActivity {

    private Handler	handler = new Handler();
    private static final String TAG= "SplashActivity";
    private PrivacyPolicyDialog	privacyDialog;
    private boolean				isAgreed =	false;
    /**
     * Runs on the handler after the delay set in scheduleSplash; the countdown it creates calls
     * enterHome when it finishes.
     */
    private Runnable startRunnable = new Runnable() {
        public void run() {
            splashImage.setVisibility(View.VISIBLE);
            skipText.setVisibility(View.INVISIBLE);
            countdownTimer = new SplashCountdown(countdownSeconds, new SplashCountdown.TickListener() {
                @Override
                public void onTick(int remainingSeconds, int totalSeconds) {
                    // The label places the remaining seconds between two fixed strings, so with 3
                    // seconds left the number 3 sits between them.
                    skipText.setText("\u8df3\u8fc7" + remainingSeconds + "\u79d2");
                }

                @Override
                public void onFinish() {
                    enterHome();
                }
            });
            countdownTimer.start();
        }
    };
    private SplashCountdown	countdownTimer;
    private ImageView	splashImage;
    private TextView	skipText;
    private boolean	eventHandled;

    /**
     * Static, so the value is shared by every instance of this activity.
     */
    private static int countdownSeconds;

    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void initView() {
        isAgreed =	PreferenceUtil.getBoolean("isAgreeAgreement");
        // Can run before the views below are looked up, because scheduleSplash delays the runnable
        // that uses them by 2000 ms.
        checkPrivacyPolicy();
        splashImage = findViewById(R.id.splashIv);
        skipText = findViewById(R.id.tv_skip);
        ImageView gifImage = findViewById(R.id.iv_gif);
        ImageView bannerIV = findViewById(R.id.iv_ad_preview);
        skipText.setVisibility(View.INVISIBLE);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        EventBus.getDefault().register(this);
        initView();
    }

    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG + ": onDestroy");
        EventBus.getDefault().unregister(this);
        if (countdownTimer != null) {
            countdownTimer.release();
            countdownTimer = null;
        }
        // Clearing queued callbacks stops a still-pending startRunnable from touching the views
        // after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void onEventMainThread(ConductUIEvent event) {
        // Only the first ConductUIEvent is acted on; later ones return here even when the first
        // had a type other than 110.
        if (eventHandled) {
            return;
        }
        eventHandled = true;
        if (event.getType() == 110) {
            startActivity((new Intent(this, WebActivity.class)).putExtra("web_page", WebActivity.WebPage.Recharge));
        }
    }

    private void scheduleSplash() {
        // Removing the runnable first keeps a repeated call from queueing it twice.
        handler.removeCallbacks(startRunnable);
        handler.postDelayed(startRunnable, 2000);
    }

    private void checkPrivacyPolicy() {
        XCoder.isDeviceRooted();
        if (isAgreed == false) {
            PrivacyPolicyDialog dlg = new PrivacyPolicyDialog(this);
            dlg.showDialog();
            privacyDialog = dlg;
            dlg.setOnAgreeListener(new View.OnClickListener() {
                public void onClick(View view) {
                    isAgreed = true;
                    PreferenceUtil.putBoolean("isAgreeAgreement", true);
                    privacyDialog.dismiss();
                    enterHome();
                }
            });
            dlg.setOnDisagreeListener(new View.OnClickListener() {
                public void onClick(View view) {
                    isAgreed = false;
                    PreferenceUtil.putBoolean("isAgreeAgreement", false);
                    finish();
                    return;
                }
            });
        } else {
            scheduleSplash();
        }
    }

    private void enterHome() {
        PageLauncher.launch(this);
        // The assignment rereads the stored flag, so isAgreed reflects the latest saved choice;
        // when it is false, PageLauncher.launch has still run but HomeActivity is not started.
        if (!(isAgreed = PreferenceUtil.getBoolean("isAgreeAgreement")))
        {
            return;
        }
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
