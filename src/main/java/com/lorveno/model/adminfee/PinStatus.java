package com.lorveno.model.adminfee;

/**
 * Reply of the PIN calls (createPinLogin, setPinValue, checkPinLogin, resetPinRequest): whether
 * the call succeeded and, for a reset, the security question to answer.
 */
public class PinStatus {

    private String res_stat;
    private PinData res_data;

    public boolean isSuccess() {
        return "S".equals(res_stat);
    }

    public PinData getRes_data() {
        return res_data;
    }

    public static class PinData {

        private String sec_question;
        private String err_desc;

        public String getSec_question() {
            return sec_question;
        }

        public String getErr_desc() {
            return err_desc;
        }
    }
}
