/*
 * Resolves one host name to an address on a separate thread so the caller does not block on the
 * lookup. run calls InetAddress.getByName and stores the result, and getAddress returns it
 * afterwards. getAddress gives null until the started thread has finished a successful lookup.
 */
package cn.jpush.android.register;

import java.net.InetAddress;
import java.net.UnknownHostException;

// Resolves a host name on its own thread
final class HostResolver extends Thread
{
	private static final String[] strings =
	{
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode(""), };

	private String host = null;

	private InetAddress address = null;

	public HostResolver(String host)
	{
		this.host = host;
	}

	// Each character is XOR-masked with a five-value rolling key
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length)
		{
			int position = index % 5;
			chars[index] = (char) (chars[index] ^ (position == 0 ? 77
					: position == 1 ? 59 : position == 2 ? 81 : position == 3 ? 46 : 49));
			index++;
		}
		return new String(chars).intern();
	}

	/**
	 * @return the resolved address, or null while resolution has not succeeded
	 */
	public final synchronized InetAddress getAddress()
	{
		if (this.address != null)
		{
			return this.address;
		}
		else
		{
			java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[0]);
			sb0.append(this.host);
			cn.jpush.android.device.Logger.warn();
		}
		return null;
	}

	@Override
	public final void run()
	{
		try
		{
			java.lang.StringBuilder sb0 = new java.lang.StringBuilder(strings[3]);
			sb0.append(this.host);
			cn.jpush.android.device.Logger.info();
			// Only this assignment sets the address, so any failure leaves it null for getAddress.
			this.address = InetAddress.getByName(this.host);
		}
		catch (UnknownHostException e)
		{
			// An unknown host is caught ahead of the general Exception clause so that it is logged
			// with its own message.
			cn.jpush.android.device.Logger.verbose(strings[1], strings[2], e);
		}
		catch (Exception e)
		{
			cn.jpush.android.device.Logger.verbose(strings[1], strings[4], e);
		}
	}
}
