/*
 * Turns screen-off broadcasts into EventBus messages while the lock-screen page exists, and the
 * presenter, built with a fresh model and this view, reacts to them. The receiver is registered in
 * initListener and unregistered in onDestroy, so the two calls must stay paired or the unregister
 * call finds no registration.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import base.app.main.mvp.contract.LockScreenView;

import cn.com.valderia.mvp.model.LockScreenModel;
import cn.com.valderia.mvp.presenter.LockScreenPresenter;

import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;

import support.event.bus.message.EventMessage;

/**
 * The lock-screen page: while it lives, a screen-off broadcast is posted as an EventMessage, on which its presenter
 * closes it.
 */
public class LockScreenActivity extends BaseMvpActivity<LockScreenPresenter> implements LockScreenView {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action string travels, with no payload, so subscribers match on
            // Intent.ACTION_SCREEN_OFF.
            EventBus.getDefault().post(EventMessage.create(intent.getAction(), null));
        }
    };

    @Override
    public void createPresenter() {
        presenter = new LockScreenPresenter(new LockScreenModel(), this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }
}
