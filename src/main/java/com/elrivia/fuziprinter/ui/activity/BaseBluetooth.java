/*
 * Base for a classic Bluetooth serial connection. A subclass obtains a BluetoothSocket and calls
 * loopRead on a worker thread; loopRead connects, reports CONNECTED, forwards each chunk it reads
 * as MSG, and reports DISCONNECTED when the loop ends. mSocket is shared between that thread and
 * close(), and calling close() from another thread ends the blocking read.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 经典蓝牙 SPP（RFCOMM）连接的基类：loopRead 在后台线程连接并持续读取，状态和收到的数据通过 BTListener 报告。
 */
public abstract class BaseBluetooth {
    private static final String TAG = BaseBluetooth.class.getSimpleName();

    /**
     * 串口服务（SPP）的标准 UUID
     */
    protected static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * 读线程
     */
    protected static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private final BTListener mBTListener;
    /**
     * volatile so that a close() on another thread sees the socket that the reading thread stored.
     */
    private volatile BluetoothSocket mSocket;

    public BaseBluetooth(BTListener btListener) {
        this.mBTListener = btListener;
    }

    /**
     * 关闭当前连接；没有连接时不做任何事
     */
    public void close() {
        // The field is cleared before the close, so a second call finds null and does nothing.
        BluetoothSocket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "关闭连接出错：" + e);
            }
        }
    }

    /**
     * 连接 socket（未连接时）后循环读取，直到对方断开、读取出错或 close()。须在后台线程调用。
     */
    protected void loopRead(BluetoothSocket socket) {
        mSocket = socket;
        try {
            if (!socket.isConnected()) {
                socket.connect();
            }
            notifyUI(BTListener.CONNECTED, socket.getRemoteDevice());
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Each chunk is copied to its exact length because buffer is reused by the next
                // read, and the listener may keep the array it receives.
                notifyUI(BTListener.MSG, Arrays.copyOf(buffer, len));
            }
        } catch (IOException e) {
            Log.e(TAG, "蓝牙读取结束：" + e);
        } finally {
            // The socket is closed only if the field still holds it; if another loopRead has
            // replaced it since, that newer connection stays open.
            if (mSocket == socket) {
                close();
            }
            // Sent on every exit, including a failed connect, so a listener can get DISCONNECTED
            // without an earlier CONNECTED.
            notifyUI(BTListener.DISCONNECTED, null);
        }
    }

    private void notifyUI(int state, Object obj) {
        if (mBTListener != null) {
            mBTListener.socketNotify(state, obj);
        }
    }

    public interface BTListener {
        int DISCONNECTED = 0;
        int CONNECTED = 1;
        int MSG = 2;

        /**
         * 在读线程回调
         *
         * @param state DISCONNECTED / CONNECTED（obj 为 BluetoothDevice）/ MSG（obj 为收到的 byte[]）
         */
        void socketNotify(int state, Object obj);
    }
}
