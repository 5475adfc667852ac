/*
 * Lists the ROM kinds used for push, each paired with a fixed integer code that getPhoneType
 * returns.
 */
package com.calrevia.orangecds.consultant.push.b;

/**
 * 类的作用：手机Rom类型
 */

public enum RomType
{

    MIUI(3), EMUI(2), FLYME(6), VIVO(5), OPPO(4), JPUSH(7);

    private int phoneType;

    RomType(int phoneType)
    {
        this.phoneType = phoneType;
    }

    public int getPhoneType()
    {
        return phoneType;
    }
}
