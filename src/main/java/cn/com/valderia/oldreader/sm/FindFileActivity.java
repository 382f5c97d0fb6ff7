/*
 * On create it calls GlobalData.searchTotal and refreshes the Sm instance, then reads its list of
 * paths. It shows each path's file name in a plain ListView, and a tap opens PbbFacadeActivity
 * with the path at that position.
 */
package cn.com.valderia.oldreader.sm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.syvodor.base.ExtraBaseActivity;
import cn.com.syvodor.global.GlobalData;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen for finding the .pbb files on the device: it lists those under the storage by name;
 * a tap opens one.
 */
public class FindFileActivity extends ExtraBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("查找本地文件");
        // The search and the refresh run before the paths are read.
        GlobalData.searchTotal(this, true);
        GlobalData.Sm.instance(this).refresh(true);
        // The same list supplies the shown names and the click lookup; it is final so the lambda
        // can use it.
        final List<String> paths = GlobalData.Sm.instance(this).getCopyPaths(true);
        List<String> names = new ArrayList<>();
        // Names are added in path order, so a row's position indexes its path.
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            startActivity(new Intent(this, PbbFacadeActivity.class).putExtra("pbbFilePath", paths.get(position)));
        });
        setContentView(listView);
    }
}
