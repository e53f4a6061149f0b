/*
 * Builds RetentionInfo objects from a BroadcastEvent, copying its archived flag and setting
 * expiryMillis to the event's padded duration.
 */
package com.dorvovex.tv.recording.model;

public class RetentionInfoFactory
{
    public static RetentionInfo createRetentionInfo(BroadcastEvent aEvent)
    {
        RetentionInfo lInfo = new RetentionInfo();
        lInfo.setArchived( aEvent.isArchived() );
        lInfo.setIdentifier( aEvent.getBroadcastId() );
        // The value is a padded length rather than a point in time: end 5,000 plus padding 1,000,
        // minus (start 2,000 minus padding 500), gives 4,500.
        lInfo.setExpiryMillis( aEvent.getEndMillis() + aEvent.getPaddingEndMillis() - ( aEvent.getStartMillis() - aEvent.getPaddingStartMillis() ) );
        lInfo.setByReference( false );

        return lInfo;
    }


    public static RetentionInfo createRetentionInfoForId(String aIdentifier, BroadcastEvent aEvent)
    {
        RetentionInfo lInfo = new RetentionInfo();
        lInfo.setArchived( aEvent.isArchived() );
        lInfo.setIdentifier( aIdentifier );
        lInfo.setExpiryMillis( aEvent.getEndMillis() + aEvent.getPaddingEndMillis() - ( aEvent.getStartMillis() - aEvent.getPaddingStartMillis() ) );
        // true marks that the identifier came from the caller instead of the event's broadcastId.
        lInfo.setByReference( true );

        return lInfo;
    }
}
