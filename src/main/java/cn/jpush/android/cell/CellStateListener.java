/*
 * Writes each new GSM signal strength into the signalStrength field of the CellCollector given at
 * construction, replacing the previous value.
 */
package cn.jpush.android.cell;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/** Keeps the collector's signal strength (GSM asu) current. */
final class CellStateListener extends PhoneStateListener {

    private final CellCollector collector;

    CellStateListener(CellCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        collector.signalStrength = signalStrength.getGsmSignalStrength();
    }
}
