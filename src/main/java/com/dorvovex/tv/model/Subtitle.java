/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.dorvovex.tv.model;

public class Subtitle {
}
