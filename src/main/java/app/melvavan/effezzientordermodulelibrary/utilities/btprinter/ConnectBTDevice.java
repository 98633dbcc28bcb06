package app.melvavan.effezzientordermodulelibrary.utilities.btprinter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import app.melvavan.effezzientordermodulelibrary.common.LogUtils;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps the Bluetooth connection to the receipt printer.
 * getInstance(activity, false) keeps a socket that is still connected, or else connects to the
 * first paired printer (a paired device of the imaging class) over the serial port profile.
 * getInstance(activity, true) lets the user pick the printer: it opens BluetoothDeviceListActivity
 * with request code REQUEST_CONNECT_DEVICE (0), and the screen takes the picked socket from
 * BluetoothDeviceListActivity.getSocket() in its onActivityResult.
 * Connecting blocks the calling thread until the printer answers or the attempt fails.
 */
public class ConnectBTDevice {
    private static final String TAG = "ConnectBTDevice";

    public static final int REQUEST_CONNECT_DEVICE = 0;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static ConnectBTDevice connectBTDevice;
    private BluetoothSocket bluetoothSocket;

    private ConnectBTDevice() {
    }

    public static ConnectBTDevice getInstance(Activity activity, boolean chooseDevice) {
        if (connectBTDevice == null) {
            connectBTDevice = new ConnectBTDevice();
        }
        if (chooseDevice) {
            connectBTDevice.chooseDevice(activity);
        } else {
            connectBTDevice.connectPairedPrinter();
        }
        return connectBTDevice;
    }

    /**
     * Null when no printer is connected.
     */
    public BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    private void chooseDevice(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BluetoothDeviceListActivity.class), REQUEST_CONNECT_DEVICE);
    }

    private void connectPairedPrinter() {
        if (bluetoothSocket != null && bluetoothSocket.isConnected()) {
            return;
        }
        bluetoothSocket = null;

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            LogUtils.printVerbose(TAG, "Bluetooth is off or missing");
            return;
        }
        try {
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {
                BluetoothClass deviceClass = device.getBluetoothClass();
                if (deviceClass == null || deviceClass.getMajorDeviceClass() != BluetoothClass.Device.Major.IMAGING) {
                    continue;
                }
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                adapter.cancelDiscovery();
                try {
                    socket.connect();
                    bluetoothSocket = socket;
                    LogUtils.printVerbose(TAG, "Connected to " + device.getAddress());
                    return;
                } catch (IOException e) {
                    LogUtils.printVerbose(TAG, "Connection to " + device.getAddress() + " failed: " + e.getMessage());
                    socket.close();
                }
            }
        } catch (IOException | SecurityException e) {
            // SecurityException: the Bluetooth permission was not granted.
            LogUtils.printVerbose(TAG, "No printer connected: " + e.getMessage());
        }
    }
}
