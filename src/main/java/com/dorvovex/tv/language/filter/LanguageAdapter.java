/*
 * Shows each Language as a row with its name and a checkbox that reflects its selected flag. Row
 * clicks go through ItemCheckClickListener, which toggles the Language and calls the listener set
 * by setItemClickListener. A click on the checkbox is routed to the row, so both take the same
 * path.
 */
package com.dorvovex.tv.language.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.widget.CustomCheckBox;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages' view adapter.<br>
 * It displays the languages that can be chosen, plus an indication of which of them are selected.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private List<Language> items = new ArrayList<>();
    LanguageItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        Language item = items.get(position);
        holder.bind(item);
        // A new listener is attached on every bind because holders are reused for other positions,
        // and the listener must capture the item shown now.
        holder.itemView.setOnClickListener(new ItemCheckClickListener(this, item, holder));
    }

    public void setItemClickListener(LanguageItemClickListener listener) {
        this.listener = listener;
    }

    void setItems(List<Language> items) {
        // The list is kept by reference, not copied, so toggles made by ItemCheckClickListener
        // land in the list that LanguagePresenter passed in.
        this.items = items;
        notifyDataSetChanged();
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView languageText;
        private CustomCheckBox checkBox;

        LanguageViewHolder(View view) {
            super(view);
            languageText = (CustomTextView) view.findViewById(R.id.text_language);
            checkBox = (CustomCheckBox) view.findViewById(R.id.checkbox_language_filter);
        }

        /**
         * The checkbox is set from the model on each bind, so a recycled holder never shows the
         * previous item's state.
         */
        void bind(Language language) {
            languageText.setText(language.getName());
            checkBox.setOnClickListener(new CheckboxClickListener(this));
            checkBox.setChecked(language.isSelected());
        }
    }
}
