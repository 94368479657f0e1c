/*
 * Tracks whether the secure element manager service is connected: the chip manager's
 * serviceConnected flag is set on connect and cleared on disconnect. The result and dispatch
 * callbacks ignore their data.
 */
package app.ObviVik;

import com.cysanix.smarttouch.sem.SEManagerConnection;
import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;

import kvp.jjy.MispAndroid320.kbMobileCard.CChipManager_SKT;

public class SemServiceConnection extends SEManagerConnection {
    public final CChipManager_SKT chipManager;

    public SemServiceConnection(CChipManager_SKT chipManager) {
        this.chipManager = chipManager;
    }

    @Override
    public void onResultAPI(SEMResultData resultData) {
    }

    @Override
    public void onDispatchAPI(SEMDispatchData dispatchData) {
    }

    @Override
    public void onServiceConnected(String name) {
        // ChipCountDownTimer reads this flag on each tick before it connects to the chip.
        chipManager.serviceConnected = true;
    }

    @Override
    public void onServiceDisconnected(String name, int cause) {
        chipManager.serviceConnected = false;
    }
}
