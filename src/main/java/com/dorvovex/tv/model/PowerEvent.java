/*
 * Empty marker class: StatusListener checks the power state only when an instance of this type
 * arrives.
 */
package com.dorvovex.tv.model;

public class PowerEvent {
}
