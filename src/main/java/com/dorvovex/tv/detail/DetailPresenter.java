/*
 * Loads and refreshes ProgramInfo data for the detail screen. loadMainData wraps the given item
 * without a fetch, and readState fetches by id from the EPG service and then loads details by the
 * referenced asset id. updateRecordingStatus joins the channel, the program and the subscription
 * through DetailCombiner and hands the result to DetailObserver, which passes it to the
 * itemListener saved from the view.
 */
package com.dorvovex.tv.detail;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.feature.base.detail.DetailRepository;
import com.dorvovex.tv.feature.base.detail.ItemListener;
import com.dorvovex.tv.home.Broadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * Data interactor for details screen.
 *
 * @see com.dorvovex.tv.feature.base.detail.DetailRepository
 */
public class DetailPresenter extends DetailRepository<ProgramInfo> {

    ItemListener<ProgramInfo, Broadcast> itemListener;

    DetailPresenter(ItemListener<ProgramInfo, Broadcast> view) {
        super(view);

        itemListener = view;
    }

    @Override
    protected k<ProgramInfo> loadMainData(ProgramInfo item) {
        return k.b(item);
    }

    @Override
    public List<SimilarItem> extractSimilarIds(ProgramInfo item) {
        // A null item gives an empty list; otherwise the item's own similars list is returned as
        // is.
        return item == null ? new ArrayList<SimilarItem>() : item.getSimilars();
    }

    public void updateRecordingStatus(ProgramInfo programInfo) {
        // A channel id of 0 skips the refresh, since no channel can be looked up.
        if (programInfo.getChannelId() == 0) {
            return;
        }
        k.a(ServiceLocator.channelManager.getChannel(programInfo.getChannelId()), k.b(programInfo), ServiceLocator.contentManager.getSubscription(), new DetailCombiner(this))
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new DetailObserver(this));
    }

    @Override
    public k<ProgramInfo> readState(String id) {
        return ServiceLocator.epgService.getItemsByIds(id).a(new DetailLoadFunction(this));
    }

}
