/*
 * Maps the answer's "list" array to BDFileListBean entries; the field stays null when the answer
 * has no list.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Baidu netdisk file list answer.
 */
public class WebDiskFilesBean {

    @SerializedName("list")
    private List<BDFileListBean> bdFileList;

    public List<BDFileListBean> getBdFileList() {
        return bdFileList;
    }
}
