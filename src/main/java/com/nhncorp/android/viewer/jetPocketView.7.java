package com.nhncorp.android.viewer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.nhncorp.android.viewer.touchcontroller.TouchController;
import com.solsavo.csdread.Reader;

public class jetPocketView extends FrameLayout implements TouchController.TouchObjectCanvas
{
    private int csdFileHandle;
    private String FilePath;
    private int SCROLL_SPEED = 5;
    private int STRAIT_SPEED = 20;
    private boolean isOpenComplete = false;
    private static mContent mImages;
    private TouchController TouchController;
    jetPocketViewListener InterfaceObject;

    private PocketViewThread pocketViewThread;
    private ClickInfo currDrag;
    private ClickInfo prevDrag;

    class csdCloseAsync extends AsyncTask<Integer, Integer, Integer>
    {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(Integer... arg) {
            // Wait until opening has finished before closing
            while(!isOpenComplete)
            {
                SystemClock.sleep(100);
            }

            // pvCloseSuccess receives 1 on a successful close, -1 otherwise.
            return csdCloseFile() ? 1 : -1;

        }

        protected void onProgressUpdate ()
        {

        }

        @Override
        protected void onPostExecute(Integer result) {

            InterfaceObject.pvCloseSuccess(null, result);
        }
    }

    public class StraitScrollThread extends Thread {
        static final int RUNNING = 0;
        static final int SUSPENDED = 1;
        static final int STOPPED = 2;

        private int state = SUSPENDED;
        Thread thisThread;
        private Handler mHandler;
        private Message msg;
        private int getPage;
        private int ThreadMode;

        /**
         * run executes on thisThread, which wraps this object. Use setStart, not start, to launch
         * it.
         */
        public StraitScrollThread(Handler _mHandler) {
            mHandler = _mHandler;
            thisThread = new Thread(this, "StraitMode");
        }

        /**
         * RUNNING wakes the waiter in checkState. Any other state interrupts the worker thread,
         * and checkState swallows that interruption and re-tests the state.
         */
        public synchronized void setState(int state) {
            this.state = state;
            if (state == RUNNING)
                notify();
            else
                thisThread.interrupt();
        }

        /**
         * Blocks while suspended. Returns true only for STOPPED, which ends run; RUNNING returns
         * false and runs another pass.
         */
        public synchronized boolean checkState() {
            while (state == SUSPENDED) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            return (state == STOPPED);
        }

        public void setSuspend() {
            setState(SUSPENDED);
        }

        /**
         * The page must be stored before switching to RUNNING, so that the woken loop reads it.
         */
        public void setResume(int Page) {
            getPage = Page;
            setState(RUNNING);
        }

        public void setStop() {
            setState(STOPPED);
        }

        public void setStart() {
            thisThread.start();
        }

        public boolean isSuspend() {
            if (state == SUSPENDED)
                return true;
            else
                return false;
        }

        public void setThreadMode(int mode)
        {
            ThreadMode = mode;
        }

        @Override
        public void run() {

            // Every mode resets ThreadMode to -1 so that a wake-up without a new mode does
            // nothing. The loop then suspends until setResume or setStop.
            while (true) {
                switch (ThreadMode) {
                    case 5: {
                        int[] page_w = new int[1];
                        int[] page_h = new int[1];
                        float fitRatio = 100;
                        try {
                            // If the page reports zero width, the file is reopened and the size
                            // queried once more. Message 8 is posted whatever that retry returns.
                            Reader.getPageSize(csdFileHandle, getPage, (int) fitRatio, page_w, page_h);
                            if (page_w[0] == 0) {
                                if (reopenFile(FilePath)) {
                                    Reader.getPageSize(csdFileHandle, getPage, (int) fitRatio, page_w, page_h);
                                }
                            }
                            msg = Message.obtain(mHandler, 8, 0, getPage);
                            mHandler.sendMessage(msg);

                        } catch (Throwable e) {
                            ApiNotify(8, getPage, 0);
                        }
                        ThreadMode = -1;
                        setSuspend();
                    }
                    break;

                    case 6: {

                        // A fling only starts if the last vertical drag moved more than 3 px.
                        // Message 123 is still posted when it does not.
                        if (Math.abs((float) currDrag.clickY - (float) prevDrag.clickY) > 3) {

                            float speed = currDrag.clickY - prevDrag.clickY;
                            float strait_move = mImages.centerY + speed;
                            float Distance = 50;

                            // Decelerating fling: i runs from 50 down to 0 in steps of 0.5, which
                            // is 101 steps, each adding i pixels in the drag direction. The steps
                            // add up to 2525 px on top of the drag delta, over about 2 s at 20 ms
                            // per step.
                            for (float i = Distance; i >= 0; i -= .5f) {
                                // Calling setThreadMode with any other mode stops the fling at the
                                // next step.
                                if (ThreadMode != 6)
                                    break;

                                if (speed > 0)
                                    strait_move += i;
                                else
                                    strait_move -= i;

                                // Content moving down means heading toward the previous page.
                                // Moving up means heading toward the next page.
                                if (strait_move > mImages.centerY) {
                                    if (isStraitTopCheck(strait_move, mImages.centerY)) {

                                        break;

                                    }

                                    // If the page top has passed mid-screen, ask for the previous
                                    // page. This is only done while the page thread is idle;
                                    // otherwise the fling stops so two page changes never overlap.
                                    if ((int) mImages.minY > mImages.displayHeight / 2) {
                                        if (pocketViewThread.isSuspend()) {
                                            msg = Message.obtain(mHandler, 5, mImages.currPage, mImages.currPage - 1);
                                            mHandler.sendMessage(msg);
                                        } else {
                                            break;
                                        }

                                    }

                                    mImages.setCurrPos(mImages.centerX, strait_move, mImages.scale);

                                    msg = Message.obtain(mHandler, 100, 0, 0);
                                    mHandler.sendMessage(msg);
                                    SystemClock.sleep(STRAIT_SPEED);

                                } else {

                                    if (isStraitBottomCheck(strait_move, mImages.centerY)) {

                                        break;

                                    }

                                    // If the page bottom is above mid-screen, ask for the next
                                    // page. This is only done while the page thread is idle, and
                                    // it waits two step intervals (40 ms) afterwards.
                                    if ((int) mImages.maxY < mImages.displayHeight / 2) {
                                        if (pocketViewThread.isSuspend()) {
                                            msg = Message.obtain(mHandler, 5, mImages.currPage, mImages.currPage + 1);
                                            mHandler.sendMessage(msg);
                                            SystemClock.sleep(STRAIT_SPEED * 2);
                                        } else {
                                            break;
                                        }
                                    }

                                    mImages.setCurrPos(mImages.centerX, strait_move, mImages.scale);
                                    msg = Message.obtain(mHandler, 100, 0, 0);
                                    mHandler.sendMessage(msg);
                                    SystemClock.sleep(STRAIT_SPEED);

                                }
                            }

                        }

                        msg = Message.obtain(mHandler, 123, 0, 0);
                        mHandler.sendMessage(msg);
                        ThreadMode = -1;
                    }
                    break;

                    case 7: {

                        try {
                            msg = Message.obtain(mHandler, 500, 0, getPage);
                            mHandler.sendMessage(msg);
                        } catch (Throwable e) {
                            ApiNotify(8, getPage, 0);
                        }
                        ThreadMode = -1;
                        setSuspend();
                    }
                    break;

                    case 8: {
                        try {
                            // Pending tasks are cancelled before message 501 is posted.
                            taskCancel();
                            msg = Message.obtain(mHandler, 501, 0, getPage);
                            mHandler.sendMessage(msg);
                        } catch (Throwable e) {
                            ApiNotify(8, getPage, 0);
                        }
                        ThreadMode = -1;
                        setSuspend();
                    }
                    break;
                }

                setSuspend();

                if (checkState()) break;
            }

        }
    }

    public class ZoomAnimateThread extends Thread {

        float newZoomLevel;
        Handler mHandler;
        private Message msg;
        boolean Animate;

        ZoomAnimateThread(Handler _mHandler, float _newZoomLevel, boolean _Animate) {

            newZoomLevel = _newZoomLevel;
            mHandler = _mHandler;
            Animate = _Animate;

        }

        @Override
        public void run() {
            float maxx = 0, minx = 0, maxy = 0, miny = 0;
            // Zoom level 1.0 means fit to width. For example, a display 1080 wide with an image
            // 720 wide at zoom 2 gives newScale 3.0.
            float newScale = newZoomLevel * ((float) mImages.displayWidth / mImages.width);
            float DistanceScale = (float) Math.abs(newScale - mImages.scale);

            int Distance = 50;

            // Only zoom-in is animated; zooming out jumps straight to the end state. Each step
            // adds a twentieth of the distance, so 1.5 to 3.0 takes about 20 steps of 0.075 at 5
            // ms each. The cap of 50 limits the loop if rounding stalls.
            for (int i = 0; i < Distance && newScale > mImages.scale; i++) {

                mImages.scale += (DistanceScale / 20);

                // Bounds are computed at the target scale, not the current one.
                maxx = mImages.centerX + (mImages.width / 2 * newScale);
                minx = mImages.centerX - (mImages.width / 2 * newScale);
                maxy = mImages.centerY + (mImages.height / 2 * newScale);
                miny = mImages.centerY - (mImages.height / 2 * newScale);

                // If the image at the target scale would leave more than a 50 px gap on either
                // side, that axis is recentred.
                if ((maxx < mImages.displayWidth - 50) || (minx > 50)) {

                    mImages.centerX = mImages.displayWidth / 2;

                }

                if ((maxy < mImages.displayHeight - 50) || (miny > 50)) {

                    mImages.centerY = mImages.displayHeight / 2;

                }

                mImages.setCurrPos(mImages.centerX, mImages.centerY, mImages.scale);
                msg = Message.obtain(mHandler, 100, 0, 0);
                mHandler.sendMessage(msg);

                SystemClock.sleep(SCROLL_SPEED);
            }

            // The exact target scale is set and the image centred, whatever the animation reached.
            mImages.scale = newScale;
            mImages.centerX = mImages.displayWidth / 2;
            mImages.centerY = mImages.displayHeight / 2;
            mImages.setCurrPos(mImages.centerX, mImages.centerY, mImages.scale);
            msg = Message.obtain(mHandler, 100, 0, 0);
            mHandler.sendMessage(msg);

            // Back at fit-to-width, the page returns to its fit position.
            if (newZoomLevel == 1.0f)
                mImages.setScreenFitPos(mImages.currPage);
        }

    }

    public class PocketViewThread extends Thread
    {
        private int finger = 100;
        private int aniPixel = 5;
        private int AniSleep = 1;
        private int[] sPages =
        {99, 95, 90, 70, 50, 30, 15, 8, 3, 1};
        private int[] sPages2 =
        {99, 97, 95, 88, 80, 60, 50, 20, 9};
        private int[] page_w = new int[1];
        private int[] page_h = new int[1];
        private float fitRatio = 100;
        private int moveHandler;
        private int getBitmap_result;
        private int newPage;
        private int fPage;
        private int runMode = -1;
        private boolean runSlide;
        private boolean Animate;
        private boolean AnimateStop;
        static final int RUNNING = 0;
        static final int SUSPENDED = 1;
        static final int STOPPED = 2;
        private int state = SUSPENDED;
        Thread thisThread;
        private Handler mHandler;
        private float xHeight, xWidth, xScale;
        private float yHeight, yWidth, yScale;
        private float move_pix;
        private int nHeight, nWidth;
        private Message msg;
        private int handleNumber = 9;
        private int i;

        public PocketViewThread(Handler _mHandler)
        {
            mHandler = _mHandler;
            Animate = true;
            thisThread = new Thread(this, "PocketView");
        }

        public void setAnimate(boolean _Animate)
        {
            Animate = _Animate;
        }

        public synchronized void setState(int _state)
        {
            state = _state;
            if (state == RUNNING)
                notify();
            else
                thisThread.interrupt();
        }

        public synchronized boolean checkState()
        {
            while (state == SUSPENDED)
            {
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                }
            }
            return (state == STOPPED);
        }

        public void setSuspend()
        {
            // runMode is cleared before suspending so that a later wake-up without setResume runs
            // no mode.
            runMode = -1;
            setState(SUSPENDED);
        }

        public boolean isSuspend()
        {
            if (state == SUSPENDED)
                return true;
            else
                return false;
        }

        public void setResume(int runSwich) {
            runMode = runSwich;
            setState(RUNNING);

        }

        public void setStop() {
            setState(STOPPED);
        }

        public void setStart()
        {
            thisThread.start();
        }

        public void setAnimateStop()
        {
            AnimateStop = true;
        }

        public void setSlide(boolean isSlide)
        {
            runSlide = isSlide;
        }

        @Override
        public void run()
        {
            while (true)
            {
                switch (runMode)
                {
                    // Next page
                    case 1:
                    {
                        // Handler codes for slide frames: 16/14 for next page and 15/13 for
                        // previous page, chosen by reverseView.
                        moveHandler = mImages.reverseView ? 16 : 14;
                        mImages.isMove = true;
                        fPage = mImages.currPage;

                        // Target page is one step ahead in magazine mode, two otherwise.
                        msg = Message.obtain(mHandler, 7, fPage, mImages.isMagazine ? mImages.currPage + 1 : mImages.currPage + 2);
                        mHandler.sendMessage(msg);

                        // currPage must be at least 1 here, because get(currPage - 1) is not
                        // guarded. A page with no image yet is requested through message 101.
                        if ((mImages.mcsdPages.get(mImages.currPage - 1).imageView.getDrawable() == null))
                        {
                            msg = Message.obtain(mHandler, 101, mImages.currPage - 1, 0);
                            mHandler.sendMessage(msg);
                        }

                        if (runSlide)
                        {
                            mImages.mcsdPages.get(mImages.currPage).imageView.bringToFront();

                            // Update position
                            for (int i = 0; i <= mImages.displayWidth; i += mImages.displayWidth / 100)
                            {
                                mImages.slideX = i;
                                msg = Message.obtain(mHandler, moveHandler, i, mImages.currPage);
                                mHandler.sendMessage(msg);
                                SystemClock.sleep(2);
                            }
                            // Sends a final frame at exactly displayWidth, since the loop can stop
                            // short of it.
                            mImages.slideX = mImages.displayWidth;

                            msg = Message.obtain(mHandler, moveHandler, mImages.displayWidth, mImages.currPage);
                            mHandler.sendMessage(msg);
                            SystemClock.sleep(2);
                            runSlide = true;
                            SystemClock.sleep(50);
                        }
                        else
                        {
                            // Without a slide, message 20 switches straight to newPage, then waits
                            // 100 ms.
                            msg = Message.obtain(mHandler, 20, 0, newPage);
                            mHandler.sendMessage(msg);
                            SystemClock.sleep(100);

                        }

                        // From here on, the old page is only known as fPage.
                        mImages.currPage = newPage;
                        try
                        {
                            mImages.prevPage = newPage - 1;

                            msg = Message.obtain(mHandler, handleNumber, fPage, newPage - 1);
                            mHandler.sendMessage(msg);

                        }
                        catch (Throwable e)
                        {
                            mImages.prevPage = -1;
                        }

                        // In non-magazine mode, the pages two away on both sides are also
                        // requested.
                        if (mImages.isMagazine == false) {
                            try {
                                msg = Message.obtain(mHandler, handleNumber, fPage, newPage + 2);
                                mHandler.sendMessage(msg);
                            } catch (Throwable e) {
                            }

                            try {
                                msg = Message.obtain(mHandler, handleNumber, fPage, newPage - 2);
                                mHandler.sendMessage(msg);
                            } catch (Throwable e) {
                            }
                        }

                        TouchController.resetPosAndScale(mImages.width / 2 * mImages.scale, mImages.centerY,
                                (float) mImages.displayWidth / mImages.width);

                        msg = Message.obtain(mHandler, 1, fPage, mImages.currPage);
                        mHandler.sendMessage(msg);

                        msg = Message.obtain(mHandler, 3, 0, 0);
                        mHandler.sendMessage(msg);

                        // Display State Update
                        if (mImages.isMagazine)
                        {
                            msg = Message.obtain(mHandler, 8, 0, mImages.currPage);
                            mHandler.sendMessage(msg);
                        }
                        else
                        {
                            mImages.setScreenFitPos(mImages.currPage);
                            msg = Message.obtain(mHandler, 100, 0, 0);
                            mHandler.sendMessage(msg);
                        }

                        // isMove stays true for the whole transition, so other code can tell a
                        // page change is in progress.
                        mImages.isMove = false;
                    }
                    break;

                    // Previous page
                    case 2:
                    {
                        moveHandler = mImages.reverseView ? 15 : 13;
                        mImages.isMove = true;
                        fPage = mImages.currPage;

                        msg = Message.obtain(mHandler, 7, fPage, mImages.isMagazine ? mImages.currPage - 1 : mImages.currPage - 2);
                        mHandler.sendMessage(msg);

                        // currPage + 1 must be a valid index here. A missing image on that page is
                        // requested through message 101.
                        if ((mImages.mcsdPages.get(mImages.currPage + 1).imageView.getDrawable() == null))
                        {
                            msg = Message.obtain(mHandler, 101, mImages.currPage + 1, 0);
                            mHandler.sendMessage(msg);
                        }

                        if (runSlide)
                        {

                            // Update position
                            for (int i = 0; i <= mImages.displayWidth; i += mImages.displayWidth / 100)
                            {
                                mImages.slideX = i;

                                msg = Message.obtain(mHandler, moveHandler, i, mImages.currPage);
                                mHandler.sendMessage(msg);

                                SystemClock.sleep(2);
                            }

                            mImages.slideX = mImages.displayWidth;
                            msg = Message.obtain(mHandler, moveHandler, mImages.displayWidth, mImages.currPage);
                            mHandler.sendMessage(msg);
                            SystemClock.sleep(2);

                            // For previous page, the neighbour is brought to the front after the
                            // slide rather than before it.
                            mImages.mcsdPages.get(mImages.currPage + 1).imageView.bringToFront();
                            runSlide = true;
                            SystemClock.sleep(50);
                        }
                        else
                        {
                            msg = Message.obtain(mHandler, 20, 0, newPage);
                            mHandler.sendMessage(msg);
                            SystemClock.sleep(100);

                        }

                        mImages.currPage = newPage;
                        try
                        {
                            mImages.nextPage = newPage + 1;

                            // Same as handleNumber (9).
                            msg = Message.obtain(mHandler, 9, fPage, newPage + 1);
                            mHandler.sendMessage(msg);
                        }
                        catch (Throwable e)
                        {
                            mImages.nextPage = -1;
                        }

                        if (mImages.isMagazine == false) {

                            try {
                                msg = Message.obtain(mHandler, handleNumber, fPage, newPage + 2);
                                mHandler.sendMessage(msg);
                            } catch (Throwable e) {
                            }

                            try {
                                msg = Message.obtain(mHandler, handleNumber, fPage, newPage - 2);
                                mHandler.sendMessage(msg);
                            } catch (Throwable e) {
                            }
                        }

                        TouchController.resetPosAndScale(mImages.width / 2 * mImages.scale, mImages.centerY, mImages.scale);

                        msg = Message.obtain(mHandler, 1, fPage, mImages.currPage);
                        mHandler.sendMessage(msg);

                        msg = Message.obtain(mHandler, 3, 0, 0);
                        mHandler.sendMessage(msg);

                        // Display Switch
                        if (mImages.isMagazine)
                        {
                            msg = Message.obtain(mHandler, 8, 0, mImages.currPage);
                            mHandler.sendMessage(msg);
                        }
                        else
                        {
                            mImages.setScreenFitPos(mImages.currPage);

                            msg = Message.obtain(mHandler, 100, 0, 0);
                            mHandler.sendMessage(msg);
                        }

                        mImages.isMove = false;
                    }
                    break;

                    case 4:
                    {

                        // Message 3 is posted before the size query and render request.
                        msg = Message.obtain(mHandler, 3, 0, 0);
                        mHandler.sendMessage(msg);

                        // Query the page size, reopening the file once if it reports zero width
                        try
                        {
                            Reader.getPageSize(csdFileHandle, newPage, (int) fitRatio, page_w, page_h);
                            if (page_w[0] == 0)
                            {
                                if (reopenFile(FilePath))
                                {
                                    Reader.getPageSize(csdFileHandle, newPage, (int) fitRatio, page_w, page_h);
                                }
                            }

                            // The render request is only posted, and it runs later. getDrawable
                            // below can still be null, and that failure lands in the empty catch.
                            msg = Message.obtain(mHandler, handleNumber, fPage, newPage);
                            mHandler.sendMessage(msg);

                            // Store the page dimensions and its fit-to-width scale
                            mImages.mcsdPages.get(newPage).mwidth = mImages.mcsdPages.get(newPage).imageView.getDrawable().getIntrinsicWidth();
                            mImages.mcsdPages.get(newPage).mheight = mImages.mcsdPages.get(newPage).imageView.getDrawable().getIntrinsicHeight();
                            // Fit-to-width scale for this page. For example, a display 1080 wide
                            // and a page 720 wide give 1.5. A width of 0 gives Infinity rather
                            // than an exception.
                            mImages.mcsdPages.get(newPage).mscale = (float)mImages.displayWidth / mImages.mcsdPages.get(newPage).mwidth;

                            mImages.mcsdPages.get(newPage).setPageInfo(newPage);
                        }
                        catch (Throwable e)
                        {

                        }

                        // The redraw is posted even if anything above failed.
                        msg = Message.obtain(mHandler, 100, 0, 0);
                        mHandler.sendMessage(msg);
                        setSuspend();
                    }
                    break;

                }

                setSuspend();

                if (checkState())
                    break;
            }
        }

    }

}
