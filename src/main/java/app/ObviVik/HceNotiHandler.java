/*
 * For any message it receives, runs the service's workerThread synchronously on this handler's
 * looper thread by calling run() and not start(), ignoring the message contents.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.hce.HceNotiEventService;

public class HceNotiHandler
    extends Handler
{
  public HceNotiHandler(HceNotiEventService service)
  {
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    service.workerThread.run();
  }

  public final HceNotiEventService service;
}
