/*
 * Turns a Subscription, a DeviceUpdate and a Boolean into the TechnicalCounters payload of an
 * error report. ErrorCounterJobService passes it to k.a after three sources, and the result goes
 * to ErrorCounterSubscriber. It keeps the ErrorInfo and ErrorStatus read from the job extras.
 */
package com.dorvovex.tv.util.errorcounter.service;

import c.a.d.e_2;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.diagnostics.model.ErrorStatus;
import com.dorvovex.tv.diagnostics.model.TechnicalCounters;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorInfo;

class ErrorCounterCombiner implements e_2<Subscription,DeviceUpdate,Boolean,TechnicalCounters> {

    final ErrorInfo errorInfo;
    final ErrorStatus errorStatus;
    final ErrorCounterJobService jobService;

    ErrorCounterCombiner(ErrorCounterJobService jobService, ErrorInfo errorInfo, ErrorStatus errorStatus) {
        this.jobService = jobService;
        this.errorInfo = errorInfo;
        this.errorStatus = errorStatus;
    }

    @Override
    public TechnicalCounters a(Subscription subscription, DeviceUpdate deviceUpdate, Boolean isDataSufficient) throws Exception {
        Session session = ServiceLocator.authManager.getSession();
        // The session is read when a runs, not at construction, and isDataSufficient is unboxed,
        // so a null Boolean throws here.
        return ErrorReporter.getInstance().buildRequest(this.errorInfo, subscription, deviceUpdate.isActive(), isDataSufficient.booleanValue(), session, this.errorStatus);
    }
}
