/*
 * Loads the list of downloaded web-disk files from the shared WebDiskFileManager and passes it to
 * the view in one synchronous call.
 */
package cn.com.valderia.mvp.presenter;

import core.app.main.mvp.contract.WebDiskDownloadModel;
import core.app.main.mvp.contract.WebDiskDownloadView;
import base.app.core.util.WebDiskFileManager;

import cn.com.valderia.bean.BDFileListBean;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import java.util.List;

public class WebDiskDownloadPresenter
    extends BasePresenter<WebDiskDownloadModel, WebDiskDownloadView> {

  public WebDiskDownloadPresenter(WebDiskDownloadModel model, WebDiskDownloadView baseView) {
    super(model, baseView);
  }

  /**
   * Any exception while reading is printed, and the view then receives null, the same value it
   * gets when the manager itself returns null.
   */
  public void loadWebDiskFiles() {
    List<BDFileListBean> fileListBeans = null;
    try {
      fileListBeans = WebDiskFileManager.getInstance().getDownloadList();
    } catch (Exception e) {
      e.printStackTrace();
    }
    view.showFileList(fileListBeans);
  }
}
