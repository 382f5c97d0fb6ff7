package core.app.main.mvp.contract;

/**
 * Data of the netdisk download list (it comes from WebDiskFileManager).
 */
public interface WebDiskDownloadModel {
}
