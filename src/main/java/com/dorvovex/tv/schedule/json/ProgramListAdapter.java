/*
 * Reads a run of program entries into a ContentDetailList, parsing each one with a ProgramAdapter
 * created for that call.
 */
package com.dorvovex.tv.schedule.json;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.ContentDetailList;
import com.dorvovex.tv.data.api.model.NodeListAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class ProgramListAdapter extends NodeListAdapter<ContentDetailList> {
    @Override
    public ContentDetailList readValue(b.d.c.d.b_2 in) throws IOException {
        ProgramAdapter adapter = new ProgramAdapter();
        ContentDetailList result = new ContentDetailList();
        // The empty list is installed before the loop because entries are appended through
        // getItems(). It also makes an empty run yield an empty list.
        result.setItems(new ArrayList<ContentDetail>());

        while (in.r()) {
            ContentDetail item = adapter.a(in);
            result.getItems().add(item);
        }

        return result;
    }
}
