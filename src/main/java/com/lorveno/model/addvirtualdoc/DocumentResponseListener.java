package com.lorveno.model.addvirtualdoc;

/**
 * Receives the getDocVaultbyId reply that fills the add/edit document screen.
 */
public interface DocumentResponseListener {
    void DocumentResponseSuccess(DocumentResponse documentResponse);

    void DocumentResponseFailure(String message);
}
