/*
 * Reads the messaging notifications URL on a background thread and hands each message it assembles
 * to an emitter until it is cancelled. streamNotifications submits a PollTask to a new
 * single-thread executor and returns source.b with a CancelTask attached. PollTask clears the
 * cancelled flag and runs poll, and CancelTask sets the flag. poll reconnects after every error or
 * closed connection and waits longer as failures accumulate.
 */
package com.dorvovex.tv.notifications;

import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.cache.ClientConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NotificationPoller implements NotificationStream {
    private static final String logTag = "com.dorvovex.tv.d.d.h.d";

    /**
     * Reset to 0 after each emitted message and raised after a reconnect wait, it sets the next
     * backoff delay.
     */
    private int failureCount;
    private final AppConfig config;
    private final ClientConfig networkMonitor;
    /**
     * Shared by every PollTask and CancelTask made from this poller, and checked by poll before
     * each connection and each message.
     */
    boolean cancelled;

    private Random random = new Random();

    public NotificationPoller(AppConfig config, ClientConfig networkMonitor) {
        this.config = config;
        this.networkMonitor = networkMonitor;
    }

    final void poll(c.a.j.a_2<String> emitter, final String authorization) {
        HttpURLConnection urlConnection = null;
        while (!cancelled) {

            try {
                // The URL is read from config on each reconnect, so an endpoint change takes
                // effect from the next connection.
                urlConnection = (HttpURLConnection) new URL(this.config.getEndpointConfig().getMessagingNotificationsUrl()).openConnection();
                urlConnection.setRequestProperty("Authorization", authorization);
                InputStreamReader inputStreamReader = new InputStreamReader(urlConnection.getInputStream(), Charset.forName("UTF-8"));

                BufferedReader reader = new BufferedReader(inputStreamReader);

                while (!cancelled) {
                    String line = reader.readLine();
                    String message = line;
                    // Lines are joined with no separator until StringUtils.isNullOrBlank reports
                    // one, and that last line is appended too. For example, lines "a", "b" and
                    // then a blank line give "ab" plus that blank line. A first line that is
                    // already null or blank is emitted on its own.
                    while (!StringUtils.isNullOrBlank(line)) {
                        line = reader.readLine();
                        message = message + line;
                    }
                    // emit event
                    emitter.a(message);
                    // reset counter
                    failureCount = 0;
                }
            } catch (Exception e) {
                // Any exception ends the inner loop and leads to the reconnect wait; only the tag
                // and a fixed message are logged, not the exception.
                Logger.error(logTag, "Exception during notification polling");
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                // exponential backoff in seconds before reconnecting
                int delay = (int) Math.round(Math.pow(2, Math.min(failureCount, 6))) * 1000;

                // Delay is 2^failureCount seconds, with the exponent held at 6 at most: 0 failures
                // wait 1000 ms, 3 failures wait 8000 ms, and no wait exceeds 64000 ms. The first
                // reconnect always waits at least one second.
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ignore) {
                }
                // failureCount grows only when NetworkUtils.isConnected returns true for the
                // monitor's context; otherwise the next wait keeps the current delay.
                if (NetworkUtils.isConnected(this.networkMonitor.getContext())) {
                    this.failureCount++;
                }
            }
        }
    }

    @Override
    public k<String> streamNotifications(String authorization) {
        // Each call starts its own thread and connection, and all of them share this poller's
        // cancelled flag and failureCount.
        c.a.j.a_2<String> source = c.a.j.a_2.l();
        Future future = Executors.newSingleThreadExecutor().submit(new PollTask(this, source, authorization), null);
        return source.b(new CancelTask(this, future));
    }

}
