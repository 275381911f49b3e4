/*
 * Shows a list of image URLs from the intent as full-screen pages of a ViewPager2, opening on the
 * page given by the "position" extra. onCreate reads the "photos" list once, and an anonymous
 * adapter keeps it for the life of the screen. onCreateViewHolder builds a bare full-size
 * ImageView that closes the screen when tapped, and onBindViewHolder loads that page's URL into it
 * with Picasso.
 */
package com.example.pepe.masstradeclient.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.pepe.masstradeclient.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows the "photos" extra (image URLs) full screen, one page each, starting at the "position"
 * extra. A tap on a photo closes the gallery.
 */
public class FullscreenGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_gallery);

        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        // A missing extra becomes an empty list. getItemCount then returns 0 and the pager shows
        // no page, rather than the adapter failing on a null list.
        final ArrayList<String> urls = photos != null ? photos : new ArrayList<String>();

        ViewPager2 pager = findViewById(R.id.galleryPager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // ViewPager2 requires its pages to fill it with match_parent, and here the
                // ImageView is the whole page.
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // RecyclerView.ViewHolder is abstract, so an empty subclass is enough. Its
                // itemView is the ImageView itself, which onBindViewHolder casts back.
                return new RecyclerView.ViewHolder(image) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String url = urls.get(position);
                // An empty URL is turned into null because Picasso rejects an empty path, while
                // null just shows no image.
                Picasso.get().load(url == null || url.isEmpty() ? null : url).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        // Passing false jumps straight to the requested page without the scroll animation; without
        // the extra the gallery starts at page 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
