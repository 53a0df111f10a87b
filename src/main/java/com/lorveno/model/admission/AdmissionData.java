/*
 * Gson sets res_data from the reply's res_data key; it stays null if the key is absent.
 */
package com.lorveno.model.admission;

/**
 * getApplicationDetails reply.
 */
public class AdmissionData {

    private AdmissionDataBean res_data;

    public AdmissionDataBean getRes_data() {
        return res_data;
    }
}
