package com.lorveno.model.timetable;

/**
 * Three String fields, class_id, class_nm and cls_key, exposed only through getters that return
 * them unchanged.
 */
public class TTClassMasterDataBean {
    private String class_id;
    private String class_nm;
    private String cls_key;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_nm() {
        return class_nm;
    }

    public String getCls_key() {
        return cls_key;
    }
}
