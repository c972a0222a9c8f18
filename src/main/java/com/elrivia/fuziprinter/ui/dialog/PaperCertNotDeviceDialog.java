/*
 * Dialog offering an add-devices action. Its click goes to a listener the caller supplies, and the
 * dialog leaves closing to the caller.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.BindView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class PaperCertNotDeviceDialog extends BaseDialogFragment {

    public static PaperCertNotDeviceDialog newInstance(){
        return new PaperCertNotDeviceDialog();
    }

    @BindView(R.id.paper_cert_add_devices)
    View addDevicesView;

    /**
     * Read at click time, so it may be set before or after initView; while it is null, clicks do
     * nothing.
     */
    private AddDevicesInterface addDevicesInterface;


    @Override
    protected void initView(View rootView) {
        addDevicesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other dialogs here, a click does not dismiss; the listener decides
                // what happens next.
                if (addDevicesInterface != null){
                    addDevicesInterface.addOnDevices();
                }
            }
        });
    }

    public void setAddDevicesInterface(AddDevicesInterface addDevicesInterface) {
        this.addDevicesInterface = addDevicesInterface;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pager_cert_not_device_dialog_layout;
    }


    public interface AddDevicesInterface{
        void addOnDevices();
    }
}
