/*
 * Plain holder pairing a push token with the device's RomType; EmuiPushHandler.getConfig fills
 * both through the setters and returns it.
 */
package com.calrevia.orangecds.consultant.push.a;

import com.calrevia.orangecds.consultant.push.b.RomType;

/**
 * 类的作用：推送基础信息
 */

public class PushInfo
{

    /**
     * 推送token
     */
    private String token;
    /**
     * rom类型
     */
    private RomType romType;

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public RomType getRomType()
    {
        return romType;
    }

    public void setRomType(RomType romType)
    {
        this.romType = romType;
    }
}
