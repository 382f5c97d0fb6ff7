package cn.com.valderia.mvp.model;

/**
 * The model of the Baidu netdisk file list.
 */
public class WebDiskFilesModel {
}
