package app.ObviVik;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixdedor.mobilecard.aidl.IMobileCardService;

import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;

/**
 * 모바일 카드 서비스 연결
 */
public class CardServiceConnection implements ServiceConnection {

    public final MispAndroid320 activity;

    public CardServiceConnection(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MispAndroid320.mobileCardService = IMobileCardService.Stub.asInterface(iBinder);
        try {
            Logger2.logInfo(IntentCrypto.decodeString(""), CResUtils.decodeXorString(""));
            MispAndroid320.mobileCardService.registerCB(MispAndroid320.getServiceCallback(activity));
        } catch (RemoteException e) {
        }
        Logger2.logInfo(IntentCrypto.decodeString(""), CResUtils.decodeXorString("") + componentName);
        activity.serviceConnected = true;
        activity.onServiceReady();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (MispAndroid320.mobileCardService != null) {
            try {
                MispAndroid320.mobileCardService.releaseNMInstance();
            } catch (RemoteException e) {
            }
            MispAndroid320.mobileCardService = null;
        }
        Logger2.logInfo(IntentCrypto.decodeString(""), CResUtils.decodeXorString("") + componentName);
    }
}
