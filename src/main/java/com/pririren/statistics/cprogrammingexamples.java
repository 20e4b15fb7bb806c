/*
 * Lists menu titles from the shared ContentRepository in a single-column RecyclerView. A tapped
 * row opens Webview_Activity with the row's adapter position as "POS", so the page shown is the
 * file at the same index. When the shared interstitial is loaded and canShowAd is set, the ad
 * shows first and the page opens on dismissal; if show throws or no ad is allowed, the page opens
 * at once. The titles come from data MainActivity loaded; without it the list is empty.
 */
package com.pririren.statistics;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adhelper.AdSettings;
import adhelper.InterstitialHelper;

import ads.AdShowError;
import ads.FullScreenCallback;

public class cprogrammingexamples extends AppCompatActivity {
    /**
     * Created and given its message in onCreate; the back handlers dismiss it if it is showing.
     */
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    public InterstitialHelper interstitialManager;

    /**
     * The same instance MainActivity filled, so titles here and files in Webview_Activity line up
     * by index.
     */
    ContentRepository content = ContentRepository.getInstance();

    private void initViews(){
        recyclerView = findViewById(R.id.recyclerview);
    }


    /**
     * Row i shows items.get(i), and that index becomes the POS sent to the page.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {


        private Context context;
        private ArrayList<String> items = new ArrayList<String>();

        public MenuAdapter(Context context,ArrayList<String> items){
            this.context = context;
            this.items = items;
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot false lets RecyclerView add the row itself while still using the
            // parent's layout params.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
            return new MenuViewHolder(row);
        }

        public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView titleView;

            public MenuViewHolder(View itemView) {
                super(itemView);
                // The listener sits on the view with id img1, not on the whole row, so only taps
                // on that view open a page.
                titleView = itemView.findViewById(R.id.img1);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (InterstitialHelper.interstitialAd != null && InterstitialHelper.canShowAd) {
                            try {
                                InterstitialHelper.interstitialAd.show(cprogrammingexamples.this);
                                InterstitialHelper.interstitialAd.setFullScreenCallback(new FullScreenCallback() {
                                    @Override
                                    public void onAdDismissed() {
                                        super.onAdDismissed();
                                        InterstitialHelper.canShowAd = false;
                                        // canShowAd is cleared first, then a new interstitial is
                                        // loaded for a later tap.
                                        interstitialManager.loadAd(getApplicationContext());
                                        try {
                                            Intent intent = new Intent(v.getContext(), Webview_Activity.class);
                                            // The full title list is sent as "images";
                                            // Webview_Activity reads only "POS".
                                            intent.putExtra("images", items);
                                            // The position is read at dismissal. If the row is
                                            // gone by then, getAdapterPosition returns -1,
                                            // getFileUrl catches the error, and the page gets "".
                                            intent.putExtra("POS", MenuViewHolder.this.getAdapterPosition());
                                            // Needed because context is the application context
                                            // passed in onCreate, and starting an activity from
                                            // outside an activity requires NEW_TASK.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        } catch (Exception ignored) {

                                        }
                                    }
                                    @Override
                                    public void onAdFailedToShow(AdShowError error) {
                                        super.onAdFailedToShow(error);
                                        // No page opens on this path; a later tap finds canShowAd
                                        // cleared and opens the page directly.
                                        InterstitialHelper.canShowAd = false;
                                    }
                                });
                            } catch (Exception e) {
                                try {
                                    // If show throws, the page opens at once without the ad.
                                    Intent intent = new Intent(v.getContext(), Webview_Activity.class);
                                    intent.putExtra("images", items);
                                    intent.putExtra("POS", getAdapterPosition());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } catch (Exception ignored) {

                                }
                            }
                        }else
                            try {
                                Intent intent = new Intent(v.getContext(), Webview_Activity.class);
                                intent.putExtra("images", items);
                                intent.putExtra("POS", getAdapterPosition());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception ignored) {

                            }
                    }
                });
            }

            /**
             * Left empty; taps go through the listener set in the constructor.
             */
            @Override
            public void onClick(View view) {

            }
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            holder.titleView.setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Reached from the layout's back control; it takes the same steps as onBackPressed.
     */
    public void BackPressed(View v) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
        super.onBackPressed();

    }
    @Override
    public void onBackPressed() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new AdSettings();
        interstitialManager = new InterstitialHelper();
        setContentView(R.layout.activity_cprogrammingexamples);
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please Wait...");

        initViews();
        recyclerView.setHasFixedSize(true);

        // A span count of 1 gives a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        ArrayList<String> menus = content.getMenus();
        // The application context passed here is why each launch adds FLAG_ACTIVITY_NEW_TASK.
        MenuAdapter adapter = new MenuAdapter(getApplicationContext(),menus);

        recyclerView.setAdapter(adapter);


    }




}
