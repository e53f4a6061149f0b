/*
 * Describes one season inside a recording schedule: the copied ScheduleEntry fields plus a season
 * number, a container id and a channel id. applyEventRules matches its season number and action
 * against each event's.
 */
package com.dorvovex.tv.recording.model;

public class SeasonEntry extends ScheduleEntry implements java.io.Serializable
{
    private int seasonNumber;
    private int channelId;
    private String containerId;
    
    
    public SeasonEntry()
    {
    }
    
    
    public SeasonEntry(ScheduleEntry aEntry, int aSeasonNumber, String aContainerId, int aChannelId)
    {
        super(aEntry);
        
        this.seasonNumber = aSeasonNumber;
        this.containerId  = aContainerId;
        this.channelId    = aChannelId;
    }
    
    
    /**
     * Unlike the channel constructor, this one overwrites the reference copied from aEntry with
     * aReference and leaves channelId at 0.
     */
    public SeasonEntry(ScheduleEntry aEntry, int aSeasonNumber, String aContainerId, String aReference)
    {
        super(aEntry);
        
        this.seasonNumber = aSeasonNumber;
        this.containerId  = aContainerId;
        this.reference    = aReference;
    }
    
    
    public void setChannelId(int aChannelId)
    {
        channelId = aChannelId;
    }
    
    public void setSeasonNumber(int aSeasonNumber)
    {
        seasonNumber = aSeasonNumber;
    }
    
    
    public int getSeasonNumber()
    {
        return seasonNumber;
    }
    
    public int getChannelId()
    {
        return channelId;
    }
}
