/*
 * Shows a list of image URL strings as grid cells and opens the online full view for the tapped
 * one. Each bind has Glide fetch the URL into the cell's ImageView. It also sets a listener that
 * asks the shared AppLovinManager for an interstitial before starting OnlineCalnozoShowTime with
 * the URL. CalnozoGallery hands in a fresh list for each response and builds a new adapter around
 * it.
 */
package com.calnozo.dog.wallPapers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Same layout and click flow as CalnozoAdapter, but items are image URLs loaded by Glide.
 */
public class CalnozoAdapterOnline extends RecyclerView.Adapter<CalnozoAdapterOnline.ViewHolder> {
    Context context;

    AppLovinManager appLovinManager;
    ArrayList<String> wallciesLinkos;

    public CalnozoAdapterOnline(ArrayList<String> wallciesLinkos, Context context, AppLovinManager appLovinManager) {
        this.wallciesLinkos = wallciesLinkos;
        this.context = context;
        this.appLovinManager = appLovinManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.calnozo_thing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Captured on each bind, and setOnClickListener replaces the previous listener, so a
        // recycled cell carries the URL of its current position.
        String wallcyUrl = wallciesLinkos.get(position);

        Glide.with(context)
                .load(wallciesLinkos.get(position))
                .into(holder.wallcyThingImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appLovinManager.showInter();
                Intent intent = new Intent(context, OnlineCalnozoShowTime.class);
                // Key must match the one OnlineCalnozoShowTime reads with getStringExtra.
                intent.putExtra("wallcyUrl",wallcyUrl);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list, such as one parsed from an empty JSON array, gives an empty grid.
        return wallciesLinkos.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView wallcyThingImg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            wallcyThingImg = itemView.findViewById(R.id.wallcyThingImg);
        }
    }
}
