/*
 * Shows a confirmation dialog with one of two panes: an add-device pane or a cannot-join pane,
 * chosen by the flag passed to newInstance. initView sets the home button's label, wires three
 * buttons so each dismisses the dialog and then notifies the optional listener, and finally calls
 * showViewModel to switch the panes. The home and cancel buttons both report goHome, while the add
 * button reports addDevice.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

/**
 * desc   : 确认设备是否载入控件
 */
public class AdConfirDeviceDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_adcomfir_has_view)
    View addDevicesView;
    @BindView(R.id.dialog_adcomfir_nodata_view)
    View canNotJoinView;

    @BindView(R.id.dialog_adcomfir_add)
    QMUIRoundButton addDeviceBtn;
    @BindView(R.id.dialog_adcomfir_cancle)
    QMUIRoundButton cancleJoinBtn;
    @BindView(R.id.dialog_adcomfir_home_btn)
    QMUIRoundButton goHomeBtn;


    /**
     * Optional callback; while it is null, every button only dismisses the dialog.
     */
    private OnClickListener listener;
    private boolean showAddDeviceView = false;//默认 没有设备载入情况
    /**
     * Default label for the home button, replaced by the text given to newInstance unless that
     * text is empty.
     */
    private String closeStr = "前往首页";

    /**
     * @param showAddDeviceView 是否展示确认设备载入的View,false 反之
     */
    public static AdConfirDeviceDialog newInstance(boolean showAddDeviceView, String closeStr) {
        AdConfirDeviceDialog dialog = new AdConfirDeviceDialog();
        dialog.showAddDeviceView = showAddDeviceView;
        dialog.closeStr = closeStr;
        return dialog;
    }

    @Override
    protected void initView(View view) {
        // TextUtils.isEmpty is true for both null and empty text, so either case keeps the default
        // label instead of showing a blank button.
        if (!TextUtils.isEmpty(closeStr)) {
            goHomeBtn.setText(closeStr);
        }
        goHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before notifying closes the dialog even when no listener is set.
                AdConfirDeviceDialog.this.dismiss();
                if (listener != null) {
                    listener.goHome();
                }
            }
        });
        // Cancel takes the same path as the home button, so the listener cannot tell the two
        // apart.
        cancleJoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConfirDeviceDialog.this.dismiss();
                if (listener != null) {
                    listener.goHome();
                }
            }
        });

        //添加设备按钮
        addDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConfirDeviceDialog.this.dismiss();
                if (listener != null) {
                    listener.addDevice();
                }
            }
        });
        // Runs last because it needs the bound pane views.
        showViewModel();
    }

    /**
     * Shows exactly one pane: true shows the add-device pane and hides the other, and false does
     * the reverse.
     */
    public void showViewModel() {
        addDevicesView.setVisibility(showAddDeviceView ? View.VISIBLE : View.GONE);
        canNotJoinView.setVisibility(showAddDeviceView ? View.GONE : View.VISIBLE);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_adcomfir_devices;
    }

    public interface OnClickListener {
        void goHome();

        void addDevice();
    }
}
