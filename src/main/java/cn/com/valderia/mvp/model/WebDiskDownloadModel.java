package cn.com.valderia.mvp.model;

/**
 * The model of the downloaded netdisk files screen; the list comes from the download manager.
 */
public class WebDiskDownloadModel implements core.app.main.mvp.contract.WebDiskDownloadModel {
}
