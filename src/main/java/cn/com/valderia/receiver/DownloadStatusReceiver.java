package cn.com.valderia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.valderia.bean.BDFileListBean;

/**
 * Receives the local "downloadStatusFlag" broadcasts of netdisk downloads; each carries the file in the extra
 * "downloadFile".
 */
public abstract class DownloadStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra passes null on to the subclass.
        onDownloadStatusChanged((BDFileListBean) intent.getSerializableExtra("downloadFile"));
    }

    protected abstract void onDownloadStatusChanged(BDFileListBean bean);
}
