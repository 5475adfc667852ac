/*
 * Reads values from the remote service held in Config.RemoteService, and falls back to
 * LocalSettings when the call throws NullPointerException, as it does when no service is set. A
 * RemoteException is logged with its stack trace, and the method then returns 0 or false instead
 * of asking the local settings.
 */
package cn.jpush.android.register;

import android.os.RemoteException;

import cn.jpush.android.Config;

// Calls the remote service; while it is not available (null) the local values are used
final public class RemoteCalls
{
	static public int getRemoteInt()
	{
		try
		{
			return Config.RemoteService.getRemoteInt();
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger.warn();
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			// Any NullPointerException raised inside the remote call also lands here, so the local
			// value is returned in that case as well.
			return LocalSettings.getRemoteInt();
		}
		// Reached only after a RemoteException.
		return 0;
	}

	static public boolean getRemoteFlag(int value)
	{
		try
		{
			return Config.RemoteService.getRemoteFlag(value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger.warn();
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			return LocalSettings.getRemoteFlag(value);
		}
		return false;
	}

	static public int getRemoteCount()
	{
		try
		{
			return Config.RemoteService.getRemoteCount();
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger.warn();
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			return LocalSettings.getRemoteCount();
		}
		return 0;
	}

	static public boolean isRemoteEnabled(int value)
	{
		try
		{
			return Config.RemoteService.isRemoteEnabled(value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger.warn();
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			return LocalSettings.isRemoteEnabled(value);
		}
		return false;
	}
}
