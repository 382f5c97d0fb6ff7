/*
 * Lists the names of the given SZ sources in list order; the tapped index picks the same source,
 * whose product id is used to look up its Album in the SDK database. An album of category "1" is
 * left alone. Any other category is wrapped in a PycPlayerBean, set as current in
 * LoginSessionManager, and the player is opened.
 */
package cn.com.valderia.mvp.ui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import cn.com.syvodor.pbb.R;
import cn.com.valderia.bean.SzSourceBean;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;

import com.sz.mobilesdk.database.bean.Album;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;

import java.util.List;

import lib.app.core.player.helper.LoginSessionManager;
import lib.app.core.player.helper.RecentPlayNavigator;

/**
 * Lets the user pick one of the downloaded SZ products; a picked audio or video product becomes the one played
 * last and opens in the player.
 */
public class SourceSelectDialog {

    private final AlertDialog.Builder builder;

    public SourceSelectDialog(Activity activity, List<SzSourceBean> sources) {
        String[] names = new String[sources.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = sources.get(i).getProductInfo().getProductName();
        }
        // names[i] comes from sources.get(i), so which indexes the same bean.
        builder = new AlertDialog.Builder(activity).setTitle(R.string.sz_downloaded).setItems(names, (dialog, which) -> {
            Album album = AlbumDAOImpl.getInstance().findAlbumByMyProId(sources.get(which).getProductInfo().getMyProId());
            // A null category also passes this check, since the literal is compared to it.
            if (!"1".equals(album.getCategory())) {
                LoginSessionManager.getInstance().setCurrentBean(new PycPlayerBean(new SzPlayerBean(
                        "2".equals(album.getCategory()) ? 0 : 1, album.getProduct_name(), album.getPicture(), album.getMyproduct_id())));
                // The cast requires the dialog to have been built with a FragmentActivity.
                RecentPlayNavigator.openPlayer((FragmentActivity) activity);
            }
        });
    }

    public void show() {
        // Each call creates and shows a new dialog from the same builder.
        builder.show();
    }
}
