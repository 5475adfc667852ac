/*
 * Reads the phone's serving and neighbouring cell data through TelephonyManager and turns it into
 * org.json arrays. The constructor checks a permission, then registers a CellStateListener built
 * on this collector for signal and location updates. getCellInfoJson is the main path: it resets
 * the cached cell fields, refills them from the current GSM or CDMA cell location, pairs cell ids
 * with signal values from getNeighborCellIds, and for CDMA replaces the result with one CellRecord
 * from getLastCellJson. The cached fields are shared by all methods, so each call overwrites what
 * the previous one stored.
 */
package cn.jpush.android.cell;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.device.DeviceUtils;
import cn.jpush.android.device.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 基站收集器
 */
public final class CellCollector
{
	/**
	 * Set only when the constructor's permission check passes; otherwise it stays null.
	 */
	private TelephonyManager telephonyManager;
	/**
	 * Package-private, and read by getNeighborCellIds as the serving cell's signal value next to
	 * cellId; it stays 0 unless something else assigns it.
	 */
	int signalStrength;
	private PhoneStateListener phoneStateListener;
	private Context context;
	private int baseStationId;
	private int cellId;
	/**
	 * Both flags are cleared whenever getCellInfoJson finds a cell location, so they describe only
	 * the most recent read.
	 */
	private boolean cdmaLocated;
	private boolean gsmLocated;
	private int lac;
	private int mcc;
	private int mnc;
	private int networkId;
	private String networkType;
	private String networkTypeLabel;
	private String operatorName;
	private int systemId;
	/**
	 * Degrees on the CdmaCellLocation path, but the raw getter value on the reflection path in
	 * getCellInfoJson.
	 */
	private double latitude;
	private double longitude;
	private String lastCellJson;
	/**
	 * Each CDMA read in this class appends one record, and nothing here removes entries, so the
	 * list grows with every call.
	 */
	private ArrayList<CellRecord> cellRecords;

	/**
	 * 构造收集器
	 * 
	 * @param context
	 *          android上下文
	 */
	public CellCollector(Context context)
	{
		this.signalStrength = 0;
		this.baseStationId = 0;
		this.cellId = 0;
		this.cdmaLocated = false;
		this.gsmLocated = false;
		this.lac = 0;
		this.latitude = 0.0D;
		this.longitude = 0.0D;
		this.mcc = 0;
		this.mnc = 0;
		this.networkId = 0;
		this.systemId = 0;
		this.networkType = "";
		this.networkTypeLabel = "";
		this.operatorName = "";
		this.cellRecords = new ArrayList<CellRecord>();
		this.context = null;

		this.context = context;

		// Without the permission the constructor returns early, leaving the listener and
		// telephonyManager unset.
		if (!DeviceUtils.hasPermission(this.context, strings[1]))
		{
			return;
		}
		try
		{
			// The listener is given this collector instance.
			this.phoneStateListener = new CellStateListener(this);
			this.telephonyManager = ((TelephonyManager)this.context.getSystemService(strings[2]));
			// 18: signal strength and cell location changes
			this.telephonyManager.listen(this.phoneStateListener, 18);
		}
		catch (Exception e)
		{
			Logger.logWarning();
		}
	}

	/**
	 * Builds one CDMA CellRecord from the current cell location, caches its string form in
	 * lastCellJson and returns it. It returns null when the permission is missing, the phone is
	 * not CDMA, or any step throws.
	 */
	private String getLastCellJson()
	{
		if ((this.context != null) && (!DeviceUtils.hasPermission(this.context, strings[1])))
		{
			return null;
		}
		try
		{
			CellLocation cellLocation = this.telephonyManager.getCellLocation();

			String imsi = this.telephonyManager.getNetworkOperator();

			// A five-character operator code splits as three digits of MCC and two of MNC; for
			// example "46003" gives mcc 460 and mnc 3.
			int len = imsi.length();
			
			if(len == 5){
				this.mcc = Integer.parseInt(imsi.substring(0, 3));
				this.mnc = Integer.parseInt(imsi.substring(3, len));
			}
			
			// Phone type 2 is TelephonyManager.PHONE_TYPE_CDMA; GSM phones or other location
			// classes get null.
			if ((this.telephonyManager.getPhoneType() != 2) || (!(cellLocation instanceof CdmaCellLocation))
							|| (cellLocation == null))
				return null;

			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;

			// CdmaCellLocation reports latitude and longitude in quarter arc-seconds, and 3600 × 4
			// = 14400 per degree; for example 576000 / 14400 = 40.0 degrees.
			this.latitude = (cdmaCellLocation.getBaseStationLatitude() / 14400.0D);
			this.longitude = (cdmaCellLocation.getBaseStationLongitude() / 14400.0D);
			this.systemId = cdmaCellLocation.getSystemId();
			this.baseStationId = cdmaCellLocation.getBaseStationId();
			this.networkId = cdmaCellLocation.getNetworkId();

			new StringBuilder().append(this.systemId);
			Logger.logCdmaCell();

			new StringBuilder().append(this.baseStationId);
			Logger.logCdmaCell();

			new StringBuilder().append(this.networkId);
			Logger.logCdmaCell();

			CellRecord cellRecord = new CellRecord();
			cellRecord.setBaseStationId(this.baseStationId);
			cellRecord.setNetworkId(this.networkId);
			cellRecord.setSystemId(this.systemId);
			cellRecord.setLatitude(this.latitude);
			cellRecord.setLongitude(this.longitude);
			// This parse throws for an operator code shorter than three characters, and the catch
			// below turns that into a null return.
			cellRecord.setMcc(Integer.parseInt(imsi.substring(0, 3)));
			cellRecord.setNetworkType(strings[0]);

			// The record is added to cellRecords before it is serialised.
			this.cellRecords.add(cellRecord);

			new StringBuilder().append(cellRecord.getBaseStationId());
			Logger.logCellRecord();

			this.lastCellJson = cellRecord.toString();

			return this.lastCellJson;
		}
		catch (Exception e)
		{
		}
		return null;
	}

	/**
	 * 获取基站id
	 * 
	 * @return 基站id
	 */
	public final int getBaseStationId()
	{
		return this.baseStationId;
	}

	/**
	 * 获取基站JSON数据
	 * 
	 * @return 基站JSON数据
	 */
	public final org.json.JSONArray getCellJson()
	{
		// Repeats the CDMA read of getLastCellJson, but returns the record wrapped in a JSONArray
		// instead of the string. It also returns null on a missing permission, a non-CDMA phone or
		// an exception.
		if ((this.context != null) && (!DeviceUtils.hasPermission(this.context, strings[1])))
		{
			return null;
		}
		try
		{
			CellLocation cellLocation = this.telephonyManager.getCellLocation();

			String imsi = this.telephonyManager.getNetworkOperator();

			int len = imsi.length();
			
			if(len == 5){
				this.mcc = Integer.parseInt(imsi.substring(0, 3));
				this.mnc = Integer.parseInt(imsi.substring(3, len));
			}
			
			if ((this.telephonyManager.getPhoneType() != 2) || (!(cellLocation instanceof CdmaCellLocation))
							|| (cellLocation == null))
				return null;

			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;

			this.latitude = (cdmaCellLocation.getBaseStationLatitude() / 14400.0D);
			this.longitude = (cdmaCellLocation.getBaseStationLongitude() / 14400.0D);
			this.systemId = cdmaCellLocation.getSystemId();
			this.baseStationId = cdmaCellLocation.getBaseStationId();
			this.networkId = cdmaCellLocation.getNetworkId();

			new StringBuilder().append(this.systemId);
			Logger.logCdmaCell();

			new StringBuilder().append(this.baseStationId);
			Logger.logCdmaCell();

			new StringBuilder().append(this.networkId);
			Logger.logCdmaCell();

			CellRecord cellRecord = new CellRecord();
			cellRecord.setBaseStationId(this.baseStationId);
			cellRecord.setNetworkId(this.networkId);
			cellRecord.setSystemId(this.systemId);
			cellRecord.setLatitude(this.latitude);
			cellRecord.setLongitude(this.longitude);
			cellRecord.setMcc(Integer.parseInt(imsi.substring(0, 3)));
			cellRecord.setNetworkType(strings[0]);

			this.cellRecords.add(cellRecord);

			// toJson can itself return null when the record's string does not parse.
			return cellRecord.toJson();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取基站信息
	 * 
	 * @return 基站信息
	 */
	public final org.json.JSONArray getCellInfoJson()
	{
		// This first read only tests whether any cell location exists; if it fails or is null, the
		// method logs and returns null.
		CellLocation cellLocation = null;
		try
		{
			cellLocation = this.telephonyManager.getCellLocation();
		}
		catch (Exception e)
		{
			Logger.logException();
		}
		if (cellLocation == null)
		{
			Logger.logMessage(strings[8], strings[22]);
		}
		else
		{
			// The cached values are cleared before refilling, so fields that the current cell type
			// does not supply stay at zero or empty.
			this.gsmLocated = false;
			this.cdmaLocated = false;
			this.cellId = 0;
			this.lac = 0;
			this.mcc = 0;
			this.mnc = 0;
			this.networkType = "";
			this.networkTypeLabel = "";
			this.operatorName = "";

			// A missing permission is only logged: the JSON array below is still built, from the
			// cleared values.
			if ((this.context != null) && (!DeviceUtils.hasPermission(this.context, strings[1])))
			{
				Logger.logNoPermission();
			}
			else
			{
				try
				{
					// The location is read again here, and this second value is the one used.
					cellLocation = this.telephonyManager.getCellLocation();
				}
				catch (Exception e)
				{
					cellLocation = null;
					Logger.logException();
				}
				if (cellLocation == null)
				{
					Logger.logInfo();
				}
				else
				{
					this.operatorName = this.telephonyManager.getNetworkOperatorName();
					this.networkType = DeviceUtils.getTypeLabel(this.telephonyManager.getNetworkType());
					this.networkTypeLabel = DeviceUtils.getNetworkTypeLabel(this.context);

					new StringBuilder(strings[13]).append(this.networkType).append(strings[17])
									.append(this.operatorName).append(strings[12]).append(this.networkTypeLabel);

					Logger.logInfo();
					int phoneType = 0;
					try
					{
						phoneType = this.telephonyManager.getPhoneType();

						// Only a GsmCellLocation sets cellId and lac; otherwise cellId stays 0 and
						// getNeighborCellIds returns an empty array.
						if ((cellLocation instanceof GsmCellLocation))
						{
							this.gsmLocated = true;

							GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;

							this.cellId = gsmCellLocation.getCid();
							this.lac = gsmCellLocation.getLac();

						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						String imsi = this.telephonyManager.getNetworkOperator();

						int len = imsi.length();

						// Unlike the other two methods, this accepts any operator code longer than
						// three characters and takes the rest as MNC.
						if (len > 3)
						{
							this.mcc = Integer.parseInt(imsi.substring(0, 3));
							this.mnc = Integer.parseInt(imsi.substring(3, len));
						}
						if (phoneType == 2)
						{
							if (!(cellLocation instanceof CdmaCellLocation))
							{
								// For a CDMA phone whose location is not a CdmaCellLocation, the
								// getters are looked up by name and invoked reflectively; any
								// missing method throws into the catch below.
								Class<?> cls = cellLocation.getClass();

								Method methodGetBaseStationId = cls.getMethod(strings[25], new Class[0]);
								Method methodGetSystemId = cls.getMethod(strings[11], new Class[0]);
								Method methodGetNetworkId = cls.getMethod(strings[18], new Class[0]);

								this.baseStationId = ((Integer) methodGetBaseStationId.invoke(cellLocation, new Object[0])).intValue();
								this.systemId = ((Integer) methodGetSystemId.invoke(cellLocation, new Object[0])).intValue();
								this.networkId = ((Integer) methodGetNetworkId.invoke(cellLocation, new Object[0])).intValue();

								Method methodGetLatitude = cls.getMethod(strings[3], new Class[0]);
								Method methodGetLongitude = cls.getMethod(strings[15], new Class[0]);

								// These values are stored as returned, without the 14400 division
								// used in the CdmaCellLocation branch.
								this.latitude = ((Integer) methodGetLatitude.invoke(cellLocation, new Object[0])).intValue();
								this.longitude = ((Integer) methodGetLongitude.invoke(cellLocation, new Object[0])).intValue();
							}
							else
							{
								CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;

								this.latitude = (cdmaCellLocation.getBaseStationLatitude() / 14400.0D);

								this.longitude = (cdmaCellLocation.getBaseStationLongitude() / 14400.0D);

								this.systemId = cdmaCellLocation.getSystemId();

								this.baseStationId = cdmaCellLocation.getBaseStationId();

								this.networkId = cdmaCellLocation.getNetworkId();

								new StringBuilder(strings[14]).append(this.systemId).append(strings[5])
												.append(this.baseStationId).append(strings[23]).append(this.networkId);

								Logger.logCdmaCell();

								CellRecord cellRecord = new CellRecord();
								cellRecord.setBaseStationId(this.baseStationId);
								cellRecord.setNetworkId(this.networkId);
								cellRecord.setSystemId(this.systemId);
								cellRecord.setLatitude(this.latitude);
								cellRecord.setLongitude(this.longitude);

								if (imsi != null) if (imsi.length() >= 3) cellRecord.setMcc(Integer.parseInt(imsi
												.substring(0, 3)));

								cellRecord.setNetworkType(strings[0]);

								this.cellRecords.add(cellRecord);

								new StringBuilder(strings[21]).append(cellRecord.getBaseStationId());

								Logger.logCellRecord();

								this.lastCellJson = cellRecord.toString();
							}
							// Set after either CDMA branch completes; it later makes the method
							// replace the per-cell array with the single CDMA record.
							this.cdmaLocated = true;
						}
					}
					catch (Exception e)
					{
						Logger.logException();
					}
				}
			}
			org.json.JSONArray json = new org.json.JSONArray();
			
			int[] neighborCellIds = getNeighborCellIds();

			long lac = this.lac;
			int mcc = this.mcc;
			int mnc = this.mnc;

			// With no usable pairs the serving cell is paired with -60; since -60 is outside
			// 0..31, its signalStrength comes out as 0.
			if (neighborCellIds.length < 2) neighborCellIds = new int[] { this.cellId, -60 };

			// Pairs are read at i = 0, 2 and 4 only, so at most three cells are reported even when
			// more neighbours exist.
			for (int i = 0; (i < neighborCellIds.length) && (i <= 4); i += 2)
			{
				int cid = neighborCellIds[i];

				int signalVal2 = neighborCellIds[i + 1];
				
				int signalStrength = 0;
				
				// The value is treated as a GSM ASU and converted to dBm; for example 20 gives 2 ×
				// 20 − 113 = −73. Values outside 0..31 give 0.
				if ((signalVal2 >= 0) && (signalVal2 <= 31)) signalStrength = 2 * signalVal2 + -113;

				try
				{
					org.json.JSONObject tmpJson = new org.json.JSONObject();

					tmpJson.put(strings[7], cid);
					tmpJson.put(strings[16], lac);
					tmpJson.put(strings[24], mcc);
					tmpJson.put(strings[4], mnc);
					tmpJson.put(strings[6], signalStrength);
					tmpJson.put(strings[20], 0);
					tmpJson.put(strings[10], this.networkType);
					tmpJson.put(strings[9], this.networkTypeLabel);
					tmpJson.put(strings[19], this.operatorName);

					json.put(tmpJson);
				}
				catch (Exception e)
				{
					e.getMessage();
					Logger.logError();
				}
			}
			// getLastCellJson reads the cell again and appends another record. If it yields null
			// or unparsable text, the exceptions are caught and the per-cell array is kept.
			if (this.cdmaLocated)
			{
				try
				{
					org.json.JSONObject tmpJson = new org.json.JSONObject(getLastCellJson());

					json = new org.json.JSONArray().put(tmpJson);
				}
				catch (org.json.JSONException e)
				{
				}
				catch (NullPointerException e)
				{
				}
			}
			return json;
		}
		return null;
	}

	/**
	 * 获取邻近基站id
	 * 
	 * @return 邻近基站id
	 */
	public final int[] getNeighborCellIds()
	{
		// Returns a flat array of alternating cell id and signal value, with the serving cell
		// first. With cellId 0 it is empty, and with no neighbour list it holds only the serving
		// cell id, without a signal value.
		if (this.cellId == 0) return new int[0];

		List<NeighboringCellInfo> itemList = this.telephonyManager.getNeighboringCellInfo();

		if ((itemList == null) || (itemList.size() == 0)) return new int[] { this.cellId };

		// Sized for every neighbour plus the serving pair; the skipped entries leave unused slots
		// that are trimmed below.
		int[] cellRssi = new int[itemList.size() * 2 + 2];

		int idx = 0;
		cellRssi[(idx++)] = this.cellId;
		cellRssi[(idx++)] = this.signalStrength;

		for (NeighboringCellInfo cellInfo : itemList)
		{
			int cellId = cellInfo.getCid();
			// Ids that are not positive, and 65535, are dropped, so neither they nor their RSSI
			// reach the output.
			if (cellId <= 0) continue;
			if (cellId == 65535) continue;
			cellRssi[(idx++)] = cellId;
			cellRssi[(idx++)] = cellInfo.getRssi();
		}

		// For example, 3 neighbours with one skipped gives idx 6 out of 8 slots, so the array is
		// cut to 6.
		int[] res = new int[idx];
		System.arraycopy(cellRssi, 0, res, 0, idx);
		return res;
	}

	/**
	 * @return CDMA标识
	 */
	public final boolean isCdmaLocated()
	{
		return this.cdmaLocated;
	}

	/**
	 * GSM标识
	 * 
	 * @return GSM标识
	 */
	public final boolean isGsmLocated()
	{
		return this.gsmLocated;
	}

	/**
	 * 获取信号强度
	 * 
	 * @return 信号强度
	 */
	public final float getRssi()
	{
		// Each branch returns the same constant; the GSM branch also calls getNeighborCellIds and
		// discards its result.
		if (this.cdmaLocated)
		{
			return 1.0653532E09F;
		}
		if (this.gsmLocated)
		{
			getNeighborCellIds();

			return 1.0653532E09F;
		}

		return 1.0653532E09F;
	}

	/**
	 * Text table filled once by the static block below and looked up by fixed index throughout the
	 * class.
	 */
	private static final String[] strings;

	static
	{
		String[] encodedStrings = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
						"", "", "", "", "", "", "", "", "" };
		String[] pString = new String[26];

		// XOR decoding with a five-character repeating key
		for (int n = 0; n < pString.length; n++)
		{
			char[] encoded = encodedStrings[n].toCharArray();
			int length = encoded.length;
			int i = 0;
			do
			{
				int k = encoded[i];
				switch (i % 5)
				{
					case 0:
						k ^= 34;
						break;
					case 1:
						k ^= 72;
						break;
					case 2:
						k ^= 76;
						break;
					case 3:
						k ^= 21;
						break;
					default:
						k ^= 10;
						break;
				}
				encoded[i] = (char) k;
				i++;
			} while (i < length);
			// Each decoded entry keeps its index, so strings[n] comes from encodedStrings[n]; the
			// key position restarts at 0 for every entry.
			pString[n] = new String(encoded).intern();
		}

		strings = pString;
	}

}
