package cn.com.valderia.mvp.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.valderia.mvp.ui.fragment.PbbEncFilesFragment;

/**
 * Two pages of the user's encrypted files: shared (make type 1) and saved (make type 0). In shared-files mode
 * each page lists all its files; otherwise the first five.
 */
public class EncryptedFilesAdapter extends FragmentPagerAdapter {

    /**
     * Read only when a page is created. FragmentPagerAdapter keeps the fragments it has made, so
     * changing this later leaves existing pages as they were.
     */
    public boolean sharedFilesMode;

    public EncryptedFilesAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // Position 0 gets make type 1 (shared) and position 1 gets make type 0 (saved), matching
        // the titles below.
        arguments.putInt("makeType", position == 0 ? 1 : 0);
        arguments.putBoolean("isLoadAll", sharedFilesMode);
        PbbEncFilesFragment fragment = new PbbEncFilesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "已分享" : "已保存";
    }
}
