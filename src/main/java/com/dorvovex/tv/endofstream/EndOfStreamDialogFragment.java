/*
 * Bottom-sheet dialog offered when a stream ends, with buttons to continue watching, play the next
 * episode, go live or close. show packs the broadcasts and the mini-player flag into the argument
 * bundle. c reads them back from saved state or arguments, and e writes them to the outgoing
 * state, so all three must use the same keys. setupDialog then builds the view from these fields
 * and wires each button to a tracked wrapper around an action listener.
 */
package com.dorvovex.tv.endofstream;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv2.R;

public class EndOfStreamDialogFragment extends BottomSheetDialogFragment {
    /**
     * Used both to look up an existing dialog and to add this one, so show adds no second copy
     * while one with this tag is found.
     */
    private static final String TAG = "com.dorvovex.tv.c.f.i.q";

    private ChannelEntry broadcast;
    private ChannelEntry nextBroadcast;

    /**
     * Package-visible so the click listeners can choose between the mini player and the full
     * player.
     */
    boolean miniPlayer;

    public static void show(FragmentManager fm, ChannelEntry broadcast, ChannelEntry nextBroadcast) {
        show(fm, broadcast, nextBroadcast, false);
    }

    /**
     * nextBroadcast may be null, in which case setupDialog hides the next-episode button.
     */
    public static void show(FragmentManager fm, ChannelEntry broadcast, ChannelEntry nextBroadcast, boolean miniPlayer) {
        Bundle args = new Bundle();
        args.putSerializable("extra_broadcast", broadcast);
        args.putSerializable("extra_next_episode", nextBroadcast);
        args.putBoolean("extra_mini_player", miniPlayer);
        EndOfStreamDialogFragment f = new EndOfStreamDialogFragment();
        f.m(args);
        f.u(false);

        // An IllegalStateException from the lookup or from f.a is printed and swallowed, so a
        // failed show leaves no dialog and raises no error for the caller.
        try {
            if (fm != null && fm.findFragmentByTag(TAG) == null) {
                f.a(fm, TAG);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Create dialog
        View view = View.inflate(getContext(), R.layout.fragment_end_of_stream, null);
        dialog.setContentView(view);
        dialog.setOnShowListener(new SheetHeightListener(this, view));
        TextView title = view.findViewById(R.id.text_title);
        // broadcast must already have been set by c, because its title replaces the {TITLE}
        // placeholder in the stream_ended string.
        title.setText(getString(R.string.stream_ended).replace("{TITLE}", broadcast.getTitle()));

        // Each action is built with cleanStart true and with the MainActivity obtained by casting
        // P(). The next-episode action is built even when nextBroadcast is null.
        ContinueWatchingClickListener continueWatching = new ContinueWatchingClickListener(this, (MainActivity) P(), broadcast, true);
        NextEpisodeClickListener nextEpisode = new NextEpisodeClickListener(this, (MainActivity) P(), nextBroadcast, true);
        LiveClickListener live = new LiveClickListener(this, (MainActivity) P(), broadcast, true);


        // The path and name strings given to each wrapper go to TrackedClickListener's
        // constructor.
        view.findViewById(R.id.text_next_episode).setOnClickListener(new NextEpisodeButtonListener(this, "next-asset", "watch", nextEpisode));


        if (nextBroadcast == null) {
            view.findViewById(R.id.text_next_episode).setVisibility(View.GONE);
        }
        else {
            view.findViewById(R.id.text_next_episode).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.text_continue).setOnClickListener(new ContinueWatchingButtonListener(this, "continue-watching", "watch", continueWatching));
        view.findViewById(R.id.text_live).setOnClickListener(new LiveButtonListener(this, "Watch live", "watch", live));
        view.findViewById(R.id.text_close).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        Bundle args;
        // After recreation the saved state takes precedence over the original arguments, and args
        // points at it, so nextBroadcast is read from there too.
        if (savedInstanceState != null) {
            args = savedInstanceState;
            miniPlayer = savedInstanceState.getBoolean("extra_mini_player", false);
            broadcast = (ChannelEntry) savedInstanceState.getSerializable("extra_broadcast");
        } else {
            broadcast = (ChannelEntry) getArguments().getSerializable("extra_broadcast");
            miniPlayer = getArguments().getBoolean("extra_mini_player", false);
            args = getArguments();
        }

        nextBroadcast = (ChannelEntry) args.getSerializable("extra_next_episode");
    }

    @Override
    public void e(Bundle outState) {
        // Uses the same keys as show and c, so a restored instance gets back the values it had.
        outState.putSerializable("extra_broadcast", broadcast);
        outState.putBoolean("extra_mini_player", miniPlayer);
        outState.putSerializable("extra_next_episode", nextBroadcast);

        super.e(outState);
    }
}
