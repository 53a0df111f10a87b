package com.lorveno.model;

/**
 * One selected entry (contact, teacher or holiday) kept in DataStorage's collections.
 */
public class ContactDataStorage {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
