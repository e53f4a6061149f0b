/*
 * Computes a program's recording state from its channel, the subscription features and its
 * recording event, and copies the channel's charge type onto the program.
 * DetailPresenter.updateRecordingStatus passes an instance as the combining step, and the returned
 * program goes on to DetailObserver.
 */
package com.dorvovex.tv.detail;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;

class DetailCombiner implements c.a.d.e_2 {

    final DetailPresenter presenter;

    DetailCombiner(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Mutates the given program in place and returns that same object.
     */
    public ProgramInfo combine(Channel channel, ProgramInfo program, Subscription subscription) throws Exception {
        int state = RecordingAvailability.getStatus(program.getStartMillis(), program.getEndMillis(), channel,
                subscription.getFeatures(), program.getRecordingEvent());
        program.setState(state);
        program.setChannelChargeType(channel.getChargeType());
        return program;
    }

    @Override
    public Object a(Object channelValue, Object programValue, Object subscriptionValue) throws Exception {
        Channel channel = (Channel) channelValue;
        ProgramInfo program = (ProgramInfo) programValue;
        combine(channel, program, (Subscription) subscriptionValue);
        return program;
    }
}
