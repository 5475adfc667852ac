package cn.jpush.android.register;

import android.content.Context;
import android.os.RemoteException;

import cn.jpush.android.Config;
import cn.jpush.android.device.PrefsStore2;

// Preferences kept by the remote service; while it is not available (null) the local store is used
final public class RemotePrefs
{
	static public void putInt(Context context, String key, int value)
	{
		try
		{
			Config.RemoteService.putInt(key, value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger2.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger2.verbose();
			PrefsStore2.putInt(context, key, value);
		}
	}

	static public void putLong(Context context, String key, long value)
	{
		try
		{
			Config.RemoteService.putLong(key, value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger2.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger2.verbose();
			PrefsStore2.putLong(context, key, value);
		}
	}

	static public void putString(Context context, String key, String value)
	{
		try
		{
			Config.RemoteService.putString(key, value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger2.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger2.verbose();
			PrefsStore2.putString(context, key, value);
		}
	}

	static public void putBoolean(Context context, String key, boolean value)
	{
		try
		{
			Config.RemoteService.putBoolean(key, value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger2.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger2.verbose();
			PrefsStore2.putBoolean(context, key, value);
		}
	}

	static public int getInt(Context context, String key, int value)
	{
		try
		{
			java.lang.String result = key;
			return Config.RemoteService.getInt(result, value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger2.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger2.verbose();
			return PrefsStore2.getInt(context, key, value);
		}
		return value;
	}

	static public long getLong(Context context, String key, long value)
	{
		try
		{
			java.lang.String result = key;
			return Config.RemoteService.getLong(result, value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger2.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger2.verbose();
			return PrefsStore2.getLong(context, key, value);
		}
		return value;
	}

	static public String getString(Context context, String key, String value)
	{
		try
		{
			java.lang.String result = key;
			return Config.RemoteService.getString(result, value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger2.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger2.verbose();
			return PrefsStore2.getString(context, key, value);
		}
		return value;
	}

	static public boolean getBoolean(Context context, String key, boolean value)
	{
		try
		{
			java.lang.String result = key;
			return Config.RemoteService.getBoolean(result, value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger2.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger2.verbose();
			return PrefsStore2.getBoolean(context, key, value);
		}
		return value;
	}
}
