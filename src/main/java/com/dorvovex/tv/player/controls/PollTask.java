/*
 * Runnable posted by ProgressTicker that calls the current listener, then either reschedules
 * itself after one minute or stops the ticker.
 */
package com.dorvovex.tv.player.controls;

class PollTask implements Runnable {
    final ProgressTicker ticker;

    PollTask(ProgressTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        // A null listener skips the tick, but scheduling still continues.
        if (ticker.listener != null) {
            ticker.listener.onTick();
        }

        // Repeats every minute while repeating, otherwise runs once.
        if (ticker.repeating) {
            ticker.handler.postDelayed(ticker.tickTask, 60000);
        } else {
            ticker.stop();
        }
    }
}
