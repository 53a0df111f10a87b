package com.lorveno.model.exam;

/**
 * The getReportDownload reply: where the report file can be fetched and the name to save it under.
 */
public class ExamReportData {
    private ReportFile res_data;

    public ReportFile getRes_data() {
        return res_data;
    }

    public static class ReportFile {
        private String tmp_url;
        private String tmp_ref;
        private String tmp_name;

        public String getTmp_url() {
            return tmp_url;
        }

        public String getTmp_ref() {
            return tmp_ref;
        }

        public String getTmp_name() {
            return tmp_name;
        }
    }
}
