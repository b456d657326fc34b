/*
 * Lets the user pick a scale found by StarDeviceManager. The scan adds each discovered scale's
 * name and MAC address to a list. Tapping a row stops the scan and returns that MAC to the caller
 * as the macAddress extra with RESULT_OK. The scan restarts in onResume and stops in onPause, and
 * because mDataMapList backs the SimpleAdapter, every change to it is followed by
 * notifyDataSetChanged.
 */
package com.rentevik.softpoint.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rentevik.softpoint.R;
import com.starmicronics.starmgsio.ConnectionInfo;
import com.starmicronics.starmgsio.StarDeviceManager;
import com.starmicronics.starmgsio.StarDeviceManagerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScaleStartupActivity extends AppCompatActivity {

    /**
     * Map keys shared by the discovery callback and the adapter's from-columns; they must match
     * for a row to show its values.
     */
    private static final String DEVICE_NAME_KEY = "DEVICE_NAME_KEY";
    private static final String MAC_ADDRESS_KEY = "MAC_ADDRESS_KEY";

    private List<Map<String,String>> mDataMapList;
    private SimpleAdapter mAdapter;

    private StarDeviceManager mStarDeviceManager;

    private final StarDeviceManagerCallback mStarDeviceManagerCallback = new StarDeviceManagerCallback() {
        @Override
        public void onDiscoverScale(ConnectionInfo connectionInfo) {

            Map<String,String> map = new HashMap<>();
            map.put(DEVICE_NAME_KEY,connectionInfo.getDeviceName());
            map.put(MAC_ADDRESS_KEY,connectionInfo.getMacAddress());

            // HashMap equality compares all entries, so a scale reported again with the same name
            // and MAC is skipped; the same MAC under a different name would add a second row.
            if (!mDataMapList.contains(map)) {
                mDataMapList.add(map);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mStarDeviceManager = new StarDeviceManager(this);
        mStarDeviceManager.scanForScales(mStarDeviceManagerCallback);

        setContentView(R.layout.activity_scale_startup);

        // The bar colour setters exist only from API 21 (LOLLIPOP), so older devices keep the
        // default colours.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        setTitle("MGS Scale Sample");

        // Android only delivers Bluetooth scan results to apps holding location permission, so it
        // is requested here when missing.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }

        ListView DiscoveredListView = (ListView)findViewById(R.id.DiscoveredListView);

        mDataMapList = new ArrayList<>();

        // Each map's DEVICE_NAME_KEY and MAC_ADDRESS_KEY values fill the row's DeviceNameTextView
        // and MacAddressTextView, in that order.
        mAdapter = new SimpleAdapter(
                this,
                mDataMapList,
                R.layout.list_discovered_row,
                new String[]{DEVICE_NAME_KEY, MAC_ADDRESS_KEY},
                new int[]{R.id.DeviceNameTextView, R.id.MacAddressTextView}
        );

        DiscoveredListView.setAdapter(mAdapter);

        DiscoveredListView.setOnItemClickListener((adapterView, view, position, id) -> {

            // The list is cleared before the MAC is read, so the address comes from the tapped
            // row's TextView rather than from mDataMapList.get(position).
            mDataMapList.clear();
            mAdapter.notifyDataSetChanged();

            mStarDeviceManager.stopScan();

            final TextView macAddress = view.findViewById(R.id.MacAddressTextView);
            String address = macAddress.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("macAddress", address);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh manager is made on every resume; the previous one's scan is stopped first so
        // only the newer keeps scanning and is stopped in onPause.
        if (mStarDeviceManager != null) {
            mStarDeviceManager.stopScan();
        }
        mStarDeviceManager = new StarDeviceManager(this);
        mStarDeviceManager.scanForScales(mStarDeviceManagerCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the manager created by the latest onResume, which is non-null here because
        // onCreate assigns one first.
        mStarDeviceManager.stopScan();
    }
}
