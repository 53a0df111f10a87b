package com.lorveno.model.error;

/**
 * An "E" reply of the server: res_data carries the error text.
 */
public class Error {

    private ErrorData res_data;

    public ErrorData getRes_data() {
        return res_data;
    }

    public static class ErrorData {

        private String err_desc;

        public String getErr_desc() {
            return err_desc;
        }
    }
}
