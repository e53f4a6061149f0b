/*
 * Shows Person entries as cast cards, each with a full name, a role and a participant image. A tap
 * on the card or its image goes to a listener from the ClickListenerFactory, built for a Broadcast
 * mapped from the person. The parent view also gets a spoken summary of every name.
 */
package com.dorvovex.tv.feature.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.List;

public class CastAndCrewAdapter extends RecyclerView.Adapter<CastAndCrewAdapter.CastViewHolder> {

    private List<Person> items;
    private ClickListenerFactory clickListener;


    public CastAndCrewAdapter(List<Person> items, ClickListenerFactory clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public CastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs each time a holder is created and rebuilds the parent's description from the whole
        // list.
        parent.setContentDescription(describeParticipants(items));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CastViewHolder(inflater.inflate(R.layout.item_cast_and_crew, parent, false));
    }

    @Override
    public void onBindViewHolder(CastViewHolder holder, final int position) {
        Person person = items.get(position);
        // The visible name joins first and last name with a space, so Ann and Lee give "Ann Lee";
        // the image's content description below uses the same text.
        String name = person.getFirstName() + " " + person.getLastName();
        holder.nameView.setText(name);
        holder.roleView.setText(person.getRole());
        final Broadcast movie = ItemMapper.fromSeasonItem(person);
        ImageLoader.loadParticipantImage(holder.imageView, person.getId());
        // The card and its image each get their own listener for the same mapped Broadcast, so a
        // tap on either one acts the same.
        holder.itemView.setOnClickListener(clickListener.createClickListener(movie, false, null));
        holder.imageView.setOnClickListener(clickListener.createClickListener(movie, false, null));
        holder.imageView.setContentDescription(name);
    }

    private String describeParticipants(List<Person> persons) {
        // Each person adds a " . " separator followed by first and last name with no space between
        // them, so Ann Lee and Bo Kim give " . AnnLee . BoKim". An empty list gives an empty
        // string.
        String result = "";
        for(Person person: persons) {
            result += " . " + person.getFirstName() + person.getLastName();
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }

    public class CastViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView roleView;
        public CastViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_participant);
            nameView = itemView.findViewById(R.id.text_name);
            roleView = itemView.findViewById(R.id.text_role);
        }
    }
}
