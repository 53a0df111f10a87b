package com.lorveno.model.addvirtualdoc;

/**
 * getDocVaultbyId reply, deserialized from the response JSON.
 */
public class DocumentResponse {

    private String res_stat;
    private DocumentResponseData res_data;

    public String getRes_stat() {
        return res_stat;
    }

    public DocumentResponseData getRes_data() {
        return res_data;
    }
}
