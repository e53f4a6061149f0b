/*
 * Describes a series inside a recording schedule: the copied ScheduleEntry fields plus a channel
 * id and a global series id, set through the three-argument constructor or through the setters.
 */
package com.dorvovex.tv.recording.model;

public class SeriesEntry extends ScheduleEntry implements java.io.Serializable
{
    private int channelId;
    private long globalSeriesId;
    
    
    public SeriesEntry()
    {
    }
 
    
    public SeriesEntry(ScheduleEntry aEntry, int aChannelId, long aGlobalSeriesId)
    {
        super(aEntry);
        
        this.channelId = aChannelId;
        this.globalSeriesId = aGlobalSeriesId;
    }
    
    
    public void setGlobalSeriesId(long aGlobalSeriesId)
    {
        globalSeriesId = aGlobalSeriesId;
    }
    
    
    public long getGlobalSeriesId()
    {
        return globalSeriesId;
    }
    
    public void setChannelId(int aChannelId)
    {
        channelId = aChannelId;
    }
    
    
    public int getChannelId()
    {
        return channelId;
    }
}
