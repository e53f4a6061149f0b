/*
 * Holds one parsed recording schedule: the identifier, action and reference inherited from
 * ScheduleEntry, a numeric type, its broadcast events, its season and series entries and the
 * genres gathered from completed events. RecordingScheduleParser fills these in input order, and
 * applyEventRules then derives each event's global type and action from the schedule's type and
 * action and from its season entries. Equality and hashing look only at the events list.
 */
package com.dorvovex.tv.recording.model;

import java.util.ArrayList;
import java.util.List;

public class RecordingSchedule extends ScheduleEntry implements java.io.Serializable
{
    /**
     * Returned and replaced by reference through getEvents and setEvents, so outside changes to
     * the list change this schedule.
     */
    private List<BroadcastEvent> events = new ArrayList<>();
    private List<SeasonEntry> seasons = new ArrayList<>();
    private List<SeriesEntry> series = new ArrayList<>();
    private List<String> genreList = new ArrayList<>();
    private boolean isArchived = false;
    private boolean oldDataLoaded = false;
    private int type;
    private long globalSeriesId;
    private String keepUntil;
    private int seasonNumber;
    
    
    public RecordingSchedule()
    {
    }
    
    
    /**
     * Copies each list into a new ArrayList, so adding or removing entries in the copy leaves
     * aOther untouched, but the BroadcastEvent and entry objects themselves are shared.
     * seasonNumber, isArchived and oldDataLoaded are not copied and keep their defaults.
     */
    public RecordingSchedule(RecordingSchedule aOther)
    {
        super(aOther);
        
        this.type = aOther.getType();
        this.events = new ArrayList<BroadcastEvent>();
        this.events.addAll(aOther.getEvents());
        this.series = new ArrayList<SeriesEntry>();
        this.series.addAll(aOther.getSeries());
        this.seasons = new ArrayList<SeasonEntry>();
        this.seasons.addAll(aOther.getSeasons());
        this.genreList = new ArrayList<String>();
        this.genreList.addAll(aOther.getGenreList());
        this.globalSeriesId = aOther.getGlobalSeriesId();
    }
    
    
    public List<BroadcastEvent> getEvents()
    {
        return events;
    }
    
    public List<String> getGenreList()
    {
        return genreList;
    }
    
    public List<SeasonEntry> getSeasons()
    {
        return seasons;
    }
    
    public List<SeriesEntry> getSeries()
    {
        return series;
    }
    
    public int getType()
    {
        return type;
    }
    
    public boolean isArchived()
    {
        return isArchived;
    }
    
    public boolean isOldDataLoaded()
    {
        return oldDataLoaded;
    }
    
    public void setGlobalSeriesId(long globalSeriesId)
    {
        this.globalSeriesId = globalSeriesId;
    }
    
    /**
     * Example: in a type 2 schedule holding a SeasonEntry with action 3 and season 4, an event of
     * season 4 gets global type 2 and action 3, while an event of season 5 with action 2 gets
     * global type 3 and action 2. A type 1 schedule with action 3 gives every event global type 1
     * and action 3 without looking at seasons.
     */
    public void applyEventRules(BroadcastEvent aEvent)
    {
        // Types: 1 = series, 2 = season, 3 = single. Action 3 = scheduled.
        if( type == 1 && action == 3 )
        {
            aEvent.setGlobalType( 1 );
            aEvent.setGlobalAction( 3 );
        }
        else
        {
            boolean lIsSeasonSchedule = false;

            // Events with season 0 never match, and seasons can be null after setSeasons(null).
            if( seasons != null && aEvent.getSeasonNumber() != 0 )
            {
                // The first scheduled season entry with the same number wins; later entries are
                // not checked.
                for( SeasonEntry lEntry : seasons )
                {
                    if( lEntry.getAction() == 3 && lEntry.getSeasonNumber() == aEvent.getSeasonNumber() )
                    {
                        aEvent.setGlobalType( 2 );
                        aEvent.setGlobalAction( 3 );
                        
                        lIsSeasonSchedule = true;
                        break;
                    }
                }
            }

            // With neither the series nor a season rule matching, the event is treated as single
            // and keeps its own action.
            if( lIsSeasonSchedule == false )
            {
                aEvent.setGlobalType( 3 );
                aEvent.setGlobalAction( aEvent.getAction() );
            }
        }
    }
    
    
    public void setEvents(List<BroadcastEvent> events)
    {
        this.events = events;
    }
    
    public void setOldDataLoaded(boolean oldDataLoaded)
    {
        this.oldDataLoaded = oldDataLoaded;
    }
    
    public long getGlobalSeriesId()
    {
        return globalSeriesId;
    }
    
    public void setSeasonNumber(int seasonNumber)
    {
        this.seasonNumber = seasonNumber;
    }
    
    public void setGenreList(List<String> genreList)
    {
        this.genreList = genreList;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    public void setSeasons(List<SeasonEntry> seasons)
    {
        this.seasons = seasons;
    }
    
    public void setSeries(List<SeriesEntry> series)
    {
        this.series = series;
    }
    
    @Override
    public boolean equals(Object aObj)
    {
        if( aObj instanceof RecordingSchedule )
        {
            // List equality calls BroadcastEvent.equals pairwise in order, so two schedules match
            // when their events share broadcastIds in the same order, whatever their identifiers
            // or types.
            if( this.events.equals( ((RecordingSchedule)aObj).getEvents() ) )
            {
                return true;
            }
        }
        
        return false;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hashCode( events );
    }

    
    public int getSeasonNumber()
    {
        return seasonNumber;
    }
}
