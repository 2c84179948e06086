/*
 * Lists Bluetooth devices to pick the monitor from, and links to the tapped one. search clears the
 * list, adds the bonded devices and starts discovery, and the receiver adds each device found.
 * devices and names stay index-aligned, so a tapped row maps to its device. connect blocks on a
 * background thread in MyBluetooth.connect. Back on the UI thread it either starts ReceiveService
 * and returns result 1, or shows the failure. The receiver registered in onCreate is unregistered
 * in onDestroy.
 */
package pelravex.com.huanzhe.modulepinggu.duocan.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.an_yihuxibridge.EaseTitleBar;
import com.xyjtech.laoganbu.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pelravex.com.huanzhe.base.MyBaseActivity;
import pelravex.com.huanzhe.modulepinggu.duocan.recvdata.ReceiveService;

/**
 * Finds the monitor (paired or nearby devices) and links to the one the user taps. The result is 1
 * once linked; the extra "device" names the kind of device looked for (0: the multi-parameter
 * monitor).
 */
public class ConnectActivity extends MyBaseActivity {
    private BluetoothAdapter adapter;
    private TextView txState;
    /**
     * Kept in the same order as names; a list row's position indexes this list.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> names;

    private final BroadcastReceiver found = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                // Found devices go through add, which drops nulls and devices already listed, such
                // as a bonded device seen again during discovery.
                add((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction()) && devices.isEmpty()) {
                txState.setText(R.string.connect_no_device);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duocan_connect);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txState = (TextView) findViewById(R.id.tx_connect_state);
        ListView list = (ListView) findViewById(R.id.list_device);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(names);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                connect(devices.get(position));
            }
        });
        Button search = (Button) findViewById(R.id.btn_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before the first search so that no ACTION_FOUND from that discovery is
        // missed.
        registerReceiver(found, filter);
        adapter = BluetoothAdapter.getDefaultAdapter();
        search();
    }

    private void search() {
        // Cleared first so each search starts from an empty list, even when Bluetooth then turns
        // out to be missing or off.
        devices.clear();
        names.clear();
        if (adapter == null) {
            txState.setText(R.string.connect_not_support);
            showTip(getString(R.string.connect_not_support));
            return;
        }
        if (!adapter.isEnabled()) {
            txState.setText(R.string.ble_state_ble_open);
            showTip(getString(R.string.ble_state_ble_open));
            return;
        }
        for (BluetoothDevice d : adapter.getBondedDevices()) {
            add(d);
        }
        txState.setText(R.string.connect_searching);
        // Cancels any discovery still running so that startDiscovery begins a fresh one.
        adapter.cancelDiscovery();
        adapter.startDiscovery();
    }

    private void add(BluetoothDevice d) {
        if (d == null || devices.contains(d)) {
            return;
        }
        devices.add(d);
        // A device without a name shows an empty first line above its address.
        names.add((d.getName() == null ? "" : d.getName()) + "\n" + d.getAddress());
    }

    private void connect(final BluetoothDevice d) {
        // A running discovery slows a connection attempt, so it is stopped before linking.
        adapter.cancelDiscovery();
        txState.setText(R.string.connect_connecting);
        // MyBluetooth.connect blocks, so it runs off the UI thread. Its IOException is only
        // logged, and the outcome is read afterwards from MyBluetooth.isConnected.
        new Thread() {
            @Override
            public void run() {
                try {
                    MyBluetooth.connect(d);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyBluetooth.isConnected) {
                            // ReceiveService builds its reader threads only while the link is up,
                            // so it is started after the check.
                            startService(new Intent(ConnectActivity.this, ReceiveService.class));
                            setResult(1);
                            finish();
                        } else {
                            txState.setText(R.string.connect_failed);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate. Discovery is cancelled because it would otherwise
        // keep running after this screen is gone.
        unregisterReceiver(found);
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
        super.onDestroy();
    }
}
