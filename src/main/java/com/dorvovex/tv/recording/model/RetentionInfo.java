/*
 * Carries retention data for one recording: an identifier, an expiry length in milliseconds, an
 * archived flag, and whether the identifier was passed in separately (true) or taken from the
 * event's broadcastId (false).
 */
package com.dorvovex.tv.recording.model;

public class RetentionInfo
{
    private long expiryMillis;
    private boolean archived;
    private String identifier;
    private boolean byReference;


    public String getIdentifier()
    {
        return identifier;
    }
    
    public void setExpiryMillis(long expiryMillis)
    {
        this.expiryMillis = expiryMillis;
    }
    
    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }
    
    public void setArchived(boolean archived)
    {
        this.archived = archived;
    }
    
    public void setByReference(boolean byReference)
    {
        this.byReference = byReference;
    }
    
    public boolean isByReference()
    {
        return byReference;
    }
}
