/*
 * Base of schedules, season entries and series entries, holding an identifier, a numeric action
 * code and a reference string. The copy constructor copies these three fields, and each subclass
 * constructor calls it before setting its own fields.
 */
package com.dorvovex.tv.recording.model;

public class ScheduleEntry implements java.io.Serializable
{
    protected String identifier;
    /**
     * Uses the parser's codes (1 canceled, 2 completed, 3 scheduled, 0 unknown); applyEventRules
     * tests it for 3 on schedules and season entries.
     */
    protected int action;
    protected String reference;

    public ScheduleEntry()
    {
    }
    

    public ScheduleEntry(ScheduleEntry aOther)
    {
        this.identifier = aOther.getId();
        this.action = aOther.getAction();
        this.reference = aOther.getReference();
    }
    
    
    public int getAction()
    {
        return action;
    }
    
    public String getReference()
    {
        return reference;
    }
    
    public void setAction(int action)
    {
        this.action = action;
    }
    
    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }
    
    public void setReference(String reference)
    {
        this.reference = reference;
    }


    public String getId()
    {
        return identifier;
    }
}
