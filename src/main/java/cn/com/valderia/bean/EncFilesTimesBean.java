package cn.com.valderia.bean;

import java.util.List;

/**
 * The read counts and times of the user's encrypted files: per file, the days and opens left (-1: no limit) and
 * its view log.
 */
public class EncFilesTimesBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /** One file's days and opens left and its view log. */
    public static class ResultBean {

        private String fileId;
        /**
         * -1 means no limit, so a check like remainDays > 0 alone would treat an unlimited file as
         * used up.
         */
        private int remainDays;
        /**
         * Same rule: -1 means unlimited opens.
         */
        private int remainTimes;
        private String viewLog;

        public String getFileId() {
            return fileId;
        }

        public int getRemainDays() {
            return remainDays;
        }

        public int getRemainTimes() {
            return remainTimes;
        }

        public String getViewLog() {
            return viewLog;
        }
    }
}
