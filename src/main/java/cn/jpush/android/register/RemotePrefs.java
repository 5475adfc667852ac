/*
 * Stores and reads int, long, String and boolean preferences through the remote service in
 * Config.RemoteService. When the call throws NullPointerException, as it does with no service set,
 * the local PublicPrefs store is used instead. Each getter passes its third argument on as the
 * default for a missing key. On a RemoteException a setter only logs, so the value is written to
 * neither store, and a getter returns the caller's default without looking at PublicPrefs.
 */
package cn.jpush.android.register;

import android.content.Context;
import android.os.RemoteException;

import cn.jpush.android.Config;
import cn.jpush.android.device.PublicPrefs;

// Preferences kept by the remote service; while it is not available (null) the local store is used
final public class RemotePrefs
{
	static public void putInt(Context context, String key, int value)
	{
		try
		{
			// The context is used only by the local fallback; the remote call takes just the key
			// and value.
			Config.RemoteService.putInt(key, value);
		}
		catch (RemoteException e)
		{
			// The value is dropped here, because no local write follows a remote failure.
			cn.jpush.android.device.Logger.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			PublicPrefs.putInt(context, key, value);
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
			cn.jpush.android.device.Logger.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			PublicPrefs.putLong(context, key, value);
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
			cn.jpush.android.device.Logger.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			PublicPrefs.putString(context, key, value);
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
			cn.jpush.android.device.Logger.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			PublicPrefs.putBoolean(context, key, value);
		}
	}

	static public int getInt(Context context, String key, int value)
	{
		try
		{
			java.lang.String result = key;
			// The caller's value doubles as the default the service returns for an unknown key,
			// e.g. getInt(ctx, key, 5) yields 5 when the key was never stored.
			return Config.RemoteService.getInt(result, value);
		}
		catch (RemoteException e)
		{
			cn.jpush.android.device.Logger.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			return PublicPrefs.getInt(context, key, value);
		}
		// Reached only after a RemoteException, so the default comes back even if the local store
		// holds the key.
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
			cn.jpush.android.device.Logger.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			return PublicPrefs.getLong(context, key, value);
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
			cn.jpush.android.device.Logger.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			return PublicPrefs.getString(context, key, value);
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
			cn.jpush.android.device.Logger.warn();
		}
		catch (NullPointerException e)
		{
			cn.jpush.android.device.Logger.verbose();
			return PublicPrefs.getBoolean(context, key, value);
		}
		return value;
	}
}
