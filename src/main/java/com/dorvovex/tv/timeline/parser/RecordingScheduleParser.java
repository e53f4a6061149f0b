/*
 * Reads a recording schedule through the reader passed to a, filling a RecordingSchedule field by
 * field and a BroadcastEvent for each element of Events. Text codes for Action and Type become the
 * integers the model classes test, and unlisted names are passed to the reader's C method. Each
 * event takes the schedule's type and identifier as they stand when Events is reached, so both
 * must come earlier in the input to be set. Genres of completed events are gathered on the
 * schedule, and shape-specific events are left out of the final list.
 */
package com.dorvovex.tv.timeline.parser;

import b.d.c.I;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordingScheduleParser extends I<RecordingSchedule>
{
    // Maps a schedule action to its code; unknown values map to 0
    private int parseAction(String aValue)
    {
        // A String switch compares with equals, so matching is case-sensitive and "scheduled" maps
        // to 0.
        switch( aValue )
        {
            case "Canceled":  return 1;
            case "Completed": return 2;
            case "Scheduled": return 3;
        }

        return 0;
    }


    /**
     * Builds a fresh list and passes it to setEvents at the end, replacing any earlier list
     * instead of appending, whereas the genre list keeps growing across calls.
     */
    private void parseEvents(RecordingSchedule aSchedule, b.d.c.d.b_2 aReader) throws IOException
    {
        List<BroadcastEvent> events = new ArrayList<BroadcastEvent>();
        
        aReader.l();

        while( aReader.r() )
        {
            aReader.m();

            BroadcastEvent lEvent = new BroadcastEvent();

            // Starts empty for each event, so an event without GenreId adds nothing to the
            // schedule's genres.
            String lGenreId = "";
            
            // Kept as a local so the genre check after the field loop can read this event's
            // action.
            int lAction = 0;

            while( aReader.r() )
            {
                String name = aReader.y();

                switch( name )
                {
                    case "Action":
                        lAction = parseAction( JsonUtils.readStringOrEmpty(aReader));
                        lEvent.setAction( lAction );
                        break;

                    case "Title":
                        lEvent.setTitle( JsonUtils.readStringOrEmpty(aReader) );
                        break;

                    case "Start":
                        lEvent.setStartMillis( JsonUtils.readDateMillis(aReader) );
                        break;

                    case "End":
                        lEvent.setEndMillis( JsonUtils.readDateMillis(aReader) );
                        break;

                    case "SeasonNumber":
                        // A missing SeasonNumber leaves the event at 0, which applyEventRules
                        // treats as having no season.
                        lEvent.setSeasonNumber( JsonUtils.readIntOrNegOne(aReader) );
                        break;

                    case "EpisodeNumber":
                        lEvent.setEpisodeNumber( JsonUtils.readIntOrNegOne(aReader) );
                        break;

                    case "EpisodeTitle":
                        lEvent.setEpisodeTitle( JsonUtils.readStringOrEmpty(aReader) );
                        break;

                    case "Broadcast":
                        lEvent.setBroadcastId( JsonUtils.readStringOrEmpty(aReader) );
                        break;

                    case "Program":
                        lEvent.setProgramId( JsonUtils.readStringOrEmpty(aReader) );
                        break;

                    case "Channel":
                        lEvent.setChannelId( JsonUtils.parseIntOr(aReader, -1) );
                        break;
                        
                    case "Series":
                        lEvent.setSeriesId( JsonUtils.readStringOrEmpty(aReader) );
                        break;

                    case "PaddingStart":
                        // Scaled by 1000, so 120 becomes 120000, to match the millisecond start
                        // and end values it is added to in isFinished and RetentionInfoFactory.
                        lEvent.setPaddingStartMillis( JsonUtils.readTimestamp(aReader) * 1000L);
                        break;

                    case "PaddingEnd":
                        lEvent.setPaddingEndMillis( JsonUtils.readTimestamp(aReader) * 1000L);
                        break;
                        
                    case "ImageName":
                        lEvent.setImageName( JsonUtils.readStringOrEmpty(aReader));
                        break;

                    case "GenreId":
                        lGenreId = JsonUtils.readStringOrEmpty(aReader);
                        lEvent.setGenreId( lGenreId );
                        break;

                    case "KeepUntil":
                        // Only the exact text Forever marks the event archived; any other value, a
                        // case variant included, leaves it false.
                        boolean isArchived = ( "Forever".equals( JsonUtils.readStringOrEmpty(aReader) ) );
                        lEvent.setArchived( isArchived );
                        break;

                    case "MarkedForCleanup":
                        lEvent.setDeletedSoon( JsonUtils.readBooleanOrFalse(aReader) );
                        break;

                    case "StreamState":
                        String lStreamState = JsonUtils.readStringOrEmpty(aReader);
                        // Only the exact text Broken marks the stream corrupted.
                        boolean isCorrupted = "Broken".equals(lStreamState);
                        lEvent.setCorrupted(isCorrupted);
                        break;

                    case "ContentPath":
                        lEvent.setImageContentPath( JsonUtils.readStringOrEmpty(aReader));
                        break;

                    case "IsShapeSpecific":
                        lEvent.setShapeSpecific( JsonUtils.readBooleanOrFalse(aReader) );
                        break;

                    default:
                        aReader.C();
                        break;
                }
            }

            // Only genres of completed recordings are collected
            if( lGenreId != null && lGenreId.isEmpty() == false && aSchedule.getGenreList().contains( lGenreId ) == false )
            {
                // Example: events with GenreId g1 and action 2, then g1 and action 2, then g2 and
                // action 3 leave the list as [g1], since duplicates and genres of non-completed
                // events are skipped.
                if( lAction == 2 )
                {
                    aSchedule.getGenreList().add( lGenreId );
                }
            }

            // Copies the schedule's type and id as they stand now; if Type or Identifier come
            // after Events in the input, these stay 0 and null.
            lEvent.setType( aSchedule.getType() );
            lEvent.setContainerId( aSchedule.getId() );

            // Runs after the genre check, so a completed shape-specific event can still add its
            // genre even though it is dropped here.
            if( lEvent.isShapeSpecific() == false )
            {
                events.add( lEvent );
            }

            aReader.p();
        }

        aReader.o();
        
        aSchedule.setEvents(events);
    }


    // Maps a schedule type to its code; unknown values map to 0
    private int parseType(String aValue)
    {
        switch( aValue )
        {
            // The codes match getRecordingType on BroadcastEvent and the type test in
            // applyEventRules.
            case "Manual": return 4;
            case "Season": return 2;
            case "Series": return 1;
            case "Single": return 3;
        }

        return 0;
    }


    @Override
    public RecordingSchedule a(b.d.c.d.b_2 aReader) throws IOException
    {
        aReader.m();

        RecordingSchedule lSchedule = new RecordingSchedule();

        while( aReader.r() )
        {
            String lName = aReader.y();

            switch( lName )
            {
                case "Identifier":
                    lSchedule.setIdentifier( JsonUtils.readStringOrEmpty(aReader) );
                    break;

                case "Action":
                    // Uses the same mapping as event actions, so a Scheduled schedule yields the 3
                    // that applyEventRules tests for series schedules.
                    lSchedule.setAction( parseAction( JsonUtils.readStringOrEmpty(aReader) ) );
                    break;

                case "Type":
                    lSchedule.setType( parseType( JsonUtils.readStringOrEmpty(aReader) ) );
                    break;

                case "Reference":
                    lSchedule.setReference( JsonUtils.readStringOrEmpty(aReader) );
                    break;

                case "Events":
                    parseEvents( lSchedule, aReader);
                    break;
                    
                case "GlobalSeriesId":
                    lSchedule.setGlobalSeriesId( JsonUtils.readLongOrNegOne(aReader) );
                    break;     
                    
                // Only SeasonNumber is read from Properties; every other nested name goes to C.
                case "Properties":
                    aReader.m();
                    
                    while( aReader.r() )
                    {
                        lName = aReader.y();

                        switch( lName )
                        {
                            case "SeasonNumber":
                                lSchedule.setSeasonNumber( JsonUtils.readIntOrNegOne(aReader) );
                                break;

                            default:
                                aReader.C();
                                break;
                        }
                    }
                    
                    aReader.p();
                    break;

                default:
                    aReader.C();
                    break;
            }
        }

        aReader.p();
        return lSchedule;
    }


    @Override
    public void a(b.d.c.d.d_2 aWriter, RecordingSchedule recordingSchedule) throws IOException
    {
        // nop
    }
}
