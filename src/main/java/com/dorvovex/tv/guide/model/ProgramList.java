/*
 * Item list of Program entries, filled by ProgramListAdapter from Results.
 */
package com.dorvovex.tv.guide.model;

import com.dorvovex.tv.data.api.model.ItemList;

public class ProgramList extends ItemList<Program> {
}
