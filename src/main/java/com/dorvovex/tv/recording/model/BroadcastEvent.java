/*
 * Holds one broadcast belonging to a recording schedule, as RecordingScheduleParser fills it field
 * by field from each event object. Start, end and padding values are millisecond longs that
 * isFinished compares against DateUtils.currentTime(). action and type carry the parser's numeric
 * codes, while globalAction and globalType are filled later by RecordingSchedule.applyEventRules.
 * compareTo orders by start time, newest first, while equals and hashCode rest on broadcastId
 * alone, so sorting and hashing follow different keys.
 */
package com.dorvovex.tv.recording.model;

import com.dorvovex.tv.util.DateUtils;

public class BroadcastEvent implements Comparable<BroadcastEvent>, java.io.Serializable
{
    /**
     * Set by the parser from IsShapeSpecific; events with true are left out of the list the parser
     * hands to the schedule, so this reads false on every event in that list.
     */
    private boolean IsShapeSpecific;
    /**
     * Parser code: 0 unknown, 1 canceled, 2 completed, 3 scheduled; isFinished and the parser's
     * genre collection depend on 2 and 3.
     */
    private int action;
    /**
     * Written only by RecordingSchedule.applyEventRules, either as 3 or as a copy of action.
     */
    private int globalAction;
    /**
     * Copied from the owning schedule's type by the parser: 1 series, 2 season, 3 single, 4
     * manual, 0 unknown.
     */
    private int type;
    /**
     * Set by applyEventRules to 1, 2 or 3 depending on whether the series rule, a season entry or
     * neither matched.
     */
    private int globalType;
    private int channelId;
    /**
     * Stays 0 when the event object has no SeasonNumber field, and applyEventRules skips season
     * matching for 0.
     */
    private int seasonNumber;
    private int episodeNumber;
    private long startMillis;
    private long endMillis;
    /**
     * Both padding fields hold milliseconds, because the parser multiplies the read value by 1000
     * before storing it.
     */
    private long paddingEndMillis;
    private long paddingStartMillis;
    private String broadcastId;
    private String title;
    private String episodeTitle;
    private String seriesId;
    private String programId;
    private String imageName;
    private String imageContentPath;
    private String genreId;
    private String containerId;
    private boolean isCorrupted;
    private boolean isArchived;
    private boolean isDeletedSoon;
    private boolean isOTTEncrypted;

    public int getAction()
    {
        return action;
    }

    public String getBroadcastId()
    {
        return broadcastId;
    }

    public int getChannelId()
    {
        return channelId;
    }

    public String getContainerId()
    {
        return containerId;
    }

    public String getEpisodeTitle()
    {
        return episodeTitle;
    }

    public int getEpisodeNumber()
    {
        return episodeNumber;
    }

    public String getGenreId()
    {
        return genreId;
    }

    public int getGlobalAction()
    {
        return globalAction;
    }

    public int getGlobalType()
    {
        return globalType;
    }

    public String getImageName()
    {
        return imageName;
    }

    public String getImageContentPath()
    {
        return imageContentPath;
    }

    public long getPaddingEndMillis()
    {
        return paddingEndMillis;
    }

    public long getPaddingStartMillis()
    {
        return paddingStartMillis;
    }

    public String getProgramId()
    {
        return programId;
    }

    public int getSeasonNumber()
    {
        return seasonNumber;
    }

    public String getSeriesId()
    {
        return seriesId;
    }

    public long getStartMillis()
    {
        return startMillis;
    }


    public int getType()
    {
        return type;
    }

    /**
     * The event's action code as the parser sets it: 1 canceled, 2 completed, 3 scheduled.
     */
    public int getRecordingStatus()
    {
        return action;
    }

    /**
     * The type of the schedule the event belongs to: 1 series, 2 season, 3 single, 4 manual.
     */
    public int getRecordingType()
    {
        return type;
    }


    public boolean isArchived()
    {
        return isArchived;
    }

    public boolean isCorrupted()
    {
        return isCorrupted;
    }

    public boolean isDeletedSoon()
    {
        return isDeletedSoon;
    }

    public boolean isOTTEncrypted()
    {
        return isOTTEncrypted;
    }


    /**
     * Example: endMillis 1,000,000 and paddingEndMillis 300,000 give a cutoff of 1,300,000, so a
     * scheduled event is not finished at 1,299,999 and is finished at 1,300,001; exactly 1,300,000
     * still counts as not finished. Canceled (1) and unknown (0) actions are never finished.
     */
    public boolean isFinished()
    {
        // Action 2 = completed, 3 = scheduled (finished once the padded end has passed)
        if( action == 2 )
        {
            return true;
        }
        else if( action == 3 )
        {
            return ( endMillis + paddingEndMillis ) < DateUtils.currentTime();
        }

        return false;
    }

    public boolean isShapeSpecific()
    {
        return this.IsShapeSpecific;
    }

    @Override
    public int compareTo(BroadcastEvent obj)
    {
        // Equal starts fall through to a title tie-break in ascending String order, so "News"
        // sorts before "Sport".
        if( startMillis == obj.getStartMillis() )
        {
            // When either title is null, two equal starts compare as 0.
            if( title != null && obj.title != null && obj.title.equals(title) == false )
            {
                return ( title.compareTo(obj.title) );
            }

            return 0;
        }
        else
        {
            // Later starts sort first: start 200 against 100 returns -1 and 100 against 200
            // returns 1, so sorting a list yields newest-first order.
            if( startMillis < obj.getStartMillis() )
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }
    }

    public long getEndMillis()
    {
        return endMillis;
    }


    public void setAction(int action)
    {
        this.action = action;
    }

    public void setEndMillis(long endMillis)
    {
        this.endMillis = endMillis;
    }

    public void setBroadcastId(String broadcastId)
    {
        this.broadcastId = broadcastId;
    }

    public void setArchived(boolean isArchived)
    {
        this.isArchived = isArchived;
    }

    public void setChannelId(int channelId)
    {
        this.channelId = channelId;
    }

    public void setPaddingEndMillis(long millis)
    {
        this.paddingEndMillis = millis;
    }

    public void setContainerId(String containerId)
    {
        this.containerId = containerId;
    }

    public void setCorrupted(boolean isCorrupted)
    {
        this.isCorrupted = isCorrupted;
    }

    public void setEpisodeNumber(int episode)
    {
        this.episodeNumber = episode;
    }

    public void setPaddingStartMillis(long millis)
    {
        this.paddingStartMillis = millis;
    }

    public void setEpisodeTitle(String episodeTitle)
    {
        this.episodeTitle = episodeTitle;
    }

    public void setDeletedSoon(boolean isDeletedSoon)
    {
        this.isDeletedSoon = isDeletedSoon;
    }

    public void setGlobalAction(int action)
    {
        this.globalAction = action;
    }

    public void setStartMillis(long startMillis)
    {
        this.startMillis = startMillis;
    }

    public void setGenreId(String genreId)
    {
        this.genreId = genreId;
    }

    public void setOTTEncrypted(boolean isOTTEncrypted)
    {
        this.isOTTEncrypted = isOTTEncrypted;
    }


    public void setGlobalType(int type)
    {
        this.globalType = type;
    }

    public void setImageContentPath(String imageContentPath)
    {
        this.imageContentPath = imageContentPath;
    }


    public void setShapeSpecific(boolean IsShapeSpecific)
    {
        this.IsShapeSpecific = IsShapeSpecific;
    }


    @Override
    public boolean equals(Object obj)
    {
        // Only broadcastId decides equality, so two events with the same id but different times
        // are equal, and an event whose id is null equals no event, itself included.
        if( obj instanceof BroadcastEvent )
        {
            if( broadcastId != null && broadcastId.equals(((BroadcastEvent)obj).getBroadcastId()) )
            {
                return true;
            }
        }
       
        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes broadcastId alone to stay in step with equals; a null id hashes to 0.
        return broadcastId != null ? broadcastId.hashCode() : 0;
    }
    
    
    public void setSeasonNumber(int aSeasonNumber)
    {
        seasonNumber = aSeasonNumber;
    }
    
    public void setImageName(String aImageName)
    {
        imageName  = aImageName;
    }
    
    public void setType(int aType)
    {
        type = aType;
    }

    public void setProgramId(String aProgramId)
    {
        this.programId = aProgramId;
    }

    
    public String getTitle()
    {
        return title;
    }

    public void setSeriesId(String seriesId)
    {
        this.seriesId = seriesId;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
}
