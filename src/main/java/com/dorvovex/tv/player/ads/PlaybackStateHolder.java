package com.dorvovex.tv.player.ads;

/**
 * Keeps track of the player's state.
 */
public class PlaybackStateHolder {

    /**
     * Starts at 2 and changes only through setState; reset leaves it as it is.
     */
    private int state = 2;

    public int getState() {
        return state;
    }

    // Only state 2 is answered with the current state, any other request yields -1
    public int getStateIfValid(int targetState){
        switch (targetState){
            case 2:
                return getState();
            default:
                return -1;
        }
    }

    public void reset() {
    }

    public void setState(int state) {
        this.state = state;
    }
}
