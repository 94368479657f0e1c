package app.ObviVik;

import kr.co.calvilio.embtapsign.TapSignSvc;

// The TapSign status request of the main activity; also a decoder the code calls on its blanked strings (returns what it is given).
public class TapSignRequests {
    public MispAndroid320 activity;
    public TapSignSvc.TapSignServiceCallback callback;

    public TapSignRequests(MispAndroid320 activity, TapSignSvc.TapSignServiceCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Asks the TapSign service for the state of the cards; the answer goes to the callback. */
    public void requestStatus() {
        android.os.Bundle request = new android.os.Bundle();
        request.putInt(decodeString(""), TapSignManager.CODE_BASE_B);
        new TapSignSvc(this.activity, this.callback).requestTapSignService(request);
    }

    /** Asks the TapSign service for the list of its cards (answer 101 with the card infos). */
    public void requestCheck() {
        android.os.Bundle request = new android.os.Bundle();
        request.putInt(decodeString(""), 101);
        new TapSignSvc(this.activity, this.callback).requestTapSignService(request);
    }

    public static String decodeString(String s) {
        return s;
    }
}
