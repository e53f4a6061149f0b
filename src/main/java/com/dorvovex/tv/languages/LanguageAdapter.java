/*
 * Backs the language list as one flat list of Item rows: a description row and a first header
 * lead, the chosen languages follow, and a second header splits them into a leading group and the
 * rest. Header rows are told apart by their code, the string of their negative view type, and are
 * bound as plain text rows, while language rows show a name, a number for the first two slots and
 * a hamburger drawable. The fragment fills the list once through populate, swaps rows while the
 * user drags, and reads countLanguages and getLanguageCodes back to compare and save the order.
 */
package com.dorvovex.tv.languages;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovex.tv.feature.navigation.ReorderCallback;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


      /**
       * The negative types double as header row codes, so a language code of "-1", "-2" or "-3"
       * would be classed and drawn as a header.
       */
      static final int LANGUAGE_DESCRIPTION = -1;
      static final int LANGUAGE_SEPARATOR = -2;
      static final int LANGUAGE_SEPARATOR_2 = -3;
      static final int LANGUAGE_ITEM = 0;

    /**
     * Copied onto every bound row's activated state, and used by RowTouchListener as the
     * drag-enabled value for language rows.
     */
    boolean editable = true;
    /**
     * Shared by reference with every view holder and touch listener, which read it by index; the
     * row order here is the on-screen order.
     */
    List<Item> items = new ArrayList();
    /**
     * Drag switch that RowTouchListener sets per touched row; while it is null, touches on header
     * rows are left alone.
     */
    ReorderCallback navigation;
    DragStartListener dragStartListener;



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return getItemType(items.get(position));
    }

    // header rows carry their negative type as code
    int getItemType(Item item) {
        if (String.valueOf(-1).equals(item.getCode())) {
            return -1;
        }
        if (String.valueOf(-2).equals(item.getCode())) {
            return -2;
        }
        if (String.valueOf(-3).equals(item.getCode())) {
            return -3;
        }
        // Any other code, including one toLanguageItem did not recognise, counts as a language
        // row.
        return LANGUAGE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Both separator types share one layout and the DescriptionViewHolder class; an unlisted
        // type falls back to a language row.
        switch (viewType) {
            case LANGUAGE_DESCRIPTION:
                View descView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_description, parent, false);
                return new DescriptionViewHolder(descView);

            case LANGUAGE_SEPARATOR:
            case LANGUAGE_SEPARATOR_2:
                View separatorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_separator, parent, false);
                return new DescriptionViewHolder(separatorView);

            case LANGUAGE_ITEM:
            default:
                View langView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_item, parent, false);
                return new LanguageViewHolder(langView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case LANGUAGE_SEPARATOR:
            case LANGUAGE_SEPARATOR_2:
            case LANGUAGE_DESCRIPTION:
                DescriptionViewHolder descHolder = (DescriptionViewHolder) holder;
                descHolder.bindDescription(items, position);
                break;
            case LANGUAGE_ITEM:
            default:
                LanguageViewHolder langHolder = (LanguageViewHolder) holder;
                langHolder.bindLanguage(items, position);
                // This runs after bindLanguage, so it replaces the RowTouchListener that
                // applyRowState just set; only header rows keep that one. The position is fixed at
                // bind time.
                holder.itemView.setOnTouchListener(new LanguageTouchListener(this, position, holder));
                break;
        }
    }

    void setDragStartListener(DragStartListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    void setNavigation(ReorderCallback reorderCallback) {
        navigation = reorderCallback;
    }

    void populate(final List<String> languages, final int count) {
        // Rows are appended to whatever the list already holds, so this must run only once per
        // adapter.
        items.add(new Item(String.valueOf(-1), R.string.fragment_language_description));
        items.add(new Item(String.valueOf(-2), R.string.fragment_language_first_title));
        for (int i = 0; i < languages.size(); i++) {
            items.add(toLanguageItem(languages.get(i)));
        }
        // With languages [fr, de, it, en] and count 2 the list is [desc, header1, fr, de, it, en]
        // before this line; inserting at 2 + 2 = 4 gives [desc, header1, fr, de, header2, it, en],
        // the offset of two covering the leading rows.
        items.add(count + 2, new Item(String.valueOf(-3), R.string.fragment_language_second_title));
        notifyDataSetChanged();
    }

    /**
     * Codes other than the four listed get title resource 0, which the binders show as "Unknown".
     */
    private Item toLanguageItem(String lng) {
        switch (lng) {
            case "fr":
                return new Item(lng, R.string.french);
            case "de":
                return new Item(lng, R.string.german);
            case "it":
                return new Item(lng, R.string.italian);
            case "en":
                return new Item(lng, R.string.english);
            default:
                return new Item(lng, 0);
        }
    }

    /**
     * Exchanges only the two rows and sends no change notification itself.
     */
    void swap(final int fromPosition, final int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
    }

    /**
     * Counts language rows above the second header: for [desc, header1, fr, de, header2, it, en]
     * it stops at header2 and returns 2. With no second header, every language is counted.
     */
    int countLanguages() {
        int count = 0;
        for (Item item : items) {
            int itemType = getItemType(item);
            if (itemType == LANGUAGE_ITEM) {
                count++;
            }
            if (itemType == LANGUAGE_SEPARATOR_2) {
                break;
            }
        }
        return count;
    }

    /**
     * Returns every language code in display order across both groups, skipping all header rows.
     */
    List<String> getLanguageCodes() {
        List<String> languagesCodes = new ArrayList<>();
        for (Item item : items) {
            if (getItemType(item) != LANGUAGE_ITEM) {
                continue;
            }
            languagesCodes.add(item.getCode());
        }
        return languagesCodes;
    }

    int getTypeAt(final int position) {
        return getItemType(items.get(position));
    }

    /**
     * Shared binding for both row kinds; the adapter field lets RowTouchListener reach the
     * adapter's state from a holder.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        final LanguageAdapter adapter = LanguageAdapter.this;

        BaseViewHolder(final View itemView) {
            super(itemView);
        }

        void applyRowState(final List<Item> items, final int position, final Item item, final TextView label) {
            itemView.setActivated(editable);

            // Position 2 is the first language slot; when row 3 is not a language, that language
            // is alone above the second header and loses its hamburger drawable, matching the
            // touch listeners that refuse to drag it. Binding position 2 reads index 3, so the
            // list needs at least four rows then.
            if (position == 2 && getItemType(items.get(3)) != LANGUAGE_ITEM) {
                label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else if (getItemType(item) == LANGUAGE_ITEM) {
                label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.background_hamburger, 0);
            }
            // Every bind installs a fresh listener holding this row's item and the shared list.
            itemView.setOnTouchListener(new RowTouchListener(this, item, items));
        }
    }

    class DescriptionViewHolder extends LanguageAdapter.BaseViewHolder {
        final CustomTextView name;

        private DescriptionViewHolder(final View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.fragment_settings_reorder_channel_name);

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            name.setLayoutParams(lParams);
        }

        private void bindDescription(final List<Item> items, final int position) {
            final Item channel = items.get(position);
            if (channel.getTitleRes() > 0) {
                name.setText(channel.getTitleRes());
            } else {
                name.setText("Unknown");
            }
            applyRowState(items, position, channel, name);
        }
    }

    class LanguageViewHolder extends LanguageAdapter.BaseViewHolder {
        TextView number;
        TextView title;

        private LanguageViewHolder(final View itemView) {
            super(itemView);

            number = itemView.findViewById(R.id.language_number);
            title = itemView.findViewById(R.id.language_item);

            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            this.itemView.setLayoutParams(lParams);
        }

        private void bindLanguage(final List<Item> items, final int position) {
            final Item language = items.get(position);
            if (language.getTitleRes() > 0) {
                String numberText = "";
                // Only positions 2 and 3 get a number, position minus one, so the first two
                // language slots read 1 and 2; later rows show empty number text.
                if (getItemType(language) == LANGUAGE_ITEM && position < 4) {
                    numberText = String.valueOf(position - 1);
                }
                number.setVisibility(View.VISIBLE);
                number.setText(numberText);
                title.setText(language.getTitleRes());
            } else {
                title.setText("Unknown");
            }
            applyRowState(items, position, language, title);
        }
    }
}
