/*
 * Exposes two custom permission name strings as compile-time constants inside a nested permission
 * class; neither class holds any state.
 */
package com.lorveno;

public final class Manifest
{
    public static final class permission
    {
        public static final java.lang.String C2D_MESSAGE = "com.lorveno.permission.C2D_MESSAGE";
        public static final java.lang.String MAPS_RECEIVE = "com.lorveno.permission.MAPS_RECEIVE";

        public permission()
        {
        }
    }


    public Manifest()
    {
    }
}
