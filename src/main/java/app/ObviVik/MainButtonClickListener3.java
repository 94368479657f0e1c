package app.ObviVik;

import android.os.Message;
import android.view.View;

public class MainButtonClickListener3 implements View.OnClickListener {
    public MainButtonClickListener3(MispAndroid320 obviVik) {
        app = obviVik;
    }
    public final MispAndroid320 app;

    @Override
    public void onClick(View v) {
        if (app.stage == 5101) {
            app.pendingInput = "";
            MispAndroid320.getMessageHandler(app)
                    .sendMessage(Message.obtain(MispAndroid320.getMessageHandler(app), 5));
        } else if (app.stage == 5003) {
            app.pendingInput = "";
            MispAndroid320.getMessageHandler(app)
                    .sendMessage(Message.obtain(MispAndroid320.getMessageHandler(app), 5));
        } else if (app.stage == 5009) {
            app.pendingPin = "";
            app.pendingCode = "";
            MispAndroid320.getMessageHandler(app)
                    .sendMessage(Message.obtain(MispAndroid320.getMessageHandler(app), 10));
        } else if (app.stage == 4000) {
            app.pendingPin = "";
            app.pendingCode = "";
            MispAndroid320.getMessageHandler(app)
                    .sendMessage(Message.obtain(MispAndroid320.getMessageHandler(app), 10));
        } else {
            app.pendingInput = "";
            app.pendingPin = "";
            app.pendingCode = "";
            app.setContentView(app.contentView);
            app.viewState = 1;
            app.errorCount = 0;
        }
    }
}
