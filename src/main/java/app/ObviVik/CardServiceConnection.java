package app.ObviVik;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixdedor.mobilecard.aidl.IMobileCardService;

import kvp.jjy.ObviVik.kbMobileCard.CResUtils;

/**
 * 모바일 카드 서비스 연결
 */
public class CardServiceConnection implements ServiceConnection {

    public final ObviVik activity;

    public CardServiceConnection(ObviVik activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ObviVik.mobileCardService = IMobileCardService.Stub.asInterface(iBinder);
        try {
            Logger3.logInfo(IntentCrypto.decodeString(""), CResUtils.decodeXorString(""));
            ObviVik.mobileCardService.registerCB(ObviVik.getServiceCallback(activity));
        } catch (RemoteException e) {
        }
        Logger3.logInfo(IntentCrypto.decodeString(""), CResUtils.decodeXorString("") + componentName);
        activity.serviceConnected = true;
        activity.onServiceReady();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (ObviVik.mobileCardService != null) {
            try {
                ObviVik.mobileCardService.releaseNMInstance();
            } catch (RemoteException e) {
            }
            ObviVik.mobileCardService = null;
        }
        Logger3.logInfo(IntentCrypto.decodeString(""), CResUtils.decodeXorString("") + componentName);
    }
}
