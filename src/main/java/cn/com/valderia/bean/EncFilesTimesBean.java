package cn.com.valderia.bean;

import java.util.List;

/**
 * The read counts and times of the user's encrypted files.
 */
public class EncFilesTimesBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /** One file's view log. */
    public static class ResultBean {

        private String viewLog;

        public String getViewLog() {
            return viewLog;
        }
    }
}
