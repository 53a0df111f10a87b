package com.lorveno.activities;

/**
 * The attachment chooser of the document screens: the same choices and result ("filePath", one
 * Path or a list) as AttachmentOptionActivity, under the name AddDocument starts.
 */
public class VirtualAttachmentOptionActivity extends AttachmentOptionActivity {
}
