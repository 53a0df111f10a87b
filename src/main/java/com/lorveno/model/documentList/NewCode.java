package com.lorveno.model.documentList;

/**
 * This class creates the Default data of NewCode that will be used to get a deserialized object from the Response Json
 */

public class NewCode {

    /**
     * Same shape as HoldCode: Code and Color map directly from the JSON keys of the same names.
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
