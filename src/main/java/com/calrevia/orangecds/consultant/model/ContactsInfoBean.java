/*
 * Serializable holder of two strings, the contact and the contact info, with plain getters and
 * setters; both stay null until set.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * Contact details of a project.
 */
public class ContactsInfoBean implements Serializable {

    private String contacts;
    private String contactsInfo;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(String contactsInfo) {
        this.contactsInfo = contactsInfo;
    }
}
