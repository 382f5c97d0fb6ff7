package cn.com.valderia.mvp.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import cn.com.syvodor.global.GlobalData;

import java.util.List;

/**
 * Lists the folders of the reading history; the chosen one is listed on the reading tab.
 */
public class FolderPickerDialog {

    private final AlertDialog dialog;

    public FolderPickerDialog(Context context, List<String> folders) {
        // The array keeps the list's order, so which indexes folders directly. A tap on an item
        // also closes the dialog, and cancel only closes it.
        dialog = new AlertDialog.Builder(context)
                .setTitle("往日记录")
                .setItems(folders.toArray(new String[0]),
                        (d, which) -> GlobalData.Sm.instance(context).listFolder(folders.get(which)))
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
