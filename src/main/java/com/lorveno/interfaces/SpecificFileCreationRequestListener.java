package com.lorveno.interfaces;

/**
 * FileCreationRequestListener of the single-post screen, whose adapter rows are the noticeboard's
 * rows.
 */
public interface SpecificFileCreationRequestListener extends FileCreationRequestListener {
}
