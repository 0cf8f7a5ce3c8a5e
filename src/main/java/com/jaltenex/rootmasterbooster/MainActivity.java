/*
 * Hosts the navigation drawer and swaps the fragment in the content frame for the chosen drawer
 * position, starting on the position saved under "active". Positions 1 and 4 get the tutorial and
 * about screens, 5 starts the ad-removal purchase, and every other position gets the mode screen.
 * Billing results come back through onActivityResult and the handler callbacks, and a purchase is
 * recorded as a true preference under its product id.
 */
package com.jaltenex.rootmasterbooster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Holds the navigation drawer and shows the screen of the chosen position in the content frame.
 * Its statics are read by the fragments, MovieScreen and the purchases.
 */
public class MainActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    /**
     * The position whose screen is in the content frame; choosing 5 leaves it unchanged.
     */
    public static int pos;
    /**
     * The mode saved under "active" when onCreate ran; pos starts from it.
     */
    public static int active;
    public static DrawerLayout mDrawerLayout;
    /**
     * Set to this activity in onCreate and set to null in onDestroy.
     */
    public static Context MainContext;
    /**
     * Made in onCreate and released in onDestroy; selectItem checks isInitialized before any
     * purchase.
     */
    public static BillingProcessor bp;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainContext = this;
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ListView drawerList = findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.navigation_drawer_items_array)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
                mDrawerLayout.closeDrawers();
            }
        });
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerToggle.syncState();

        // Defaults to 0 when no mode was ever saved.
        active = getSharedPreferences("prefs", MODE_PRIVATE).getInt("active", 0);
        pos = active;
        // bp must exist before selectItem runs, because position 5 reads it.
        bp = new BillingProcessor(this, getString(R.string.billing_key), this);
        selectItem(pos);
    }

    /**
     * Remove ads (5) starts its purchase and keeps the screen shown; every other position becomes
     * pos and gets its screen.
     */
    private void selectItem(int position) {
        // Example: choosing 5 while bp is not initialized shows the toast and keeps both pos and
        // the current fragment.
        if (position == 5) {
            if (bp.isInitialized()) {
                bp.purchase(this, "removeads");
            } else {
                Toast.makeText(this, "Try it later or update Google Play Services", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        pos = position;
        Fragment fragment = position == 1 ? new MainFragmentTutorial()
                : position == 4 ? new MainFragmentAbout() : new MainFragment();
        // replace drops the previous fragment; the commit runs later on the main looper, not
        // within this call.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button to open or close the drawer; other items get the
        // default handling.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /** The product id is also the preference key that unlocks what was bought. */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // For example "removeads" becomes true; activate is relabelled only after a mode screen
        // has set it.
        getSharedPreferences("prefs", MODE_PRIVATE).edit().putBoolean(productId, true).commit();
        if (MainFragment.activate != null) {
            MainFragment.activate.setText(getResources().getString(R.string.activate));
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor consumes the results of its own purchase flows; any other result
        // goes to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The static bp still refers to the released processor after this.
        MainContext = null;
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }
}
