/*
 * Shows a dialog reporting a failed Bluetooth connection that cannot be cancelled, with an exit
 * icon and a button that asks the host to reconnect. The hint text comes from the arguments Bundle
 * and replaces the layout's title only when it is non-empty. refreshHints can change it later
 * while the view exists. The reconnect request reaches the caller through the
 * reConnectDeviceInterface set on the instance.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class BlueToothFailDialog extends BaseDialogFragment {
    private String hintStr;
    private TextView mTvTitle;

    /**
     * The framework recreates fragments through a public no-argument constructor; with no hint
     * given, the layout's own title stays.
     */
    public BlueToothFailDialog() {
    }

    /**
     * The hint travels in the arguments Bundle, so a dialog that the system recreates keeps it.
     */
    public BlueToothFailDialog(String hintStr) {
        Bundle bundle = new Bundle();
        bundle.putString("hintStr", hintStr);
        setArguments(bundle);
    }

    @Override
    protected void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        if (getArguments() != null) {
            hintStr = getArguments().getString("hintStr");
        }
        // Back presses and outside taps do not close the dialog; only the two buttons do.
        setCancelable(false);
        view.findViewById(R.id.iv_bluetooth_fail_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then asks for a reconnect; with no interface registered, the
                // button just closes the dialog.
                dismiss();
                if (reConnectDeviceInterface != null) {
                    reConnectDeviceInterface.reConnectDevice();
                }
            }
        });

        if (!TextUtils.isEmpty(hintStr)) {
            mTvTitle.setText(hintStr);
        }

    }

    /**
     * Held as a plain field, so it is lost if the fragment is recreated and must be set again.
     */
    private reConnectDeviceInterface reConnectDeviceInterface;

    public void setReConnectDeviceInterface(BlueToothFailDialog.reConnectDeviceInterface reConnectDeviceInterface) {
        this.reConnectDeviceInterface = reConnectDeviceInterface;
    }

    /**
     * Has an effect only after initView has found the title view; before that, or with an empty
     * hint, nothing changes.
     */
    public void refreshHints(String hintStr) {
        if (!TextUtils.isEmpty(hintStr) && mTvTitle != null) {
            mTvTitle.setText(hintStr);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_bluetooth_connect_fail;
    }

    public interface reConnectDeviceInterface {
        void reConnectDevice();
    }
}
