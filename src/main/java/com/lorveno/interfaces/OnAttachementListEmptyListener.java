package com.lorveno.interfaces;

/**
 * Told when the last attachment has been removed from an attachment list.
 */
public interface OnAttachementListEmptyListener {

    void OnAttachmentListEmpty();
}
