package com.lorveno.model.documentList;

/**
 * This class creates the Default data of ApprovedCode that will be used to get a deserialized object from the Response Json
 */

public class ApprovedCode {

    /**
     * The capitalised names let the setters assign without this. They also match the JSON keys
     * Code and Color.
     */
    private String Code;
    private String Color;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

}
