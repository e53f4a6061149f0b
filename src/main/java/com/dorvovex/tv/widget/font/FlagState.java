/*
 * Keeps one shared, lazily created instance that tracks a boolean across successive update calls.
 * Each call derives whether the value stayed true and whether it changed, and keeps the flag
 * passed on the call before.
 */
package com.dorvovex.tv.widget.font;

public class FlagState {

    /**
     * All six fields start false, so the first update compares against false unless setPrevious
     * was called first.
     */
    private boolean previousValue, currentValue, stayed, changed, flag, previousFlag;
    private static FlagState instance;

    private FlagState() {
    }

    public static FlagState getInstance() {
        // The instance is created on first use and is not guarded by any lock.
        if (instance == null) {
            instance = new FlagState();
        }
        return instance;
    }

    public void setPrevious(boolean previous) {
        previousValue = previous;
    }

    /**
     * For example, with previousValue false, update(true, f) sets changed true and stayed false; a
     * second update(true, f) then sets stayed true and changed false.
     */
    public void update(boolean value, boolean flag) {
        previousFlag = this.flag;
        this.flag = flag;
        currentValue = value;
        stayed = currentValue && previousValue;
        changed = currentValue != previousValue;
        // This runs last, so stayed and changed above compare against the value from the earlier
        // call.
        previousValue = value;
    }
}
