/*
 * Mutable wrapper that holds one DeliveryUsrList in res_data, with a getter and a setter.
 */
package com.lorveno.model.msgdeliveryusr;

public class BaseDeliveryUsr {
    private DeliveryUsrList res_data;

    public DeliveryUsrList getRes_data() {
        return res_data;
    }

    public void setRes_data(DeliveryUsrList res_data) {
        this.res_data = res_data;
    }
}
