/*
 * Holds one flag, mapped to the JSON key InContentArea, that is false until set.
 */
package com.dorvovex.tv.contentarea.model;

import com.google.gson.annotations.SerializedName;

public class ContentArea {
    @SerializedName ("InContentArea") private boolean inContentArea;
    public void setInContentArea(boolean inContentArea) { this.inContentArea = inContentArea; }
    public boolean getInContentArea() {return this.inContentArea;}

}
