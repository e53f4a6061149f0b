/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

public interface DayPickerMarker {
}
