/*
 * Collects client error reports and hands them to background services. Callers either build an
 * ErrorInfo through the report helpers or pass their own to startErrorService. startErrorService
 * stamps a fresh ErrorStatus and sends both objects to ErrorCounterIntentService. scheduleErrorJob
 * instead stores both as strings in a persisted JobScheduler job for ErrorCounterJobService.
 * buildRequest assembles the outgoing TechnicalCounters payload from an ErrorInfo, its
 * ErrorStatus, the subscription and the session. Every path reads the shared instance's context,
 * so init must run first, and both dispatch methods do nothing while the error counter setting is
 * off.
 */
package com.dorvovex.tv.errors;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;
import android.telephony.TelephonyManager;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.diagnostics.model.ClientInfo;
import com.dorvovex.tv.diagnostics.model.ErrorEvent;
import com.dorvovex.tv.diagnostics.model.ErrorStatus;
import com.dorvovex.tv.diagnostics.model.EventProperties;
import com.dorvovex.tv.diagnostics.model.MobileWebErrorBatch;
import com.dorvovex.tv.diagnostics.model.ReportFields;
import com.dorvovex.tv.diagnostics.model.ServiceFields;
import com.dorvovex.tv.diagnostics.model.TechnicalCounters;
import com.dorvovex.tv.subscription.model.MediaPackage;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.core.util.service.ServiceNameParser;
import com.dorvovex.tv.util.errorcounter.service.ErrorCounterIntentService;
import com.dorvovex.tv.util.errorcounter.service.ErrorCounterJobService;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ErrorReporter {

    /**
     * Created on the first getInstance call; init then stores the context on it.
     */
    private static ErrorReporter instance;
    /**
     * Job ids are taken by pre-increment, starting from 101, and any id a pending job still holds
     * is skipped. The counter lasts only as long as the process.
     */
    private static int nextJobId=100;
    /**
     * Set only by init and read by every builder and both dispatch methods; startErrorService
     * returns early while it is null.
     */
    private Context context;

    public void startErrorService(ErrorInfo errorInfo) {
        if(!isEnabled())
            return;
        if (context == null)
            return;
        // The status takes its code and type from the ErrorInfo and its timestamp from
        // DateUtils.today(), so it records the moment of reporting.
        ErrorStatus errorStatus = buildErrorCounter(errorInfo);
        Intent intent = new Intent(context, ErrorCounterIntentService.class);
        intent.putExtra("key_error_info", errorInfo);
        intent.putExtra("key_error_counter", errorStatus);
        context.startService(intent);
    }

    /**
     * Queues the error as a job instead of starting a service. The job waits at least one second,
     * runs only when some network is present, and survives reboots. Unlike startErrorService, it
     * takes the status from the caller.
     */
    public void scheduleErrorJob(ErrorInfo errorInfo, ErrorStatus errorStatus) {
        if(!isEnabled())
            return;
            // Both objects go into the extras as the strings returned by gson.a, because a
            // PersistableBundle holds only simple values such as strings and numbers.
            b.d.c.p gson = new b.d.c.p();
            PersistableBundle bundle = new PersistableBundle();
            bundle.putString("key_error_counter", gson.a(errorStatus));
            bundle.putString("key_error_info", gson.a(errorInfo));
        ComponentName componentName = new ComponentName(context, ErrorCounterJobService.class);
        // nextFreeJobId runs here, before the pending-job limit is checked, so an id is used up
        // even when the job is then dropped.
        JobInfo jobInfo = new JobInfo
                .Builder(nextFreeJobId(), componentName)
                .setMinimumLatency(1000L)
                .setExtras(bundle)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY) // any network connection must be available to run the job.
                .setPersisted(true) //Job timer will persist across device reboots.
                .build();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if(jobScheduler!=null) {
                //Check, if there is not already too much jobs.
                List<JobInfo> jobList = jobScheduler.getAllPendingJobs();
                // With 99 or more jobs already pending for this app, the new job is dropped
                // without notice.
                if (jobList.size() < 99) {
                    // Any exception from schedule is printed and the report is lost, so a failed
                    // schedule never reaches the caller.
                    try {
                        jobScheduler.schedule(jobInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    /**
     * Example: with nextJobId at 100 and pending jobs 101 and 102, the first scan hits 101 and
     * moves to 102. The rescan hits 102 and moves to 103, and a third scan finds no match, so 103
     * is returned and the counter stays at 103. Each collision restarts the scan over the whole
     * pending list, because the new id might match an entry the scan already passed.
     */
    private int nextFreeJobId() {
        int id = ++nextJobId;
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The scan matters because persisted jobs outlive the process while the counter restarts
        // at 100, so low ids from an earlier run may still be pending. Without a JobScheduler, the
        // incremented id is used unchecked.
        if (jobScheduler != null) {
            boolean taken = true;
            while (taken) {
                taken = false;
                for (JobInfo pending : jobScheduler.getAllPendingJobs()) {
                    if (pending.getId() == id) {
                        id = ++nextJobId;
                        taken = true;
                        break;
                    }
                }
            }
        }
        return id;
    }

    /**
     * Singleton accessor
     */
    public static ErrorReporter getInstance() {
        // The instance is never replaced after creation, so init and every later call share it.
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    /**
     * Initialize the ErrorReporter
     */
    public static void init(Context context) {
        // Each call replaces the stored context, and every later report uses the new one.
        getInstance().context = context;
    }

    /**
     * Builds a payload holding exactly one error event plus account and device fingerprints.
     * errorInfo and errorStatus must be non-null because both are dereferenced. A null
     * subscription or session only leaves the matching fields unset; with no session device
     * identifier, the device id comes from DeviceInfo.
     */
    public TechnicalCounters buildRequest(ErrorInfo errorInfo, Subscription subscription, boolean isDrmActivated, boolean isContentAreaReached,Session session,ErrorStatus errorStatus) {
        TechnicalCounters request = new TechnicalCounters();
        if (session != null && session.getDevice() != null && session.getDevice().getIdentifier() != null)
            request.setDeviceID(session.getDevice().getIdentifier());
        else
            request.setDeviceID(DeviceInfo.getDeviceId(context));
        MobileWebErrorBatch data = new MobileWebErrorBatch();
        List<ErrorEvent> errorEvents = new ArrayList<>();
        ErrorEvent errorEvent = new ErrorEvent();
        errorEvent.setErrorCode(errorStatus.getCode());
        errorEvent.setEventType(errorStatus.getType());
        // The stored timestamp is turned into a Date and formatted by
        // DateUtils.formatIsoTimestamp.
        errorEvent.setTimestamp(DateUtils.formatIsoTimestamp(new Date(errorStatus.getTimestamp())));
        errorEvent.setProperties(buildErrorRequest(errorInfo,errorStatus));
        errorEvents.add(errorEvent);
        data.setMobileWebErrors(errorEvents);
        request.setData(data);

        ReportFields reportFields = new ReportFields();
        reportFields.setAccountFields(buildBasePackage(subscription));
        reportFields.setDeviceFields(buildDeviceInfo(isDrmActivated,isContentAreaReached,session));
        request.setFingerprint(reportFields);
        return request;
    }

    /**
     * Only code, type and timestamp are set here; the counter that buildErrorRequest reads keeps
     * whatever value a new ErrorStatus starts with.
     */
    private ErrorStatus buildErrorCounter(ErrorInfo errorInfo){
        ErrorStatus errorStatus = new ErrorStatus();
        errorStatus.setCode(errorInfo.getErrorCode());
        errorStatus.setType(errorInfo.getErrorType());
        errorStatus.setTimestamp(DateUtils.today().getTime());
        return errorStatus;
    }

    private ClientInfo buildDeviceInfo(boolean isDrmActivated, boolean isContentAreaReached,Session session) {
        ClientInfo deviceInfo = new ClientInfo();
        // The version string is the app name, version name and version code joined by single
        // spaces.
        deviceInfo.setClientVersion(context.getString(R.string.app_name) + " " + DeviceInfo.getVersionName(context) + " " + DeviceInfo.getVersionCode(context));
        deviceInfo.setDeviceManufacturer(android.os.Build.MANUFACTURER);
        deviceInfo.setDeviceModel(android.os.Build.MODEL);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceInfo.setNetworkOperator(telephonyManager.getNetworkOperatorName());
        // Network type and the connected STB id are set only when a value is available; otherwise
        // those fields stay unset.
        if(NetworkUtils.getNetworkTypeName(context)!=null) {
            deviceInfo.setNetworkType(NetworkUtils.getNetworkTypeName(context));
        }
        // The STB id comes from the global playback service's session sender, not from the session
        // argument.
        if(ServiceLocator.playbackService!=null) {
            if (ServiceLocator.playbackService.getSession() != null && !StringUtils.isNullOrBlank(ServiceLocator.playbackService.getSession().getSender()))
                deviceInfo.setConnectedSTBID(ServiceLocator.playbackService.getSession().getSender());
        }
        // Both flags are stored as the strings true or false.
        deviceInfo.setDRMActivated(String.valueOf(isDrmActivated));
        deviceInfo.setIsInContentArea(String.valueOf(isContentAreaReached));
        if(session!=null && session.getDevice()!=null && !StringUtils.isNullOrBlank(session.getDevice().getVuid()))
            deviceInfo.setVUID(session.getDevice().getVuid());
        return deviceInfo;
    }

    /**
     * Takes the identifier of the first package whose type is exactly BasePackage and ignores any
     * later ones. The device count is the size of the device list as text; for example, three
     * devices give "3". A null subscription yields empty fields.
     */
    private ServiceFields buildBasePackage(Subscription subscription) {
        ServiceFields accountFields = new ServiceFields();
        if (subscription != null && subscription.getPackageList() != null) {
            for (MediaPackage mediaPackage : subscription.getPackageList()) {
                if ("BasePackage".equals(mediaPackage.getType())) {
                    accountFields.setBasePackage(mediaPackage.getIdentifier());
                    break;
                }
            }
        }
        if (subscription != null && subscription.getId() != null)
            accountFields.setServiceIdentifier(String.valueOf(subscription.getId()));
        if (subscription != null && subscription.getDeviceList() != null)
            accountFields.setSTBDeviceCount(String.valueOf(subscription.getDeviceList().size()));
        return accountFields;
    }

    /**
     * Domain type 1 fills the asset id; any other type fills the broadcast and channel ids
     * instead. Stream profile and stream URI are read only when an item is present, so an
     * ErrorInfo built with a url but no item reports only the request URI.
     */
    private EventProperties buildErrorRequest(ErrorInfo errorInfo,ErrorStatus errorStatus) {
        EventProperties request = new EventProperties();
        if (errorInfo.getItem() != null) {
            if (errorInfo.getItem().getDomainType() == 1){
                request.setAssetId(errorInfo.getItem().getId());
            }else{
                request.setBroadcastId(errorInfo.getItem().getId());
                request.setChannelId(String.valueOf(errorInfo.getItem().getChannelId()));
            }
            if(errorInfo.getStreamProfile()!=null)
                request.setStreamingCurrentProfile(errorInfo.getStreamProfile().toString());
            request.setDevicePlayerCurrentUri(errorInfo.getStreamUrl());
        }
        request.setName(errorInfo.getName());
        request.setErrorMessage(errorInfo.getErrorMessage());
        // The incident count is one more than the stored counter; for example, a counter of 2
        // reports "3".
        request.setIncidentCount(String.valueOf(errorStatus.getCounter()+1));
        if(!StringUtils.isNullOrBlank(errorInfo.getUrl()))
            request.setRequestCurrentUri(errorInfo.getUrl());
        request.setNavigationPath(NavigationTracker.getInstance().getCurrentPath());
        return request;
    }

    /**
     * The setting is read on every call, so changing it takes effect from the next report.
     */
    private boolean isEnabled(){
        return ClientSettings.getInstance().isErrorCounterEnabled();
    }

    public void reportPlausibilityError(String errorMessage){
        // The fixed text becomes the message and the caller's text lands in the url slot, because
        // this three-argument String constructor treats its third argument as the url.
        ErrorInfo errorInfo = new ErrorInfo(ErrorCode.ERROR_5031,"Service Response Plausibility Error",errorMessage);
        ErrorReporter.getInstance().startErrorService(errorInfo);
    }

    public void reportDisasterMode(String from,String source,String apiName){
        // Example: source X, from 503 and apiName /a give the message "Client Disaster Mode Active
        // Reason :Xcode: 503url :/a", and apiName is also stored as the url.
        ErrorInfo errorInfo = new ErrorInfo(ErrorCode.ERROR_4030,"Client Disaster Mode Active Reason :"+source+"code: "+from+"url :"+apiName,apiName);
        ErrorReporter.getInstance().startErrorService(errorInfo);
    }

    public void reportNetworkError(String code, String message, String apiName){
        // ERROR_NETWORK is a single enum constant, so setCode and setName change it for every
        // holder until the next call overwrites them. The ErrorInfo built right after copies the
        // current strings, so earlier reports keep their values.
        ErrorCode errorCode = ErrorCode.ERROR_NETWORK;
        errorCode.setCode(code);
        errorCode.setName("RemoteResourceLoadingFailure : "+new ServiceNameParser(apiName).parse());
        ErrorInfo errorInfo = new ErrorInfo(errorCode,message,apiName);
        startErrorService(errorInfo);
    }


}
