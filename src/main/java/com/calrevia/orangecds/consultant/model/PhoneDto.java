/*
 * Holds one phone-book contact with its index letter and a check flag. Equality and hashing use
 * name and telPhone only. A serialized copy or one re-read with a different check state still
 * matches its row.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * A phone-book contact with its index letter.
 */
public class PhoneDto implements Serializable {

    private String name;
    private String telPhone;
    private String index;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * A contact that came back through an Intent (a copy) still matches its row in the list.
     */
    @Override
    public boolean equals(Object obj) {
        // index and check are left out of the test, so toggling check never changes which entry a
        // bean equals.
        if (obj instanceof PhoneDto) {
            PhoneDto dto = (PhoneDto) obj;
            // Objects.equals lets null match null, so two contacts that both lack a name are equal
            // when their numbers match.
            return java.util.Objects.equals(name, dto.name) && java.util.Objects.equals(telPhone, dto.telPhone);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals; with both null the result is 31*(31*1+0)+0 = 961.
        return java.util.Objects.hash(name, telPhone);
    }
}
