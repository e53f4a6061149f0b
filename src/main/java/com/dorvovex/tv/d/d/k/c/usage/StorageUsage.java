/*
 * Plain serializable holder for seven storage figures: assigned, plus available, volatile and
 * archived amounts, each with a percentage. StorageUsageAdapter can fill every field through these
 * setters, matching the same strings that the c_2 annotations carry.
 */
package com.dorvovex.tv.d.d.k.c.usage;

import b.d.c.a.c_2;

import java.io.Serializable;

public class StorageUsage implements Serializable
{
    @c_2("Archived")
    private double archived;
    @c_2("ArchivedPercentage")
    private double archivedPercentage;
    @c_2("Assigned")
    private double assigned;
    @c_2("Available")
    private double available;
    @c_2("AvailablePercentage")
    private double availablePercentage;
    @c_2("Volatile")
    private double Volatile;
    @c_2("VolatilePercentage")
    private double volatilePercentage;

    /**
     * Getters exist only for the three percentage fields, while all seven fields have setters.
     */
    public double getArchivedPercentage()
    {
        return archivedPercentage;
    }

    public double getAvailablePercentage()
    {
        return availablePercentage;
    }

    public double getVolatilePercentage()
    {
        return volatilePercentage;
    }

    public void setArchived(double archived)
    {
        this.archived = archived;
    }

    public void setArchivedPercentage(double archivedPercentage)
    {
        this.archivedPercentage = archivedPercentage;
    }

    public void setAssigned(double assigned)
    {
        this.assigned = assigned;
    }

    public void setAvailable(double available)
    {
        this.available = available;
    }

    public void setAvailablePercentage(double availablePercentage)
    {
        this.availablePercentage = availablePercentage;
    }

    public void setVolatile(double Volatile)
    {
        this.Volatile = Volatile;
    }

    public void setVolatilePercentage(double volatilePercentage)
    {
        this.volatilePercentage = volatilePercentage;
    }
}
