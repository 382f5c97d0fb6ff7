/*
 * Pairs the fields the netdisk list answer maps with download state that the app sets through
 * setters. Gson's SerializedName maps fs_id, server_filename and server_ctime to their names here.
 * getItemType returns showItemType, so the multi-item adapter picks the list or grid layout chosen
 * for each entry. The class and the nested Thumbs are Serializable, so an entry can be put into an
 * Intent or Bundle.
 */
package cn.com.valderia.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Baidu netdisk entry (file or folder) as the netdisk API lists it, with the state of its download and the
 * style it is shown in (0 list, 1 grid).
 */
public class BDFileListBean implements MultiItemEntity, Serializable {

    /**
     * The netdisk's numeric id of the entry, mapped from fs_id.
     */
    @SerializedName("fs_id")
    private long fsId;
    private String path;
    @SerializedName("server_filename")
    private String serverFilename;
    private long size;
    @SerializedName("server_ctime")
    private long serverCtime;
    private int isdir;
    private Thumbs thumbs;
    /**
     * The link as the netdisk lists it; downloadLink below is a separate field that only its
     * setter fills.
     */
    private String dlink;

    /**
     * 0 list, 1 grid; it is also the item type the multi-item adapter uses to choose a layout.
     */
    private int showItemType;
    private boolean showOnlyDownloaded;
    /**
     * Three separate flags rather than one state: setting one leaves the others as they were, so
     * nothing here keeps them exclusive.
     */
    private boolean downloading;
    private boolean downloaded;
    private boolean downloadFailed;
    /**
     * Kept apart from the byte counts: no setter recomputes it from curLength and totalLength, so
     * each must be set on its own.
     */
    private int curProgress;
    private long curLength;
    private long totalLength;
    private String downloadLink;
    /**
     * Download target data set by the app; none of it is derived from path or serverFilename here.
     */
    private String savePath;
    private String fileName;
    private String downloadFilePath;

    @Override
    public int getItemType() {
        return showItemType;
    }

    public void setShowItemType(int showItemType) {
        this.showItemType = showItemType;
    }

    public long getFsId() {
        return fsId;
    }

    public String getPath() {
        return path;
    }

    public String getServerFilename() {
        return serverFilename;
    }

    public long getSize() {
        return size;
    }

    public long getServerCtime() {
        return serverCtime;
    }

    /** 1 for a folder, 0 for a file. */
    public int getIsdir() {
        return isdir;
    }

    public Thumbs getThumbs() {
        return thumbs;
    }

    public String getDlink() {
        return dlink;
    }

    /** Whether this is a protected .pbb file. */
    public boolean isPBB() {
        // Case-insensitive, so "Book.PBB" counts; a null name is not a .pbb.
        return serverFilename != null && serverFilename.toLowerCase().endsWith(".pbb");
    }

    public boolean isShowOnlyDownloaded() {
        return showOnlyDownloaded;
    }

    public void setShowOnlyDownloaded(boolean showOnlyDownloaded) {
        this.showOnlyDownloaded = showOnlyDownloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloadFailed() {
        return downloadFailed;
    }

    public void setDownloadFailed(boolean downloadFailed) {
        this.downloadFailed = downloadFailed;
    }

    public int getCurProgress() {
        return curProgress;
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
    }

    public long getCurLength() {
        return curLength;
    }

    public void setCurLength(long curLength) {
        this.curLength = curLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The local path of the finished download. */
    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    @Override
    public String toString() {
        // Lists only the id, name, download flags and local path, and leaves out sizes, links and
        // progress.
        return "BDFileListBean{fsId=" + fsId + ", serverFilename=" + serverFilename + ", downloading=" + downloading
                + ", downloaded=" + downloaded + ", downloadFailed=" + downloadFailed + ", downloadFilePath="
                + downloadFilePath + "}";
    }

    /** The entry's thumbnail links. */
    public static class Thumbs implements Serializable {

        /**
         * Only url3 is mapped; Gson skips any other keys of the thumbs object.
         */
        private String url3;

        public String getUrl3() {
            return url3;
        }
    }
}
