package app.ObviVik;

public class ScrollToTopTask implements Runnable
{
    public final PinInputWatcher3 owner;

    public ScrollToTopTask(PinInputWatcher3 _ctx)
    {
        owner = _ctx;
    }


    @Override
    public void run()
    {
        owner.host.scrollView.smoothScrollTo(0, 150);
    }
}
