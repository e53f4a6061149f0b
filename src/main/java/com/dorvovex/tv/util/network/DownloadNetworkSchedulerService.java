/*
 * Job service that listens for connectivity broadcasts only while a job runs. It registers a
 * ConnectivityReceiver, wired to a NetworkStateHandler, when the job starts and unregisters it
 * when the job stops.
 */
package com.dorvovex.tv.util.network;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class DownloadNetworkSchedulerService extends JobService {
    private ConnectivityReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new ConnectivityReceiver(this, null);
        receiver.setListener(new NetworkStateHandler());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override public boolean onStartJob(JobParameters params) {
        // Returning true keeps the job running after this method, so the receiver stays registered
        // until onStopJob.
        registerReceiver(receiver, ConnectivityReceiver.createIntentFilter());
        return true;
    }

    @Override public boolean onStopJob(JobParameters params) {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, so a
            // stop without a prior start is only logged.
            unregisterReceiver(receiver);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        return true;
    }

}
