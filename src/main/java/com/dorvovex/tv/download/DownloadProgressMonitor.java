/*
 * Reports the progress of one download to listeners once per second. PollThread scans the entries
 * of downloadManager.a() for the one whose I.a(current.b.f) equals its target id. It sends that
 * entry's d value as a message object to ListenerHandler, which runs on the main looper and passes
 * it to each registered ProgressListener. startPolling creates and starts a new thread on each
 * call, and stopPolling interrupts the most recently started one, which ends its loop.
 */
package com.dorvovex.tv.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import b.d.b.a.h.n;
import b.d.b.a.m.I;

import java.util.ArrayList;
import java.util.List;

public class DownloadProgressMonitor {

    private final n downloadManager;
    private PollThread pollThread;

    private ListenerHandler handler;

    public DownloadProgressMonitor(n downloadManager) {
        this.downloadManager = downloadManager;
        this.handler = new ListenerHandler();
    }

    public int getListenerCount() {
        return handler.count();
    }

    public void addListener(ProgressListener listener) {
        handler.addListener(listener);
    }

    public void startPolling(String id) {
        pollThread = new PollThread(id);
        pollThread.start();
    }

    public void stopPolling() {
        pollThread.interrupt();
    }

    public void removeListener(ProgressListener listener) {
        handler.removeListener(listener);
    }

    private static class ListenerHandler extends Handler {
        private final List<ProgressListener> listeners;

        private ListenerHandler() {
            super(Looper.getMainLooper());
            listeners = new ArrayList<>();
        }

        private int count() {
            return listeners.size();
        }

        private void addListener(ProgressListener listener) {
            // A listener already present is not added again, so each one hears each update once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        private void removeListener(ProgressListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            Float progress = (Float) msg.obj;
            if (progress != null) {
                // Iterating over a copy lets a listener add or remove listeners from inside
                // onProgress without disturbing this loop.
                for (ProgressListener listener : new ArrayList<>(listeners)) {
                    listener.onProgress(progress);
                }
            }
        }
    }

    private class PollThread extends HandlerThread {

        private String targetId;

        private PollThread(String id) {
            super(PollThread.class.getCanonicalName(), 5);
            targetId = id;
        }

        @Override
        public void run() {
            boolean isRunning = true;
            while (isRunning) {
                n.c_2 download = null;
                if (downloadManager.a() != null) {
                    for (n.c_2 current : downloadManager.a()) {
                        if (I.a(current.b.f).equals(targetId)) {
                            download = current;
                            break;
                        }
                    }
                }
                // When no entry matches, nothing is sent for that round and listeners keep the
                // last value they received.
                if (download != null) {
                    handler.obtainMessage(0, download.d).sendToTarget();
                }
                try {
                    // An interrupt that arrives during the scan is also caught here, since sleep
                    // throws at once when the interrupt flag is already set.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    isRunning = false;
                }
            }
        }
    }
}
