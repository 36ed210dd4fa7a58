/*
 * Holds one contact's name, phone number and register flag as three text properties with plain
 * accessors.
 */
package com.callevo.paraffin.entity.mine;

/**
 * One address-book contact; isRegister "1" means the contact has an account.
 */
public class BooksListBean {

    private String contactName;
    private String phoneNumber;
    /**
     * Kept as a String rather than a boolean, so a check must compare text, and a value that was
     * never set is null and matches no flag.
     */
    private String isRegister;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }
}
