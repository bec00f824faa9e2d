/*
 * Hosts the wallpaper grid and switches it between bundled drawables and a list of URLs fetched
 * over the network. onCreate wires the views, gets the shared AppLovinManager and points it at
 * this screen, then shows the bundled list in a two-column grid. The offline card rebuilds
 * CalnozoAdapter over the same bundled list. The online card starts a Volley GET whose success
 * handler turns the response's array into a new URL list and swaps in CalnozoAdapterOnline. One
 * request queue is created on the first online tap and stopped in onDestroy.
 */
package com.calnozo.dog.wallPapers;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalnozoGallery extends AppCompatActivity {
    RecyclerView recyclerView;
    CardView onlineC,offlineC;
    CalnozoAdapter calnozoAdapter;
    CalnozoAdapterOnline calnozoAdapterOnline;

    ArrayList<Integer> calnozoArrayList;
    /**
     * Replaced with a new list on each successful response, so this field refers to the list from
     * the latest parse attempt.
     */
    ArrayList<String> calnozoLinksArrayList = new ArrayList<>();

    ProgressBar progressBar;
    RequestQueue requestQueue;
 AppLovinManager appLovinManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calnozo_gallery);

        recyclerView = findViewById(R.id.wallyRec);
        onlineC = findViewById(R.id.onCard);
        offlineC = findViewById(R.id.offCard);
        progressBar = findViewById(R.id.psb);
        // Initialize AppLovinManager or retrieve the existing instance
        appLovinManager = AppLovinManager.getInstance(CalnozoGallery.this);

        // Point the ad manager at this activity
        appLovinManager.setCurrentActivity(CalnozoGallery.this, CalnozoGallery.this);

            // Fixed order of 22 bundled wallpapers; grid positions follow this order, and the same
            // list backs every offline adapter.
            calnozoArrayList = new ArrayList<Integer>(Arrays.asList(
                    R.drawable.calnozo1,
                    R.drawable.calnozo2,
                    R.drawable.calnozo3,
                    R.drawable.calnozo4,
                    R.drawable.calnozo5,

                    R.drawable.calnozo6,
                    R.drawable.calnozo7,
                    R.drawable.calnozo8,
                    R.drawable.calnozo9,
                    R.drawable.calnozo10,

                    R.drawable.calnozo11,
                    R.drawable.calnozo12,
                    R.drawable.calnozo13,
                    R.drawable.calnozo14,
                    R.drawable.calnozo15,

                    R.drawable.calnozo16,
                    R.drawable.calnozo17,
                    R.drawable.calnozo18,
                    R.drawable.calnozo19,
                    R.drawable.calnozo20,
                    R.drawable.calnozo21,
                    R.drawable.calnozo22

            ));



        // Two cells per row, so the 22 bundled images fill 11 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // Initialize data
        DogData();

        offlineC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DogData();
            }
        });
        onlineC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWallciesFromJson();

            }
        });
    }

    /**
     * Builds a new adapter on each call, so tapping the offline card after the online one restores
     * the bundled grid.
     */
    void DogData(){
        calnozoAdapter = new CalnozoAdapter(calnozoArrayList, CalnozoGallery.this,appLovinManager);
        recyclerView.setAdapter(calnozoAdapter);
    }
    /**
     * Shares calnozoLinksArrayList with the adapter, which is why the list is filled before this is
     * called.
     */
    void OnlineDogData(){
        calnozoAdapterOnline = new CalnozoAdapterOnline(calnozoLinksArrayList, CalnozoGallery.this,appLovinManager);
        recyclerView.setAdapter(calnozoAdapterOnline);
    }
    private void getWallciesFromJson() {

        // Made visible before the request is queued and hidden again in both the success and the
        // error handler.
        progressBar.setVisibility(View.VISIBLE);
        // One request queue serves every tap; it is stopped when the screen is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(CalnozoGallery.this);
        }
        // A JVM system property named wallcies.url overrides the endpoint; without it the built-in
        // address is used.
        String url = System.getProperty("wallcies.url", "https://wallpapers.example/wallcies/main/calnozo");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(CalnozoGallery.this, "Please wait for the images to load", Toast.LENGTH_LONG).show();
                try {
                    // getJSONArray throws JSONException when the key is absent or not an array,
                    // which jumps to the catch and leaves the current grid in place.
                    JSONArray jsonArray = response.getJSONArray("Wallpapers");
                    // A new list per response leaves the shown grid's list untouched and stops
                    // repeated taps on the online card from appending duplicate links.
                    calnozoLinksArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String wallcyUrl = jsonArray.getString(i);
                        calnozoLinksArrayList.add(wallcyUrl);
                    }

                    // Runs only after the loop finishes. If parsing throws midway, the field
                    // already holds the partial list, but no adapter is built from it.
                    OnlineDogData();
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressBar.setVisibility(View.GONE);
                Toast.makeText(CalnozoGallery.this, "Unable to load wallpapers, check your Internet connection and try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Returns Volley's default headers, so the request adds none of its own.
                return super.getHeaders();
            }
        };

        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is null when the online card was never tapped.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
