/*
 * Checks how PushDispatcher picks a push handler from the manufacturer that Robolectric's
 * ShadowBuild reports, with LocalPushServer started first. For each manufacturer, the static
 * handler is cleared and register runs. Then DeviceInfo's ROM type, its phone type, and the class
 * in the private handler field (read by reflection) are compared with the expected ones. A second
 * test registers on the RomType.OPPO path and checks that pause sets the push SDK manager's
 * private paused flag.
 */
package com.calrevia.orangecds.consultant.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.push.b.RomType;
import com.calrevia.orangecds.consultant.push.emui.EmuiPushHandler;
import com.calrevia.orangecds.consultant.push.flyme.FlymeProvider;
import com.calrevia.orangecds.consultant.push.jpush.JPushProvider;
import com.calrevia.orangecds.consultant.push.miui.MiuiPushProvider;
import com.calrevia.orangecds.consultant.push.oppo.OppoPushProvider;
import com.calrevia.orangecds.consultant.push.vivo.VivoPushProvider;
import com.heytap.mcssdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;

import pushserver.LocalPushServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushDispatcherTest {

    @Test
    public void eachRomGetsItsVendorHandlerAndOthersUseJPush() throws Exception {
        LocalPushServer.start();
        assertHandler("HUAWEI", RomType.EMUI, EmuiPushHandler.class);
        assertHandler("HONOR", RomType.EMUI, EmuiPushHandler.class);
        assertHandler("Xiaomi", RomType.MIUI, MiuiPushProvider.class);
        assertHandler("Meizu", RomType.FLYME, FlymeProvider.class);
        assertHandler("vivo", RomType.VIVO, VivoPushProvider.class);
        assertHandler("OPPO", RomType.OPPO, OppoPushProvider.class);
        // A manufacturer with no vendor handler falls back to RomType.JPUSH and JPushProvider.
        assertHandler("Google", RomType.JPUSH, JPushProvider.class);
    }

    @Test
    public void pauseHoldsOppoPushDelivery() throws Exception {
        LocalPushServer.start();
        ShadowBuild.setManufacturer("OPPO");
        // The handler is static, so it is cleared before register, which then chooses again for
        // this manufacturer.
        PushDispatcher.setHandler(null);
        PushDispatcher.register(RuntimeEnvironment.getApplication(), false);

        PushDispatcher.pause(RuntimeEnvironment.getApplication());

        // The flag is private to PushManager, so it is read by reflection from the singleton
        // instance.
        Field paused = PushManager.class.getDeclaredField("paused");
        paused.setAccessible(true);
        assertTrue(paused.getBoolean(PushManager.getInstance()));
    }

    private void assertHandler(String manufacturer, RomType romType, Class<?> handlerClass) throws Exception {
        ShadowBuild.setManufacturer(manufacturer);
        PushDispatcher.setHandler(null);

        PushDispatcher.register(RuntimeEnvironment.getApplication(), false);

        // The phone type must match the one the ROM type itself carries.
        assertEquals(romType, DeviceInfo.getRomType());
        assertEquals(romType.getPhoneType(), DeviceInfo.getInstance().getPhoneType());
        // handler is a private static field, so it is read with get(null).
        Field handler = PushDispatcher.class.getDeclaredField("handler");
        handler.setAccessible(true);
        assertEquals(handlerClass, handler.get(null).getClass());
    }
}
