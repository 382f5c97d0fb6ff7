/*
 * Entry screen that lists products by type in a refreshable, paged list, with a row for the item
 * last played and a hidden search panel laid over it. A tab click sets productType and the
 * selected state, then onClick resets the page and calls onRefresh, which asks SzEntrancePresenter
 * to reload and fetch the current page. The presenter answers through showSourceList,
 * setTotalPageNum and the other SzEntranceView callbacks. The downloaded button sets downloadOnly,
 * so the next showSourceList sends its list to a dialog instead of the screen. The recent-play row
 * reads the current player bean from LoginSessionManager at start-up and on each resume.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.app.main.mvp.contract.SzEntranceView;
import lib.app.core.player.helper.LoginSessionManager;
import lib.app.core.player.helper.RecentPlayNavigator;
import pbb.app.common.util.MessageUtil;
import lib.app.core.util.ViewStateUtil;

import butterknife.BindView;

import cn.com.valderia.bean.SzSourceBean;
import cn.com.valderia.mvp.model.SzEntranceModel;
import cn.com.valderia.mvp.presenter.SzEntrancePresenter;
import cn.com.valderia.mvp.ui.adapter.SzEntranceAdapter;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import cn.com.syvodor.pbb.R;
import cn.com.syvodor.suizhi.manager.PycSingleRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperFragment;
import com.squareup.picasso.Picasso;
import com.sz.mobilesdk.database.bean.Album;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;

import java.util.List;

/**
 * 随识入口
 */
@ContentViewInject(contentViewID = R.layout.fragment_sz_entrance)
@LoadViewInject(recyclerViewID = R.id.rv_sz_entrance, refreshViewID = R.id.srl_sz_entrance)
public class SzEntranceFragment extends LoadHelperFragment<SzEntrancePresenter, SzSourceBean> implements SzEntranceView {
    @BindView(R.id.et_sz_search_entrance)
    EditText etSzSearchEntrance;
    @BindView(R.id.tv_sz_downloaded)
    TextView tvSzDownloaded;

    @BindView(R.id.iv_menu_all)
    ImageView ivMenuAll;
    @BindView(R.id.tv_menu_all)
    TextView tvMenuAll;
    @BindView(R.id.ll_menu_all)
    LinearLayout llMenuAll;
    @BindView(R.id.iv_menu_like)
    ImageView ivMenuLike;
    @BindView(R.id.tv_menu_like)
    TextView tvMenuLike;
    @BindView(R.id.ll_menu_like)
    LinearLayout llMenuLike;
    @BindView(R.id.iv_menu_doc)
    ImageView ivMenuDoc;
    @BindView(R.id.tv_menu_doc)
    TextView tvMenuDoc;
    @BindView(R.id.ll_menu_doc)
    LinearLayout llMenuDoc;
    @BindView(R.id.iv_menu_audio)
    ImageView ivMenuAudio;
    @BindView(R.id.tv_menu_audio)
    TextView tvMenuAudio;
    @BindView(R.id.ll_menu_audio)
    LinearLayout llMenuAudio;
    @BindView(R.id.iv_menu_video)
    ImageView ivMenuVideo;
    @BindView(R.id.tv_menu_video)
    TextView tvMenuVideo;
    @BindView(R.id.ll_menu_video)
    LinearLayout llMenuVideo;
    @BindView(R.id.btn_shop_for_courses)
    Button btnShopForCourses;

    @BindView(R.id.iv_sz_recently_bg)
    ImageView ivSzRecentlyBG;
    @BindView(R.id.iv_sz_recently_review)
    ImageView ivSzRecentlyReview;
    @BindView(R.id.tv_sz_recently_file_name)
    TextView tvSzRecentlyFileName;
    @BindView(R.id.iv_sz_recently_play)
    ImageView ivSzRecentlyPlay;
    @BindView(R.id.rl_sz_recently_play)
    RelativeLayout rlSzRecentlyPlay;
    @BindView(R.id.ll_sz_no_source)
    LinearLayout llSzNoSource;

    /**
     * Added hidden in initViews and shown when the search box is tapped; from then on it hides
     * itself.
     */
    private SZSearchFragment searchFragment;
    /**
     * Page count reported by the presenter; onLoadMore stops requesting once the page number
     * passes it.
     */
    private int totalCount;

    /**
     * Type code sent with every list request, set by the tab clicks: "0" for all, "5" for like,
     * "1" for doc, "2" for audio, "3" for video.
     */
    private String productType = "0";
    /**
     * Set only by the downloaded button, and cleared by every click and by the next non-null
     * showSourceList.
     */
    private boolean downloadOnly = false;//是否只看已下载

    @Override
    public void onLoadStart() {
        startLoad(refreshView);
    }

    @Override
    public void showSourceList(List<SzSourceBean> list) {
        // A null list counts as no data: the list is emptied, the empty view is shown and the
        // recent-play row is hidden.
        if (list == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            llSzNoSource.setVisibility(View.VISIBLE);
            rlSzRecentlyPlay.setVisibility(View.GONE);
            return;
        }

        // The flag is cleared before the dialog opens so later answers fill the list again; this
        // list never reaches the adapter.
        if (downloadOnly) {
            downloadOnly = false;
            presenter.showSourceDialog(list);
        } else {
            // Each item gets the productType in force when the answer arrives, not the one in
            // force when the request was sent.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getProductInfo().setCurProductType(productType);
            }

            // An empty but non-null list shows the empty view and leaves the recent-play row as it
            // was.
            llSzNoSource.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            setListData(list);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        MessageUtil.showMessage(context, message);
    }

    @Override
    protected BaseQuickAdapter<SzSourceBean, BaseViewHolder> createAdapter() {
        return new SzEntranceAdapter();
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        // The recent row is filled first, the search box takes focus, and the delayed access check
        // is scheduled last.
        refreshRecentlyPlay();
        etSzSearchEntrance.requestFocus();
        requestForbidDelayed();
    }

    @Override
    protected void initListeners() {
        etSzSearchEntrance.setOnClickListener(this);
        tvSzDownloaded.setOnClickListener(this);
        llMenuAll.setOnClickListener(this);
        llMenuLike.setOnClickListener(this);
        llMenuDoc.setOnClickListener(this);
        llMenuAudio.setOnClickListener(this);
        llMenuVideo.setOnClickListener(this);
        btnShopForCourses.setOnClickListener(this);
        rlSzRecentlyPlay.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The search box cannot take focus, so a tap reaches onClick as a click and opens the
        // search panel rather than the keyboard.
        etSzSearchEntrance.setFocusable(false);
        searchFragment = new SZSearchFragment();
        // The panel is added and hidden in one transaction, so it exists before any tap but stays
        // out of sight until onClick shows it.
        getFragmentManager().beginTransaction().add(R.id.fl_search_content, searchFragment).hide(searchFragment).commitAllowingStateLoss();
        // Each tab click passes its own icon and label first, then the other four tabs; here "all"
        // leads, matching the starting productType "0".
        ViewStateUtil.setSelected(ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuDoc, tvMenuDoc, ivMenuAudio, tvMenuAudio, ivMenuVideo, tvMenuVideo);
    }

    @Override
    public void refreshRecentlyPlay() {
        // Any exception while reading the bean or loading the image is printed and leaves the row
        // as it was.
        try {
            PycPlayerBean bean = LoginSessionManager.getInstance().getCurrentBean();
            if (bean == null || bean.getSzPlayerBean() == null) {
                return;
            }

            int dataType = bean.getSzPlayerBean().getCurDataType();
            SzPlayerBean szPlayerBean = bean.getSzPlayerBean();
            String productName = szPlayerBean.getProductname();
            String previewImgUrl = szPlayerBean.getSzAlbumPreview();
            // Only data type 0 can show as playing; any other type gets the pause icon.
            boolean isPlaying = (dataType == 0 ? szPlayerBean.isPlay() : false);

            tvSzRecentlyFileName.setText(productName);
            Picasso.get().load(previewImgUrl).into(ivSzRecentlyReview);
            ivSzRecentlyPlay.setImageResource(isPlaying ? R.mipmap.ic_player_play : R.mipmap.ic_player_pause);

            // The row is shown only when there is a preview image URL; a null or empty URL hides
            // it.
            rlSzRecentlyPlay.setVisibility(TextUtils.isEmpty(previewImgUrl) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {
        // Both calls use the same type. getPage gives the page set by the caller, which is
        // PAGE_INIT after a tab click.
        presenter.reloadProducts(productType);
        presenter.loadSuiZhiData(productType, getPage());
    }

    @Override
    protected void onLoadMore() {
        // Example: if getPage() returns 4 and totalCount is 3, load-more ends with no request; a
        // page of 3 is still fetched.
        if (getPage() > totalCount) {
            adapter.loadMoreEnd();
            return;
        }
        presenter.loadSuiZhiData(productType, getPage());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        boolean isRefresh = true;
        // Reset on every click so that only the downloaded button leaves it set.
        downloadOnly = false;
        switch (id) {
            case R.id.rl_sz_recently_play:
                RecentPlayNavigator.openPlayer(getHostActivity());
                isRefresh = true;
                break;
            case R.id.btn_shop_for_courses:
                presenter.exitToMain();
                isRefresh = true;
                break;
            case R.id.et_sz_search_entrance:
                // Opening search does not refresh the list. With no fragment manager, the click is
                // dropped before the shared steps below.
                isRefresh = false;
                if (getFragmentManager() == null)
                    return;
                getFragmentManager().beginTransaction().show(searchFragment).commitAllowingStateLoss();
                break;
            case R.id.tv_sz_downloaded:
                // The downloaded view always uses the "all" type; the tab's type stays for the list.
                downloadOnly = true;
                break;
            case R.id.ll_menu_all:
                ViewStateUtil.setSelected(ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuDoc, tvMenuDoc, ivMenuAudio, tvMenuAudio, ivMenuVideo, tvMenuVideo);
                productType = "0";
                break;
            case R.id.ll_menu_like:
                ViewStateUtil.setSelected(ivMenuLike, tvMenuLike, ivMenuAll, tvMenuAll, ivMenuDoc, tvMenuDoc, ivMenuAudio, tvMenuAudio, ivMenuVideo, tvMenuVideo);
                productType = "5";
                break;
            case R.id.ll_menu_doc:
                ViewStateUtil.setSelected(ivMenuDoc, tvMenuDoc, ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuAudio, tvMenuAudio, ivMenuVideo, tvMenuVideo);
                productType = "1";
                break;
            case R.id.ll_menu_audio:
                ViewStateUtil.setSelected(ivMenuAudio, tvMenuAudio, ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuDoc, tvMenuDoc, ivMenuVideo, tvMenuVideo);
                productType = "2";
                break;
            case R.id.ll_menu_video:
                ViewStateUtil.setSelected(ivMenuVideo, tvMenuVideo, ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuDoc, tvMenuDoc, ivMenuAudio, tvMenuAudio);
                productType = "3";
                break;
        }

        // The downloaded path always asks for type "0" and returns before the page reset, so the
        // list and its page stay unchanged.
        if (downloadOnly) {
            presenter.loadProductList("0", downloadOnly);
            return;
        }

        // All other clicks reset paging, start the refresh view and call onRefresh directly.
        if (isRefresh) {
            setPage(PAGE_INIT);
            beginRefresh(refreshView);
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the row is refreshed only when a player bean exists; otherwise whatever it
        // showed before stays.
        PycPlayerBean bean = LoginSessionManager.getInstance().getCurrentBean();
        if (bean != null && bean.getSzPlayerBean() != null) {
            refreshRecentlyPlay();
        }
    }

    /**
     * 延迟请求校验服务器端是否能够访问该产品
     */
    public void requestForbidDelayed() {
        // A Handler made here posts to the current thread's looper. After 1000 ms it finds the
        // album stored for the current product and asks the server whether access is allowed,
        // returning early when there is no bean, no album or no creator ID.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PycPlayerBean bean = LoginSessionManager.getInstance().getCurrentBean();
                if (bean == null || bean.getSzPlayerBean() == null) {
                    return;
                }
                SzPlayerBean szPlayerBean = bean.getSzPlayerBean();
                Album album = AlbumDAOImpl.getInstance().findAlbumByMyProId(szPlayerBean.getMyproid());
                if (album == null || album.getProduct_creater_id() == null)
                    return;

                //校验服务器端是否允许访问该产品
                PycSingleRequest.getInstance().requestForbid(album.getProduct_creater_id(), album.getMyproduct_id());
            }
        }, 1000);
    }

    @Override
    public void createPresenter() {
        this.presenter = new SzEntrancePresenter(new SzEntranceModel(), this);
    }

    @Override
    public void setTotalPageNum(int count) {
        this.totalCount = count;
    }

    @Override
    public void showLoading() {
        // showLoading only resets the page number; no indicator is shown here.
        setPage(PAGE_INIT);
    }

    @Override
    public void clearList() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void autoRefresh() {
        // Reloads from PAGE_INIT and keeps the current productType.
        loadFirstPage(PAGE_INIT);
    }

    @Override
    public void showSzCourse() {
        // The presenter then loads page 1 of all products.
        ViewStateUtil.setSelected(ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuDoc, tvMenuDoc, ivMenuAudio, tvMenuAudio, ivMenuVideo, tvMenuVideo);
        productType = "0";
        setPage(PAGE_INIT);
    }

    @Override
    public void turnOnBackgroundPlayback() {
        ivSzRecentlyPlay.setImageResource(R.mipmap.ic_player_play);
    }

    @Override
    public void turnOffBackgroundPlayback() {
        ivSzRecentlyPlay.setImageResource(R.mipmap.ic_player_pause);
    }
}
