/*
 * Receives notification events and hands them on to a handler. When the intent's action matches
 * the expected decoded action, it posts an empty message 0 to the handler and then stops itself.
 * The handler and a worker thread wrapping the fetcher are both created when the service object is
 * constructed.
 */
package kvp.jjy.MispAndroid320.newly.hce;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.ObviVik.AccountInfo;
import app.ObviVik.CardViewBuilder;
import app.ObviVik.CommonUtil2;
import app.ObviVik.HceNotiHandler;
import app.ObviVik.PushUrlFetcher;

// 알림 발생 서비스 클래스(알림창 클릭 등 이벤트)
public class HceNotiEventService extends Service {

    public int serviceCounter = 0;

    // 메시지 처리 핸들러
    public Handler messageHandler = new HceNotiHandler(this);

    public Thread workerThread;

    public HceNotiEventService() {

        // 작업 쓰레드
        workerThread = new Thread(new PushUrlFetcher(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, which Android delivers when it restarts a sticky service, skips the
        // dispatch but still reaches stopSelf.
        if (intent == null) {
        } else {
            CommonUtil2.printDebug(AccountInfo.xorTransform(""), intent.getAction());
            if (CardViewBuilder.decodeXor("").equals(intent.getAction())) {
                // send message to Handler
                messageHandler.sendEmptyMessage(0);
            }
        }

        // stopSelf runs on every path, so each start is a one-shot dispatch rather than a
        // long-running service.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
