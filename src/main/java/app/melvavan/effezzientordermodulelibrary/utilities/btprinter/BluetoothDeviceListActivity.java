package app.melvavan.effezzientordermodulelibrary.utilities.btprinter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

/**
 * Printer picker opened by ConnectBTDevice.getInstance(activity, true) with request code 0. It lists
 * the paired Bluetooth devices; the one tapped is connected over the serial port profile and its
 * socket is kept statically for getSocket(), then the screen finishes with RESULT_OK. Back, a
 * missing adapter or Bluetooth left off finish with RESULT_CANCELED and no new socket.
 */
public class BluetoothDeviceListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "BluetoothDeviceListActivity";
    private static final int REQUEST_ENABLE_BT = 1;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * The socket of the last device connected here. It outlives this screen so the caller can
     * print with it after the result arrives.
     */
    private static BluetoothSocket mbtSocket;

    private final Activity CurrentActivity = this;
    private BluetoothAdapter mBluetoothAdapter;
    private ListView lv_bt_paired_devices;
    private TextView txt_bt_no_paired_device;
    private final ArrayList<BluetoothDevice> arr_devices = new ArrayList<>();
    private ProgressDialog progressDialog;

    public static BluetoothSocket getSocket() {
        return mbtSocket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_device_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lv_bt_paired_devices = findViewById(R.id.lv_bt_paired_devices);
        txt_bt_no_paired_device = findViewById(R.id.txt_bt_no_paired_device);
        lv_bt_paired_devices.setOnItemClickListener(this);
        setResult(RESULT_CANCELED);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            CustomToast.makeText(CurrentActivity, getString(R.string.bluetooth_not_supported), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            finish();
            return;
        }
        if (mBluetoothAdapter.isEnabled()) {
            ShowPairedDevices();
        } else {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                ShowPairedDevices();
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.bluetooth_is_off), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                finish();
            }
        }
    }

    private void ShowPairedDevices() {
        arr_devices.clear();
        ArrayList<String> arr_names = new ArrayList<>();
        try {
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices != null) {
                for (BluetoothDevice device : pairedDevices) {
                    arr_devices.add(device);
                    // One row per device: its name (the address when it has none) over its address.
                    String name = device.getName() == null ? device.getAddress() : device.getName();
                    arr_names.add(name + "\n" + device.getAddress());
                }
            }
        } catch (SecurityException e) {
            // The Bluetooth permission was not granted: the list stays empty.
            LogUtils.printVerbose(TAG, "Paired devices not readable: " + e.getMessage());
        }
        lv_bt_paired_devices.setAdapter(new ArrayAdapter<>(CurrentActivity, android.R.layout.simple_list_item_1, arr_names));
        txt_bt_no_paired_device.setVisibility(arr_names.isEmpty() ? View.VISIBLE : View.GONE);
        lv_bt_paired_devices.setVisibility(arr_names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final BluetoothDevice device = arr_devices.get(position);
        progressDialog = new ProgressDialog(CurrentActivity);
        progressDialog.setMessage(getString(R.string.connecting));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // connect() blocks until the printer answers, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String failure = Connect(device);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (failure == null) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            CustomToast.makeText(CurrentActivity, failure, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * Returns null once the socket is connected and kept, otherwise why it failed. The socket kept
     * before is closed only when the new one connects.
     */
    private String Connect(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            mBluetoothAdapter.cancelDiscovery();
            socket.connect();
            if (mbtSocket != null && mbtSocket != socket) {
                try {
                    mbtSocket.close();
                } catch (IOException e) {
                    LogUtils.printVerbose(TAG, "Old socket not closed: " + e.getMessage());
                }
            }
            mbtSocket = socket;
            LogUtils.printVerbose(TAG, "Connected to " + device.getAddress());
            return null;
        } catch (IOException | SecurityException e) {
            LogUtils.printVerbose(TAG, "Connection to " + device.getAddress() + " failed: " + e.getMessage());
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            return getString(R.string.unable_to_connect_device);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
