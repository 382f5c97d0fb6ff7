package cn.com.valderia.mvp.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Lists the folders of the reading history.
 */
public class FolderPickerDialog {

    private final AlertDialog dialog;

    public FolderPickerDialog(Context context, List<String> folders) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("往日记录")
                .setItems(folders.toArray(new String[0]), null)
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
