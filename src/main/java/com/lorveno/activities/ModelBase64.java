/*
 * Holds one static base64 image string, null until some code assigns it.
 */
package com.lorveno.activities;

class ModelBase64 {
    public static String base64Image = null;
}
