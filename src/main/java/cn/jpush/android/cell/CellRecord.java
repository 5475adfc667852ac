/*
 * Holds one CDMA cell reading, which CellCollector fills through the setters. toString writes the
 * seven values into a class-wide format string, and toJson parses that text as a JSON object and
 * wraps it in a one-element array. The format string is built once in the static block.
 */
package cn.jpush.android.cell;

import cn.jpush.android.device.Logger;

/**
 * 基站记录
 */
public class CellRecord
{
	private int mcc;
	private int systemId;
	private int networkId;
	private double latitude;
	private double longitude;
	private int baseStationId;
	private String networkType;

	public final int getBaseStationId()
	{
		return this.baseStationId;
	}

	/**
	 * 设置基站id
	 * 
	 * @param _baseStationId
	 *          基站id
	 */
	public final void setBaseStationId(int _baseStationId)
	{
		this.baseStationId = _baseStationId;
	}

	/**
	 * 设置网络类型
	 * 
	 * @param _networkType
	 *          网络类型
	 */
	public final void setNetworkType(String _networkType)
	{
		this.networkType = _networkType;
	}

	/**
	 * Returns null instead of an array when the output of toString does not parse as a JSON
	 * object.
	 */
	public final org.json.JSONArray toJson()
	{
		org.json.JSONArray json = new org.json.JSONArray();
		try
		{
			json.put(new org.json.JSONObject(toString()));
		}
		catch (org.json.JSONException e)
		{
			CellRecord.class.getSimpleName();
			e.getMessage();
			Logger.logError();
			return null;
		}
		return json;
	}

	public final void setMcc(int _mcc)
	{
		this.mcc = _mcc;
	}

	public final void setSystemId(int _systemId)
	{
		this.systemId = _systemId;
	}

	public final void setNetworkId(int _networkId)
	{
		this.networkId = _networkId;
	}

	public final void setLatitude(double _latitude)
	{
		this.latitude = _latitude;
	}

	public final void setLongitude(double _longitude)
	{
		this.longitude = _longitude;
	}

	private static final String format;

	public String toString()
	{
		String encoded = "";

		try
		{
			// The arguments must stay in the order baseStationId, mcc, networkId, systemId,
			// networkType, latitude, longitude to match the format's placeholders. If formatting
			// throws, encoded keeps its initial value, and toJson then fails to parse it.
			encoded = String.format(format, new Object[] {Integer.valueOf(this.baseStationId), Integer.valueOf(this.mcc), Integer.valueOf(this.networkId), Integer.valueOf(this.systemId), this.networkType, Double.valueOf(this.latitude), Double.valueOf(this.longitude) });
		}
		catch (Exception e)
		{
		}
		return encoded;
	}

	static
	{
		// XOR decoding with a five-character repeating key
		char[] encoded = "".toCharArray();
		int length = encoded.length;
		int i = 0;
		do
		{
			int k = encoded[i];
			switch (i % 5)
			{
				case 0:
					k ^= 53;
					break;
				case 1:
					k ^= 8;
					break;
				case 2:
					k ^= 84;
					break;
				case 3:
					k ^= 50;
					break;
				default:
					k ^= 122;
					break;
			}
			encoded[i] = (char) k;
			i++;
		} while (i < length);
		// The decoded format is interned and shared by every instance.
		format = new String(encoded).intern();
	}
}
