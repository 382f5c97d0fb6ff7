/*
 * Drives the personal-center screen. On construction it loads the cached user, requests the client
 * token and aseToken, the encrypted-file count and the menu list, and pushes each result to the
 * view. Network results are saved in PreferenceUtil under keys such as userToken, aseToken,
 * userMoney and redEnvelope, and later requests and web links read them back from there, so order
 * matters: the file-count request needs a stored userToken and pbbUserID. Most navigation methods
 * are gated by isLogin, which reads the cached userInfo. Bus messages rerun the token and count
 * requests on login, tab switch and sign-out, and clearLocalCache wipes per-user folders and local
 * databases once the user confirms.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import module.main.app.mvp.contract.MinePageModel;
import module.main.app.mvp.contract.MinePageView;
import module.main.app.net.ApiClient;
import module.main.app.net.RequestWrapper;
import module.main.app.net.service.ApiService;
import core.app.main.util.PreferenceUtil;
import module.main.common.user.UserManager;
import app.common.FileUtils;
import app.common.ViewUtils;

import support.log.core.Logger;
import support.event.bus.message.EventMessage;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ClientTokenBean;
import cn.com.valderia.bean.MinePageBean;
import cn.com.valderia.bean.UserMoneyBean;
import cn.com.valderia.mvp.ui.activity.EncFilesListActivity;
import cn.com.valderia.mvp.ui.activity.SimpleWebViewActivity;
import cn.com.syvodor.bean.UserInfo;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.pbbonline.thread.ThreadPoolManager;
import cn.com.syvodor.suizhi.SZVoteActivity;
import cn.com.syvodor.suizhi.common.SZConstant;
import cn.com.syvodor.suizhi.help.DRMDBHelper;
import cn.com.syvodor.suizhi.help.ProgressHelp;
import cn.com.syvodor.suizhi.manager.db.DownDataPatDBManager;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.syvodor.suizhi.util.SZPathUtil;
import cn.com.syvodor.user.UserCenterActivity;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;
import cn.com.syvodor.web.WebActivity;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.common.SdkConstants;
import com.sz.mobilesdk.manager.FileDBManager;
import com.sz.mobilesdk.util.dialog.OnConfirmListener;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心页面 Presenter
 *
 */
public class MinePagePresenter extends BasePresenter<MinePageModel, MinePageView> {

    /**
     * Cached from UserManager by loadUserInfo; isLogin reads it, so it reflects the last load,
     * refreshed after the user-money request succeeds and after a sign-out.
     */
    private UserInfo userInfo;

    /**
     * The constructor loads the user, refreshes tokens, the encrypt count and the menu, then
     * registers with the greenrobot EventBus, until detach, so the onEventMainThread handlers
     * receive ConductUIEvent.
     */
    public MinePagePresenter(MinePageModel model, MinePageView view) {
        super(model, view);
        // userInfo is loaded first so isLogin works before any request returns. The three requests
        // that follow run asynchronously and do not wait on one another.
        loadUserInfo();
        refreshTokens();
        // This runs with whatever userToken is already stored. When the client-token request
        // succeeds, handleClientToken stores the new token and calls this again.
        reqMakeFileNum();
        reqGuideAppIndex();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean useEventBus() {
        // accountUpdate is annotated for the org.greenrobot bus, which is a different bus from the
        // de.greenrobot one that the constructor registers and detach unregisters.
        return true;
    }

    @Override
    public void detach() {
        super.detach();
        // This pairs with the register in the constructor. Without it the bus would keep a
        // reference to this presenter and keep delivering ConductUIEvent after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    private void loadUserInfo() {
        // The user is re-read on each call, so a sign-in or sign-out recorded in UserManager
        // appears after the next load. showUserInfo is called every time, even when nothing
        // changed.
        userInfo = UserManager.getInstance(view.getActivity()).getUserInfo();
        view.showUserInfo();
    }

    private void refreshTokens() {
        // Passing true makes handleClientToken also rerun reqMakeFileNum once the new userToken is
        // stored.
        refreshClientToken(true);
        //获取aseToken
        ApiClient.getInstance().getAseToken()
                .subscribeOn(Schedulers.newThread())// 请求在子线程执行
                .observeOn(AndroidSchedulers.mainThread())// 请求完成后，继续在主线程中执行
                .doOnNext(bean -> {
                    // Only status "1" is saved. Any other status leaves the previously stored
                    // aseToken in place, and the active-table and deploy-code-group links append
                    // that value as unionid.
                    if ("1".equals(bean.getStatus())) {
                        //持久化
                        PreferenceUtil.putString("aseToken", String.valueOf(bean.getResult()));
                    }
                })
                .subscribe(bean -> { }, e -> Logger.e("MinePagePresenter getAseToken onError e is " + e));
    }

    /**
     * 加密文件次数统计
     */
    private void reqMakeFileNum() {
        String userToken = PreferenceUtil.getString("userToken");
        String pbbUserId = PreferenceUtil.getString("pbbUserID");

        // Both values must be non-empty. Otherwise no request is made and the count shown by the
        // view is left unchanged.
        if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(pbbUserId)) {
            model.reqMakeFileNum(userToken, pbbUserId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean result) {
                            Logger.d("toReqMakeFileNum is " + result);
                            try {
                                // The result arrives as an untyped object, so it goes through its
                                // string form. For example, 12.0 prints as "12.0", parses to 12.0
                                // and is cast to 12, and 3.9 would be truncated to 3. A
                                // non-numeric result throws and is only logged, so no count is
                                // shown.
                                int curMakeFileNum = (int) Double.parseDouble(String.valueOf(result.getResult()));
                                Logger.d("toReqMakeFileNum curMakeFileNum is " + curMakeFileNum);
                                view.showMakeFileNum(curMakeFileNum);
                            } catch (Exception e) {
                                Logger.d("guidePageShow Exception is " + e);
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e("toReqMakeFileNum onError e is " + e);
                            try {
                                // On a failed request the count shown becomes 0 instead of keeping
                                // the old value.
                                view.showMakeFileNum(0);
                            } catch (Exception e1) {
                                Logger.d("guidePageShow Exception1 is " + e1);
                                e1.printStackTrace();
                            }

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 获取个人中心菜单
     */
    private void reqGuideAppIndex() {
        model.reqGuideAppIndex()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MinePageBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MinePageBean>> baseBean) {
                        Logger.d("MinePagePresenter toReqGuideAppIndex baseBean is " + baseBean);
                        // The result list is passed on as returned, with no null check. An error
                        // only logs and leaves the menu as it was.
                        view.showMenuList(baseBean.getResult());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("MinePagePresenter onError e is " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新客户端Token
     */
    private void refreshClientToken(final boolean initRedEnvelope) {
        // Shows the loading indicator on subscribe; it is hidden in the doFinally of the nested
        // user-money request, so it stays up until that second request ends, or when this one fails.
        ApiClient.getInstance().getClientToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())// 请求完成后，继续在主线程中执行
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doOnNext(tokenBean -> handleClientToken(initRedEnvelope, tokenBean))
                .subscribe(tokenBean -> { }, e -> hideLoading());
    }

    private void showLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void handleClientToken(boolean initRedEnvelope, ClientTokenBean tokenBean) throws Exception {
        // The token is stored before reqMakeFileNum is called, so that method reads this fresh
        // token from preferences.
        PreferenceUtil.putString("userToken", tokenBean.getAccessToken());

        if (initRedEnvelope) {
            reqMakeFileNum();
        }

        // This request is chained inside the token callback, so it starts only after userToken has
        // been stored. It is wrapped through RequestWrapper bound to ApiService before scheduling.
        RequestWrapper.getInstance()
                .bind(ApiService.class)
                .wrap(ApiClient.getInstance().getUserMoney())
                .subscribeOn(Schedulers.newThread())// 请求在子线程执行
                .observeOn(AndroidSchedulers.mainThread())// 请求完成后，继续在主线程中执行
                .doFinally(() -> hideLoading())
                .doOnNext(bean -> saveUserMoney(bean))
                .subscribe(bean -> { }, e -> Logger.e("MinePagePresenter getUserMoney onError e is " + e));
    }

    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    private void saveUserMoney(BaseBean bean) throws Exception {
        // The result is cast to UserMoneyBean, and both values are stored as strings. loadUserInfo
        // then re-reads the user and redraws it after the balance has changed.
        PreferenceUtil.putString("userMoney", ((UserMoneyBean) bean.getResult()).getMoney());
        PreferenceUtil.putString("redEnvelope", ((UserMoneyBean) bean.getResult()).getFreeMoney());
        loadUserInfo();
    }

    /**
     * 是否已登录，未登录时跳转到登录页面
     */
    private boolean isLogin() {
        // This checks the userInfo cached at the last loadUserInfo, not a fresh lookup. A
        // logged-out user is sent to the login page, and the caller does nothing further.
        if (userInfo.isLoggedOut()) {
            startLoginActivity();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转到登录页面
     */
    private void startLoginActivity() {
        Intent intent = new Intent(view.getActivity(), UserLoginActivity.class);
        // UserLoginActivity only signs in; it does not read this extra.
        intent.putExtra("key_current", "key_login");
        view.getActivity().startActivity(intent);
    }

    /**
     * 打开用户页面
     */
    public void openUserCenter() {
        view.getActivity().startActivity(new Intent(view.getActivity(), UserCenterActivity.class));
    }

    /**
     * 打开账户余额
     */
    public void openAccountBalance() {
        if (isLogin()) {
            Intent intent = new Intent(view.getActivity(), WebActivity.class);
            intent.putExtra("web_page", WebActivity.WebPage.AccountBalance);
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * 支付记录
     */
    public void openPayRecord() {
        if (isLogin()) {
            Intent intent = new Intent(view.getActivity(), WebActivity.class);
            intent.putExtra("web_page", WebActivity.WebPage.PayRecord);
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * 打开广告页面
     */
    public void openAdvertisement() {
        // This is not gated by isLogin. Sharing is enabled here, while openWebLink turns it off.
        Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
        intent.putExtra("link", "https://www.vendor.example/Application/Advertisement1.aspx");
        intent.putExtra("isShowShare", true);
        view.getActivity().startActivity(intent);
    }

    /**
     * 已激活表卡信息
     */
    public void openActiveTableInfo() {
        if (isLogin()) {
            Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
            // The unionid comes from the aseToken that refreshTokens saved, so it reflects the
            // last successful aseToken response.
            intent.putExtra("link",
                    "https://www.vendor.example/sj/myspace/activetableinfo.aspx?unionid=" + PreferenceUtil.getString("aseToken"));
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * 部署密码组
     */
    public void openDeployCodeGroup() {
        if (isLogin()) {
            Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
            intent.putExtra("link",
                    "https://www.vendor.example/sj/myspace/deploycodegroup.aspx?unionid=" + PreferenceUtil.getString("aseToken"));
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * 打开网页链接
     */
    public void openWebLink(String link) {
        if (isLogin()) {
            Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
            intent.putExtra("link", link);
            intent.putExtra("isShowShare", false);
            view.getActivity().startActivity(intent);
        }
    }

    public void onMenuClick(String pagePath) {
        // Maps a menu item's page path to a screen. Any other value, including null, does nothing,
        // because each constant is on the left of equals.
        if ("active".equals(pagePath)) {
            openAdvertisement();
        } else if ("suizhi".equals(pagePath)) {
            openSuizhi();
        } else if ("toupiao".equals(pagePath)) {
            openVote();
        }
    }

    public void openSuizhi() {
        // whetherEncrypted true gives isSeller=1, and false gives isSeller=0.
        String sellerInt = PreferenceUtil.getBoolean("whetherEncrypted") ? "1" : "0";
        Intent intent = new Intent(view.getActivity(), SimpleWebViewActivity.class);
        // The link is built by plain string concatenation of the index URL with the account id,
        // token, IMEI, seller flag and pbbUserID. Unlike most openers here, no login check is
        // made.
        intent.putExtra("link", SZAPIUtil.goIndexFromPbb() +
                "?username=" + SZConstant.getAccountId() +
                "&token=" + SZConstant.getToken() +
                "&application_name=PbbAndroid" +
                "&IMEI=" + SdkConstants.IMEI +
                "&app_version=3.4.2" +
                "&isSeller=" + sellerInt +
                "&pbbusername=" + PreferenceUtil.getString("pbbUserID"));
        view.getActivity().startActivity(intent);
    }

    public void openVote() {
        Intent intent = new Intent(view.getActivity(), SZVoteActivity.class);
        view.getActivity().startActivity(intent);
    }

    public void openEncFiles() {
        if (isLogin()) {
            Intent intent = new Intent(view.getActivity(), EncFilesListActivity.class);
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * 我的通知
     */
    public void openNoticeRecord() {
        if (isLogin()) {
            Intent intent = new Intent(view.getActivity(), WebActivity.class);
            intent.putExtra("web_page", WebActivity.WebPage.MyNoticeRecord);
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * 账号状态变化时刷新数据
     */
    @Subscribe
    public void accountUpdate(EventMessage eventMessage) {
        Logger.d("reqFileCountNum accountUpdate eventBusHelper is " + eventMessage);

        // The three types are checked independently. loginCompleted refreshes both tokens, which
        // also reruns the file count, while showGuidePage reruns only the count.
        if ("loginCompleted".equals(eventMessage.getType())) {
            refreshTokens();
        }

        if ("showGuidePage".equals(eventMessage.getType())) {
            reqMakeFileNum();
        }

        if ("switchHome".equals(eventMessage.getType())) {
            // This runs only when a pbbUserID is stored and the switch lands on tab 4. Passing
            // false skips the extra count request, so only the client token and user money are
            // refreshed.
            if (!TextUtils.isEmpty(PreferenceUtil.getString("pbbUserID")) && 4 == eventMessage.getBundle().getInt("currentTab")) {
                refreshClientToken(false);
            }
        }
    }

    //================================= Event Bus --> Start ==================================
    public void onEventMainThread(ConductUIEvent conductUIEvent) {
        switch (conductUIEvent.getType()) {
            // For this type the view is told first. userInfo is then reloaded so isLogin sees the
            // signed-out state, and a signOut message is posted on the org.greenrobot bus for
            // other subscribers. Any exception is printed instead of propagating out of the
            // handler.
            case 111111: {
                try {
                    view.onSignOut();
                    loadUserInfo();
                    org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create("signOut", null));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    //================================= Event Bus --> end ==================================


    /**
     * 清理本地加密内容/分发版权缓存
     */
    public void clearLocalCache() {
        //获取加密文件夹
        String userID = PreferenceUtil.getString("szUserID");
        // Both folders sit under the same per-user root, keyed by the stored szUserID.
        String fileDir = getFileDir(userID);
        String downloadDir = getDownloadDir(userID);

        // Creating the folders first means the size queries always run on folders that exist, even
        // on a first run.
        FileUtils.createDir(fileDir);
        FileUtils.createDir(downloadDir);

        File targetFileDir = new File(fileDir);
        File targetDownloadDir = new File(downloadDir);
        long fileLength = FileUtils.getFolderSize(targetFileDir);
        long downloadFileLength = FileUtils.getFolderSize(targetDownloadDir);
        long allFileLength = (fileLength + downloadFileLength);
        // The sizes are summed before the dialog opens, so the message reflects the moment of the
        // call. A total of 0 bytes shows "0KB"; any other total uses formatSize's output.
        String allLength = allFileLength > 0 ? FileUtils.formatSize(allFileLength) : "0KB";
        ViewUtils.showConfirmDialog(view.getActivity(), view.getActivity().getString(R.string.ask_clear_local_content), "将清空" + allLength + "文件，清空后可重新下载", new OnConfirmListener() {
            // On confirm, the database cleanup is handed to the thread pool while both folders are
            // deleted right here. The two run concurrently, with no ordering between them.
            @Override
            public void onConfirm() {
                // 在子线程中清理数据库
                ThreadPoolManager.getInstance().execute(new ClearCacheTask());
                //清理指定路径下的文件夹
                FileUtils.deleteFolder(targetFileDir);
                FileUtils.deleteFolder(targetDownloadDir);
            }
        });
    }

    /**
     * Clears the DRM table, the file database, the volume records and the saved progress, in that
     * order, on a pool thread.
     */
    private class ClearCacheTask implements Runnable {

        @Override
        public void run() {
            // 清理drm表
            DRMDBHelper.deleteTableData();
            //清理文件数据库
            FileDBManager.clearAll();
            //清理分卷信息
            DownDataPatDBManager.getInstance().deleteAll();
            //清理进度
            ProgressHelp.clearProgress();
        }
    }

    /**
     * The path is SD root + default offset + user id + "/file". getDownloadDir differs only in its
     * "/download" suffix.
     */
    private static String getFileDir(String szUserID) {
        return SZPathUtil.getSDCardRootPath() + SZPathUtil.getDefaultOffset() + szUserID + "/file";
    }

    private static String getDownloadDir(String szUserID) {
        return SZPathUtil.getSDCardRootPath() + SZPathUtil.getDefaultOffset() + szUserID + "/download";
    }
}
