package cn.com.valderia.bean;

/**
 * One search result over local .pbb files and SZ products.
 */
public class PbbSzCombineBean {

    /**
     * Holds only a path. A result carries no product fields of its own here.
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
