/*
 * Opens an insecure RFCOMM socket to the given Bluetooth device with the inherited SPP_UUID and
 * passes it to the inherited loopRead through EXECUTOR. It calls close() before the attempt, and
 * again if creating the socket or scheduling the task throws.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

public class BluetoothClient extends BaseBluetooth {


    private static String TAG = "PrintPreviewActivity";

    public BluetoothClient(BaseBluetooth.BTListener btListener) {
        super(btListener);
    }


    public void connect(BluetoothDevice btDev) {
        close();
        try {
            final BluetoothSocket socket = btDev.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    loopRead(socket);
                }
            });
        } catch (Throwable e) {
            close();
        }
    }
}
