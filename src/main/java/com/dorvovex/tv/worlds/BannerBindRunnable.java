/*
 * Applies a world's header look; WorldsFragment.showWorld posts it through runOnUiThread. When the
 * world has domains, the first domain's content path becomes the cover image, stretched with
 * FIT_XY, and the coordinator takes the world's layout color.
 */
package com.dorvovex.tv.worlds;

import android.graphics.Color;
import android.widget.ImageView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.layout.api.model.ScreenResponse;

class BannerBindRunnable implements Runnable {
    final WorldsFragment worldsFragment;
    final ScreenResponse world;

    BannerBindRunnable(WorldsFragment worldsFragment, ScreenResponse world) {
        this.worldsFragment = worldsFragment;
        this.world = world;
    }

    @Override
    public void run() {
        worldsFragment.viewHolder.getBannerList().i(0);

        if (world.getDomains() != null && !world.getDomains().isEmpty()) {
            ImageLoader.loadCover(worldsFragment.viewHolder.getExpandedImage(), world.getDomains().get(0).getContentPath());
            worldsFragment.viewHolder.getExpandedImage().setScaleType(ImageView.ScaleType.FIT_XY);
            // getLayout must hold a color string that Color.parseColor accepts, such as "#1A2B3C";
            // otherwise it throws IllegalArgumentException.
            worldsFragment.viewHolder.getCoordinator().setBackgroundColor(Color.parseColor(world.getLayout()));
        }
    }
}
