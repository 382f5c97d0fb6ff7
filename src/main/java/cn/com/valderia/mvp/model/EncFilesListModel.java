package cn.com.valderia.mvp.model;

/**
 * The model of the managed/shared encrypted files screen.
 */
public class EncFilesListModel {
}
