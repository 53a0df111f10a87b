package com.lorveno.interfaces;

/**
 * PlayFileListener of the single-post screen, whose adapter rows are the noticeboard's rows.
 */
public interface SpecificPlayFileListener extends PlayFileListener {
}
