/*
 * Runs a repeating play-time report. Creating or starting the service queues a handler message
 * that fires after 6 * 10 * 1000 = 60000 ms (60 s). That message launches a TimingTask with type
 * "2" and the current appname, and the task queues the next message when it finishes, so reports
 * chain once a minute. The destroyed flag and the destroy message end the chain. Callers bind to
 * get the instance; the appname sent is whatever setAppname last stored when the message fires.
 */
package com.elvovia.rh.sdk.v;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.elvovia.rh.sdk.u.LogUtils;

import java.util.concurrent.Executors;

/**
 * 描述：定时器服务     用来定时请求时长
 */
public class TimingService extends Service {

    //定时上报时长
    public static final int TYPE_TIMING_SUBMIT = 0x0B;
    //停止上报
    public static final int TYPE_TIMING_DESTROY = 0x2C;

    private String appname;

    private int reportCount = 0;

    //服务销毁后不再上报
    private boolean destroyed = false;

    /**
     * Built with no Looper argument, so it handles messages on the thread that creates the
     * service; TimingTask's onPostExecute posts back into it from that same thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_TIMING_SUBMIT:
                    // Needed because TimingTask still posts a submit message after onDestroy;
                    // dropping it here is what actually stops the chain.
                    if (destroyed) {
                        break;
                    }

                    reportCount = reportCount + 1;
                    LogUtils.getInstance().d("TimingService : 第 " + reportCount + " 次时长上报");

                    // Drops any other pending submit, such as the second one queued when both
                    // onCreate and onStartCommand ran, so only one chain keeps going.
                    TimingService.this.handler.removeMessages(TYPE_TIMING_SUBMIT);

                    TimingTask timingTask = new TimingTask(TimingService.this.handler, "2", appname);
                    timingTask.executeOnExecutor(Executors.newCachedThreadPool());

                    break;

                case TYPE_TIMING_DESTROY:

                    TimingService.this.handler.removeMessages(TYPE_TIMING_SUBMIT);
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return new TimingServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.getInstance().d("TimingService : onCreate()");
        handler.sendEmptyMessageDelayed(TYPE_TIMING_SUBMIT,6 * 10 * 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.getInstance().d("TimingService : onStartCommand()");
        handler.sendEmptyMessageDelayed(TYPE_TIMING_SUBMIT,6 * 10 * 1000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.getInstance().d("TimingService : onDestroy()");
        // Set before the destroy message so that a submit still queued or posted later by a
        // running task is ignored when it arrives.
        destroyed = true;
        handler.sendEmptyMessage(TYPE_TIMING_DESTROY);
    }

    public class TimingServiceBinder extends Binder {

        public TimingService getService(){
            return TimingService.this;
        }
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }
}
