/*
 * Backs the PBB file-browsing page. reloadSmInfo reads the SmInfo records from SmDao, rescans
 * storage through GlobalData and refreshes the plain and cipher path lists. The PathsEvent handler
 * reads the paths GlobalData.Sm holds, filters them and asks the model to build PbbSourceBean
 * items for the view. The folder and sort order last passed to reloadSmInfo are kept in fields for
 * later model calls, but bus-triggered reloads always pass folder "0". Each model request shows
 * loading on subscribe and hides it in doFinally.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.os.Handler;

import module.main.app.mvp.contract.PbbEntranceModel;
import module.main.app.mvp.contract.PbbEntranceView;
import app.filepick.PbbHistoryStore;
import module.main.app.util.PbbPathUtil;

import support.log.core.Logger;
import support.event.bus.message.EventMessage;

import cn.com.valderia.bean.PbbSourceBean;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.valderia.mvp.ui.activity.SearchPbbSzActivity;
import cn.com.valderia.mvp.ui.view.dialog.FolderPickerDialog;
import cn.com.syvodor.base.PbbBaseApplication;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.bean.event.SeriesPbbFileEvent;
import cn.com.syvodor.db.sm.SmDao;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.pbb.HomeActivity;
import cn.com.syvodor.pbb.R;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.qlk.util.event.PathsEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PbbEntrancePresenter extends BasePresenter<PbbEntranceModel, PbbEntranceView> {

    /**
     * Refilled from the filtered plain paths, then the cipher paths, on every PathsEvent. It is
     * cleared first so earlier results do not accumulate.
     */
    private List<String> pbbFilePaths;
    /**
     * Null until reloadSmInfo first runs. While it is null or empty, the PathsEvent handler takes
     * the getInitEncFile branch instead of matching paths against database records.
     */
    private List<SmInfo> smInfoList;
    /**
     * Both this and currentFolder are set only by reloadSmInfo and are read by the model calls in
     * the event handlers.
     */
    private boolean sortDescending;
    private String currentFolder;

    public PbbEntrancePresenter(PbbEntranceModel model, PbbEntranceView view) {
        super(model, view);
        pbbFilePaths = new ArrayList<>();
        // Registers on the de.greenrobot bus for the onEventMainThread handlers; updatePbbFiles
        // uses the org.greenrobot annotation instead.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 重新加载目录
     */
    public void reloadSmInfo(String currentFolder, boolean sortDescending) {
        //查询db pbb 文件
        this.sortDescending = sortDescending;
        this.currentFolder = currentFolder;
        smInfoList = SmDao.getInstance(view.getActivity(), true).queryAll();
        GlobalData.searchTotal(view.getActivity(), true);
        GlobalData.searchPlainsFromSysDB(view.getActivity());

        //刷新本页面
        GlobalData.Sm.instance(view.getActivity()).refresh(false);
        GlobalData.Sm.instance(view.getActivity()).refresh(true);
    }

    /**
     * 显示文件夹选择对话框
     */
    public void showPickerDialog() {
        new FolderPickerDialog(view.getActivity(), PbbHistoryStore.getInstance().loadHistory()).show();
    }

    /**
     * 打开PBB文件
     */
    public void openPbbFacade(String pbbFilePath) {
        Intent intent = new Intent(view.getActivity(), PbbFacadeActivity.class);
        intent.putExtra("pbbFilePath", pbbFilePath);
        view.getActivity().startActivity(intent);
    }

    public void openSearch() {
        Intent intent = new Intent(view.getActivity(), SearchPbbSzActivity.class);
        intent.putExtra("searchType", 0);
        view.getActivity().startActivity(intent);
    }

    /**
     * A checked series item adds every path its folder map lists under its series name, or nothing
     * if that key is absent; a checked plain item adds its own path. The prompt appears only when
     * the last item is null or unchecked and nothing was collected before it. For example,
     * [unchecked, unchecked] shows it once and [unchecked, checked] never does. An empty list
     * returns empty with no prompt.
     */
    public List<String> getCheckedFilePaths(List<PbbSourceBean> data) {
        //所有选中的文件
        List<String> filePaths = new ArrayList<>();
        for (int x = 0; x < data.size(); x++) {
            if (data.get(x) != null && data.get(x).isFileChecked()) {
                if (data.get(x).getFolderMap() != null) {
                    List<String> seriesPaths = data.get(x).getFolderMap().get(data.get(x).getSeriesName());
                    if (seriesPaths != null) {
                        filePaths.addAll(seriesPaths);
                    }
                } else {
                    filePaths.add(data.get(x).getFilePath());
                }
            } else {
                if (filePaths.size() <= 0 && x == data.size() - 1) {
                    view.showMessage(view.getActivity().getString(R.string.please_select_file));
                }
            }
        }
        return filePaths;
    }

    // ======================================== Event Bus --> start ==================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePbbFiles(EventMessage eventMessage) {
        // After a web-disk download the total is searched at once. 300 ms later the list reloads
        // at folder "0" and the bundle's downloadMsg is shown; String.valueOf turns a missing
        // message into the text "null".
        if ("webDiskFileDownloaded".equals(eventMessage.getType())) {
            GlobalData.searchTotal(view.getActivity(), false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadSmInfo("0", sortDescending);
                    view.showMessage(String.valueOf(eventMessage.getBundle().getString("downloadMsg")));
                }
            }, 300);
        }
        //重新加载PBB目录文件
        if ("refreshPbbFile".equals(eventMessage.getType())) {
            reloadSmInfo("0", sortDescending);
        }

        if ("recentReadingFlag".equals(eventMessage.getType())) {
            view.updateRecentRead();
        }

        // Refresh and storage-permission messages both reload at folder "0" with the current sort
        // order, while recentReadingFlag only updates the recent-read area.
        if ("reqStorePermission".equals(eventMessage.getType())) {
            reloadSmInfo("0", sortDescending);
        }
    }

    public void onEventMainThread(SeriesPbbFileEvent seriesEvent) {
        // This acts only when the adapter already has items and the event carries an SmInfo.
        // Otherwise nothing happens and no loading indicator is shown.
        List<PbbSourceBean> valueBeans = view.getAdapter().getData();
        if (valueBeans.size() > 0 && seriesEvent.getSmInfo() != null) {
            model.getSeriesFiles(seriesEvent.getSmInfo(), valueBeans, currentFolder)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoadingBeforeSeries(disposable))
                    .doFinally(() -> hideLoadingAfterSeries())
                    .subscribe(new Observer<List<PbbSourceBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<PbbSourceBean> valueBeans) {
                            // After the series result is shown, the page reloads at folder "0",
                            // which refreshes the paths and SmInfo records again.
                            view.initPbbSourceData(valueBeans);
                            reloadSmInfo("0", sortDescending);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.initPbbSourceData(null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void showLoadingBeforeSeries(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingAfterSeries() throws Exception {
        view.hideLoading();
    }

    public void onEventMainThread(PathsEvent pathsEvent) {
        int eventType = pathsEvent.getType();

        try {
            // The path list is rebuilt for every event type, but only type 10 goes on to build
            // items.
            ArrayList<String> plainPaths = GlobalData.Sm.instance(PbbBaseApplication.getContext()).getPaths(false);
            ArrayList<String> cipherPaths = GlobalData.Sm.instance(PbbBaseApplication.getContext()).getPaths(true);
            pbbFilePaths.clear();
            pbbFilePaths.addAll(PbbPathUtil.filterPaths(plainPaths));
            pbbFilePaths.addAll(PbbPathUtil.filterPaths(cipherPaths));

            Logger.d("mPbbFilePaths is " + pbbFilePaths);
            Logger.d("smInfoList is " + smInfoList);
            switch (eventType) {
                case 10: {
                    //加密文件目录下有内容
                    if (pbbFilePaths != null && !pbbFilePaths.isEmpty()) {
                        // With database records, the model combines the paths with those records
                        // using the current folder and sort order. Without them, getInitEncFile
                        // builds items from the paths and folder alone.
                        if (smInfoList != null && smInfoList.size() > 0) {
                            model.getEncFileObservable(pbbFilePaths, smInfoList, currentFolder, sortDescending)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(disposable -> showLoadingBeforeSync(disposable))
                                    .doFinally(() -> hideLoadingAfterPaths())
                                    .subscribe(new Observer<List<PbbSourceBean>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(List<PbbSourceBean> beans) {
                                            view.initPbbSourceData(beans);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            view.initPbbSourceData(null);
                                            Logger.d("getEncFileObservable Throwable is " + e);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } else {
                            Logger.d("mPbbFilePaths is " + pbbFilePaths);
                            model.getInitEncFile(pbbFilePaths, currentFolder)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(disposable -> showLoadingBeforeInit(disposable))
                                    .doFinally(() -> hideLoadingAfterInit())
                                    .subscribe(new Observer<List<PbbSourceBean>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(List<PbbSourceBean> beans) {
                                            view.initPbbSourceData(beans);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            view.initPbbSourceData(null);
                                            Logger.d("getInitEncFile Throwable is " + e);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }

                    } else {
                        // With no paths, the indicator is closed. The list is cleared only while
                        // the home container is on tab index 2; on any other tab the view's data
                        // is left as it was.
                        view.hideLoading();
                        if (HomeActivity.homeContainer != null && HomeActivity.homeContainer.getCurrentTabIndex() == 2) {
                            view.initPbbSourceData(null);
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception while reading paths or starting a request is printed, so the handler
            // returns normally.
            e.printStackTrace();
        }

    }

    /**
     * The four loading helpers differ only by name. Each one connects its request's subscribe or
     * finally hook to the view.
     */
    private void showLoadingBeforeInit(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingAfterInit() throws Exception {
        view.hideLoading();
    }

    private void showLoadingBeforeSync(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingAfterPaths() throws Exception {
        view.hideLoading();
    }

    // ======================================== Event Bus --> end ==================================================


}
