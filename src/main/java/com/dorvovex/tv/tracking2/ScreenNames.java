package com.dorvovex.tv.tracking2;

// public String fields of this class are read by reflection as known screen names
public class ScreenNames {
}
