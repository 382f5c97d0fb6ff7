package cn.com.syvodor.suizhi.manager.db;

/**
 * Records of the downloaded parts (volumes) of SZ files.
 */
public class DownDataPatDBManager {

    private static final DownDataPatDBManager instance = new DownDataPatDBManager();

    public static DownDataPatDBManager Builder() {
        return instance;
    }

    public void deleteAll() {
        throw new UnsupportedOperationException("[C]");
    }
}
