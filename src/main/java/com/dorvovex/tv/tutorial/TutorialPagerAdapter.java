/*
 * Supplies the tutorial pages: each position gets an inflated page with an image, a title and a
 * message taken from matching arrays.
 */
package com.dorvovex.tv.tutorial;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv2.R;

public class TutorialPagerAdapter extends PagerAdapter {

    private final Context context;
    private final String[] titles;
    private final String[] messages;

    /**
     * Indexed by position like titles, so both this array and titles need at least as many entries
     * as the message array, which sets the page count. A fifth message would index past these four
     * images.
     */
    private final int[] images = {
            R.drawable.tutorial_img01,
            R.drawable.tutorial_image02,
            R.drawable.tutorial_image03,
            R.drawable.tutorial_image04
    };

    public TutorialPagerAdapter(Context context) {
        this.context = context;
        titles = context.getResources().getStringArray(R.array.tutorial_page_title);
        messages = context.getResources().getStringArray(R.array.tutorial_page_message);
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.view_tutorial_page, collection, false);
        ((ImageView) layout.findViewById(R.id.image_tutorial)).setImageResource(images[position]);
        ((TextView) layout.findViewById(R.id.title_tutorial)).setText(titles[position]);
        ((TextView) layout.findViewById(R.id.text_tutorial)).setText(messages[position]);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
