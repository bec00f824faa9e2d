/*
 * Shows a list of drawable resource IDs as image cells and opens a full view for the tapped one.
 * RecyclerView inflates each cell through onCreateViewHolder. onBindViewHolder then loads the ID
 * with Glide and sets a click listener that first asks the shared AppLovinManager to show an
 * interstitial, then starts CalnozoShowTimeActivity with that ID. The list is the object the
 * caller passed in, so changes to it, including clearRecy, act on the caller's data.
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

public class CalnozoAdapter extends RecyclerView.Adapter<CalnozoAdapter.ViewHolder> {
    Context context;

    AppLovinManager appLovinManager;
    ArrayList<Integer> wallcyAdapterArrayList;

    public CalnozoAdapter(ArrayList<Integer> wallcyAdapterArrayList, Context context, AppLovinManager appLovinManager) {
        this.wallcyAdapterArrayList = wallcyAdapterArrayList;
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

        // Read once and captured by the click listener, so the opened screen receives the ID bound
        // at this position.
        int wallcyId = wallcyAdapterArrayList.get(position);

        Glide.with(context)
                .load(wallcyAdapterArrayList.get(position))
                .into(holder.wallcyThingImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showInter may do nothing when the ad is not ready or less than 30 seconds have
                // passed since the last one; the activity starts either way.
                appLovinManager.showInter();
                Intent intent = new Intent(context, CalnozoShowTimeActivity.class);
                // Key must match the one CalnozoShowTimeActivity reads with getIntExtra.
                intent.putExtra("wallcyId",wallcyId);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return wallcyAdapterArrayList.size();
    }

    public void clearRecy(){

        wallcyAdapterArrayList.clear();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView wallcyThingImg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            wallcyThingImg = itemView.findViewById(R.id.wallcyThingImg);
        }
    }
}
