/*
 * Drives the source-list screen: it loads products either from local storage or one page at a time
 * from the server, and hands the result to the view as a list of SzSourceBean. loadProductList and
 * loadSuiZhiData each re-read network availability into a shared field. loadLocalProducts and the
 * server error handler read that field, together with the force-refresh flag, when their data
 * arrives on the main thread. Server results are also written back, on a separate thread, into
 * stored Album rows whose creator id is empty. Bus messages for login, course display, sign-out
 * and background playback reach the presenter through its @Subscribe receiver and either reload
 * the first page or forward to the view.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;

import module.main.common.user.UserManager;
import lib.app.core.player.helper.LoginSessionManager;
import core.app.main.mvp.contract.SzEntranceModel;
import core.app.main.mvp.contract.SzEntranceView;
import core.app.main.util.PreferenceUtil;

import support.event.bus.message.EventMessage;
import support.log.core.Logger;

import cn.com.valderia.bean.SzSourceBean;
import cn.com.valderia.mvp.ui.view.dialog.SourceSelectDialog;
import cn.com.syvodor.bean.UserInfo;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.model.ProductListModel;
import cn.com.valderia.mvp.ui.activity.UserLoginActivity;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.sz.mobilesdk.database.bean.Album;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;
import com.sz.mobilesdk.util.StringUtil;
import com.sz.mobilesdk.util.SystemUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SzEntrancePresenter extends BasePresenter<SzEntranceModel, SzEntranceView> {

  /**
   * Network state as last read by loadProductList or loadSuiZhiData. Callbacks that run later on
   * the main thread see whatever value the most recent call stored, not the value at their own
   * request time.
   */
  private boolean networkAvailable = false;
  /**
   * Last flag passed to loadProductList. While it is true, a local load never asks the view to
   * auto-refresh.
   */
  private boolean forceRefresh = false;

  public SzEntrancePresenter(SzEntranceModel model, SzEntranceView baseView) {
    super(model, baseView);
  }

  /**
   * 加载本地产品列表
   */
  private void loadLocalProducts(String productType) {
    view.hideLoading();
    // The query runs on a new thread and the observer on the main thread, so every view call below
    // happens on the UI thread.
    model.getLocalProductList(productType)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> dismissLocalLoading())
        .subscribe(new Observer<List<SzSourceBean>>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(List<SzSourceBean> sourceBeans) {
            Logger.d("reqLocalProductList szSourceBean is " + sourceBeans);
            // Local data is not paged, so the total page count is fixed at 1.
            view.setTotalPageNum(1);
            view.showSourceList(sourceBeans);
            // Example: networkAvailable true and forceRefresh false makes this true, so
            // autoRefresh is called after the local list is shown. Any other combination stops at
            // the local list.
            if (networkAvailable && !forceRefresh) {
              view.autoRefresh();
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.d("productListModel Throwable is " + e.getMessage());
            view.showSourceList(null);
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * 将产品信息更新到 Album 数据库
   */
  private void saveAlbumsToDb(final List<ProductInfo> products) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        synchronized (SzEntrancePresenter.class) {
          List<Map<String, String>> valuesList = new ArrayList<>();
          for (int i = 0; i < products.size(); i++) {
            ProductInfo productInfo = products.get(i);
            Album album = AlbumDAOImpl.getInstance().findAlbumByMyProId(productInfo.getMyProId());
            // Only albums that are already stored and have an empty creator id are updated.
            // Products with no stored album, or whose album already has a creator id, are skipped.
            if (album != null && StringUtil.isEmpty(album.getProduct_creater_id())) {
              // Each map holds the product's myProId together with its creator id, buy time and
              // store name, taken from the server item.
              Map<String, String> values = new HashMap<>();
              values.put("myProId", productInfo.getMyProId());
              values.put("product_creater_id", productInfo.getProduct_creater_id());
              values.put("product_buy_time", productInfo.getProduct_buy_time());
              values.put("storeName", productInfo.getStoreName());
              valuesList.add(values);
            }
          }
          // The update call is skipped when no album qualifies, so a list whose albums are already
          // filled in costs only the lookups.
          if (!valuesList.isEmpty()) {
            AlbumDAOImpl.getInstance().updateAlbumByMyProid(valuesList);
          }
        }
      }
    }).start();
  }

  /**
   * Serves as the doFinally action of the server load, so the loading UI hides after success,
   * error or the token-expired branch.
   */
  private void dismissLoading() throws Exception {
    view.hideLoading();
  }

  /**
   * Serves as the doFinally action of the local load.
   */
  private void dismissLocalLoading() throws Exception {
    view.hideLoading();
  }

  /**
   * Local data loads only when offline or when a refresh is forced. With network up and no forced
   * refresh, this call only stores the two flags.
   */
  public void loadProductList(String productType, boolean forceRefresh) {
    this.forceRefresh = forceRefresh;

    networkAvailable = SystemUtil.isNetworkAvailable(view.getActivity());
    if (!networkAvailable || forceRefresh) {
      loadLocalProducts(productType);
    }
  }

  /**
   * Fetches one page of products for the current user. Offline calls return at once without
   * touching the view. A user whose key is null gets a null list and the loading UI is hidden
   * without any request.
   */
  public void loadSuiZhiData(String productType, int page) {
    final UserInfo userInfo = UserManager.getInstance(view.getActivity()).getUserInfo();

    networkAvailable = SystemUtil.isNetworkAvailable(view.getActivity());
    if (!networkAvailable) {
      return;
    }
    Logger.d("loadSuiZhiData userInfo.isKeyNull() " + userInfo.isKeyNull());
    if (userInfo.isKeyNull()) {
      view.showSourceList(null);
      view.hideLoading();
    } else {
      model.getProductList(productType, page)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(() -> dismissLoading())
          .subscribe(new Observer<ProductListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ProductListModel productListModel) {
              String code = productListModel.getCode();
              // Response code "14001" is handled as an expired token. Stored preferences are
              // cleared, the token_expired message is shown, and the login screen opens with
              // key_current set to key_login.
              if ("14001".equals(code)) {
                PreferenceUtil.clear();
                view.showMessage(view.getActivity().getString(R.string.token_expired));
                Intent intent = new Intent(view.getActivity(), UserLoginActivity.class);
                intent.putExtra("key_current", "key_login");
                view.getActivity().startActivity(intent);
              } else {
                // Any exception while reading the page data, for example a null data object or
                // item list, falls back to showing null.
                try {
                  Logger.d("productListModel is " + productListModel);
                  view.setTotalPageNum(productListModel.getData().getTotalPageNum());
                  List<ProductInfo> productInfos = productListModel.getData().getItems();

                  List<SzSourceBean> allSourceBeans = new ArrayList<>();
                  // Each ProductInfo is wrapped in its own SzSourceBean, keeping server order.
                  for (int i = 0; i < productInfos.size(); i++) {
                    SzSourceBean szSourceBean = new SzSourceBean();
                    szSourceBean.setProductInfo(productInfos.get(i));
                    allSourceBeans.add(szSourceBean);
                  }
                  view.showSourceList(allSourceBeans);

                  // The database write-back starts only after the list is shown and runs on its
                  // own thread.
                  saveAlbumsToDb(productInfos);
                } catch (Exception e) {
                  view.showSourceList(null);
                }
              }
            }

            @Override
            public void onError(Throwable e) {
              Logger.d("productListModel Throwable is " + e.getMessage());
              // networkAvailable was true when this request was made. The local fallback therefore
              // runs only if a later call has since recorded the network as down; otherwise the
              // error is only logged.
              if (!networkAvailable) {
                loadLocalProducts(productType);
              }
            }

            @Override
            public void onComplete() {
            }
          });
    }
  }

  /**
   * Builds and shows a new dialog from the given list on every call.
   */
  public void showSourceDialog(List<SzSourceBean> sourceBeans) {
    SourceSelectDialog dialog = new SourceSelectDialog(view.getActivity(), sourceBeans);
    dialog.show();
  }

  public void exitToMain() {
    view.getActivity().finish();
    EventBus.getDefault().post(new ConductUIEvent(54));
  }

  @Subscribe
  public void eventBusReceiver(EventMessage eventMessage) {
    if ("loginCompleted".equals(eventMessage.getType())) {
      loadSuiZhiData("0", 1);
    }
    if ("showSZCourse".equals(eventMessage.getType())) {
      view.showSzCourse();
      loadSuiZhiData("0", 1);
    }
    if ("signOut".equals(eventMessage.getType())) {
      // On sign-out, the login session is cleared and the list is reset to null.
      LoginSessionManager.getInstance().clear();
      view.showSourceList(null);
    }
    if ("turnOnBackgroundPlayback".equals(eventMessage.getType())) {
      view.turnOnBackgroundPlayback();
    }
    if ("turnOffBackgroundPlayback".equals(eventMessage.getType())) {
      view.turnOffBackgroundPlayback();
    }
  }

  /**
   * Same as loadProductList without a forced refresh, so it loads local data only when offline.
   */
  public void reloadProducts(String productType){
    loadProductList(productType,false);
  }

  @Override
  public boolean useEventBus() {
    return true;
  }
}
