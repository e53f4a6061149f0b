/*
 * Turns actions posted from web content into navigation. The sectionType picks a route, and the
 * assetType picks between series handling and single items. All navigation goes through the
 * ContentView passed in, except tv-guide, which goes to the inherited onRecordRequested.
 */
package com.dorvovex.tv.util.webutils;

import com.dorvovex.tv.launch.DefaultContentLoader;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.feature.base.launch.ChannelPresenter;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;

public class ContentPresenter extends ChannelPresenter implements JsCallback {

    private final ContentView view2;

    public ContentPresenter(ContentView view) {
        super(view);
        this.view2 = view;
    }

    /**
     * Returns a new Broadcast. For "abcS3" the whole id matches the pattern, so the season becomes
     * 3 and the id becomes "abc". For "AS12S3" the split gives 3 and the id becomes "AS12". A
     * non-matching id returns a Broadcast with nothing set, and a digit run too large for int
     * throws NumberFormatException.
     */
    private Broadcast parseSeriesId(Broadcast program) {

        Broadcast identified = new Broadcast();
        if (program.getId().matches(".*S\\d+")) {
            String[] seasonElements = program.getId().split("S");
            identified.setSeasonNumber(Integer.parseInt(seasonElements[seasonElements.length - 1]));
            identified.setId(program.getId().substring(0, program.getId().lastIndexOf("S")));
        }
        return identified;
    }

    @Override
    public void reload() {
        view2.reload();
    }

    @Override
    public void openUrl(String identifier) {
        view2.openUrl(identifier);
    }

    @Override
    public void handleAction(String assetType, String identifier, String sectionType) {

        // Both arguments must be non-null: equals is called on assetType, and a switch on a null
        // String throws NullPointerException.
        boolean isSeries = assetType.equals("series"),
                isSeason = assetType.equals("season");

        int ccPosition = 0;
        boolean withChannelChange = false;

        // Only these three sections change channel position: now is 2, vod is 0 and svod is 1. Any
        // other section falls through to the second switch.
        switch (sectionType) {
        case "now":
            withChannelChange = true;
            ccPosition = 2;
            break;
        case "vod":
            withChannelChange = true;
            ccPosition = 0;
            break;
        case "svod":
            withChannelChange = true;
            ccPosition = 1;
            break;
        }

        Broadcast selected = new Broadcast();
        selected.setId(identifier);

        if (withChannelChange) {

            if (isSeries || isSeason) {

                // Season ids carry their season number as an "S<digits>" suffix, so they are split
                // before being passed on.
                Broadcast item = isSeason ? parseSeriesId(selected) : selected;
                view2.startItemAt(item, ccPosition);
            } else {

                view2.playItemAt(selected, ccPosition);
            }
        } else {

            // An unlisted sectionType does nothing.
            switch (sectionType) {
            case "tv":
                view2.playItem(selected);
                break;
            case "recordings":
                if (!isSeries) {
                    view2.removeItem(selected);
                }
                break;
            case "sport":
                new DefaultContentLoader(view2).load(selected);
                break;
            case "tv-guide":
                // The identifier must be a decimal integer channel id; otherwise the exception is
                // printed and the action dropped.
                try {
                    Channel channel = new Channel();
                    channel.setId(Integer.parseInt(selected.getId()));
                    onRecordRequested(channel);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case "global":
                Series target = new Series();
                target.setId(identifier);
                view2.playTarget(target);
                break;
            }
        }
    }
}
