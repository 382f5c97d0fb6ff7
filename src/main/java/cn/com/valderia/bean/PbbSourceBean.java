package cn.com.valderia.bean;

import java.util.List;
import java.util.Map;

/**
 * One row of the reading tab: a local .pbb file, or a series whose files are listed in the folder map under the
 * series name.
 */
public class PbbSourceBean {

    private String filePath;
    private String seriesName;
    /**
     * Looked up by getSeriesName(). Neither has a setter, so for a bean built with new both stay
     * null.
     */
    private Map<String, List<String>> folderMap;
    private boolean fileChecked;
    private boolean showCheckBox;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public Map<String, List<String>> getFolderMap() {
        return folderMap;
    }

    public boolean isFileChecked() {
        return fileChecked;
    }

    public void setFileChecked(boolean fileChecked) {
        this.fileChecked = fileChecked;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
}
