package com.lorveno.model.documentList;

/**
 * This class creates the Default data of ProcessCode that will be used to get a deserialized object from the Response Json
 */

public class ProcessCode {

    /**
     * There are no accessors, so Code and Color can be reached only by reflection.
     */
    private  String Code;
    private  String Color;

}
