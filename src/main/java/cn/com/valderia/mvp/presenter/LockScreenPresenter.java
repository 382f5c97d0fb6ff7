/*
 * Closes the lock-screen page when an EventMessage whose type equals Intent.ACTION_SCREEN_OFF
 * arrives through the @Subscribe method; useEventBus returns true for that subscription.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;

import base.app.main.mvp.contract.LockScreenModel;
import base.app.main.mvp.contract.LockScreenView;

import support.event.bus.message.EventMessage;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

public class LockScreenPresenter extends BasePresenter<LockScreenModel,LockScreenView> {
    public LockScreenPresenter(LockScreenModel model, LockScreenView view){
        super(model,view);
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
    @Subscribe
    public void eventBusRecevier(EventMessage event){
        // 屏幕关闭，直接退出当前页面
        if (Intent.ACTION_SCREEN_OFF.equals(event.getType())) {
            // Any other message type is ignored.
            view.getActivity().finish();
        }
    }
}
