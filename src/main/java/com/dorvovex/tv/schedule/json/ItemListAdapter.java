/*
 * Reads a run of program entries into a PagedResult by passing each one to a ProgramAdapter kept
 * for the adapter's lifetime. ScheduleAdapter calls it between the l() and o() calls around Items.
 */
package com.dorvovex.tv.schedule.json;

import b.d.c.I;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.PagedResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends I<PagedResult<ContentDetail>> {
    private ProgramAdapter programAdapter = new ProgramAdapter();

    /**
     * Loops while in.r() holds and appends each ContentDetail in order. The total count is not set
     * here, so it stays at the value a new PagedResult starts with.
     */
    @Override
    public PagedResult<ContentDetail> a(b.d.c.d.b_2 in) throws IOException {
        PagedResult<ContentDetail> result = new PagedResult<>();
        result.setItems(new ArrayList<ContentDetail>());

          List<ContentDetail> items = new ArrayList<>();
          while (in.r()) {
              ContentDetail item = programAdapter.a(in);
              items.add(item);
          }
          result.setItems(items);

        return result;
    }

    @Override
    public void a(b.d.c.d.d_2 out, PagedResult<ContentDetail> value) throws IOException {
        // Read-only adapter: writing does nothing.
    }
}
