package com.lorveno.model.addvirtualdoc;

/**
 * One stored attachment of a document: its id (sent back in del_attach) and its path.
 */
public class DocumentResponseAttach {

    private String attach_id;
    private String attach_path;

    public String getAttach_id() {
        return attach_id;
    }

    public String getAttach_path() {
        return attach_path;
    }
}
