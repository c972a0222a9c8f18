/*
 * Shows and edits one printer's settings: print mode, network name, print concentration and voice
 * print limit. Printer data arrives as a sticky EventBus event, which fills the labels and the
 * fields that later seed the two selection dialogs. The concentration and voice dialogs each dim
 * the host window and keep the pending choice in fields. On confirm they send a request through
 * the presenter, with setType recording which setting is pending. The presenter answers through
 * successPrintMmol or errorPrintMmol, which read setType to pick the label and stored value to
 * update.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.event.PrintModeEvent;
import com.elrivia.fuziprinter.event.PrinterDataEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrintMmolBean;
import com.elrivia.fuziprinter.http.retrofit.data.DeviceListData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrintMmolResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrintMmolResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrintMmolResultView;
import com.elrivia.fuziprinter.ui.activity.DeviceInfoActivity;
import com.elrivia.fuziprinter.ui.activity.LoginActivity;
import com.elrivia.fuziprinter.ui.activity.PrinterModelActivity;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备参数
 */
public class DevicesParameterFragment extends BaseFragment implements View.OnClickListener, PostPrintMmolResultView {

    private RelativeLayout mRlPrinteType;
    private TextView mTvPrinteType;
    private TextView mTvNetType;
    private RelativeLayout mRlMmolType;
    private TextView mTvMmolType;
    private RelativeLayout mRlVoiceType;
    private TextView mTvVoiceType;
    private RelativeLayout mRlDeviceInfo;

    /**
     * Holds at most one open dialog at a time. Both dialog builders call clearDialog first, and
     * success and cancel handlers dismiss this reference and null it.
     */
    private AlertDialog alertDialog = null;//浓度和语音打印的dialog

    //语音打印弹框
    private boolean voicePrinterLow = false;  //低
    private boolean voicePrinterMid = false;  //中
    private boolean voicePrinterHigh = false;  //高

    /**
     * Text form of the voice limit: the server number as a string (for example "10" or "0"), "无"
     * after the last preset is confirmed, or whatever digits the user typed.
     */
    private String voicePrinterAmount; //总量

    /**
     * Concentration as the label "低", "中" or "高" rather than a number. The dialogs convert it back
     * to 1, 2 or 3 when sending it.
     */
    private String mmol;
    /**
     * printMode compares against this value; 1 means remote printing, and any other value is shown
     * as LAN printing.
     */
    private static final int PRINT_TYPE = 1;
    /**
     * 1 while a concentration request is pending, 2 while a voice-limit request is pending. It
     * must be set before the request is sent, because the result callbacks use it to decide what
     * they report and update.
     */
    private int setType; //设置浓度或者语音打印

    private PostPrintMmolResultPresenter postPrintMmolResultPresenter;  //打印浓度以及语音打印参数设置的请求

    /**
     * Id of the printer from the last PrinterDataEvent. It is sent as printer_id in both requests
     * and passed to PrinterModelActivity; it stays 0 until an event arrives.
     */
    private int printId;

    private DeviceListData itemData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_parameter, container, false);
        initView(view);
        return view;
    }

    /**
     * Creates the presenter with this fragment as its view, so request results come back to
     * errorPrintMmol and successPrintMmol. It also wires the four clickable rows.
     */
    private void initView(View view) {
        postPrintMmolResultPresenter = new PostPrintMmolResultPresenterImpl(this);
        mRlPrinteType = view.findViewById(R.id.rl_printe_type);
        mRlPrinteType.setOnClickListener(this);
        mTvPrinteType = view.findViewById(R.id.tv_printe_type);
        mTvNetType = view.findViewById(R.id.tv_net_type);
        mRlMmolType = view.findViewById(R.id.rl_mmol_type);
        mRlMmolType.setOnClickListener(this);
        mTvMmolType = view.findViewById(R.id.tv_mmol_type);
        mRlVoiceType = view.findViewById(R.id.rl_voice_type);
        mRlVoiceType.setOnClickListener(this);
        mTvVoiceType = view.findViewById(R.id.tv_voice_type);
        mRlDeviceInfo = view.findViewById(R.id.rl_device_info);
        mRlDeviceInfo.setOnClickListener(this);

        // The isRegistered check stops a second registration if the view is created again while
        // the fragment is still registered. Registration also delivers any sticky PrinterDataEvent
        // already posted, so PrinterData can run right away and needs the views found above.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 更改打印模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printMode(PrintModeEvent event) {
        // Only updates the label; printId and itemData are left as they are.
        if (event.printMode == PRINT_TYPE) {
            mTvPrinteType.setText("远程打印");
        } else {
            mTvPrinteType.setText("局域网打印");
        }
    }

    /**
     * 获取打印机的信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void PrinterData(PrinterDataEvent event) {
        // Sticky delivery means this also runs for an event posted before the fragment registered.
        // It stores the id and the whole data object, which the click handlers and the later
        // requests rely on.
        printId = event.itemData.getId();
        itemData = event.itemData;
        Log.e(TAG, "打印参数：" + itemData.toString());
        if (event.itemData.getDefault_mode() == 1) {//远程打印
            mTvPrinteType.setText("远程打印");
        } else {
            mTvPrinteType.setText("局域网打印");
        }
        //浓度
        int thickness = event.itemData.getThickness();
        // Maps thickness 3 to "高" and 2 to "中". Every other value, including 1 and 0, becomes "低";
        // for example thickness 5 is shown as "低".
        if (thickness == 3) {
            mmol = "高";
        } else if (thickness == 2) {
            mmol = "中";
        } else {
            mmol = "低";
        }
        mTvMmolType.setText(mmol);
        //语音打印
        voicePrinterAmount = String.valueOf(event.itemData.getVoice_limit());
        // A voice limit of 0 is displayed as "无". voicePrinterAmount itself keeps "0", and
        // voicePrinterDialog treats both "0" and "无" as the third preset.
        if (voicePrinterAmount.equals("0")) {
            mTvVoiceType.setText("无");
        } else {
            mTvVoiceType.setText(voicePrinterAmount);
        }
        // An empty or missing Wi-Fi name leaves whatever text the network label already had.
        if (!TextUtils.isEmpty(itemData.getWifi_name())) {
            mTvNetType.setText(itemData.getWifi_name());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_printe_type:
                // Passes the label text, not the numeric mode, so the receiving activity gets
                // "远程打印" or "局域网打印".
                Intent intent = new Intent(getActivity(), PrinterModelActivity.class);
                intent.putExtra("printType", mTvPrinteType.getText().toString().trim());
                intent.putExtra("printId", printId);
                startActivity(intent);
                break;
            case R.id.rl_mmol_type:
                mmolTypeDialog();
                break;
            case R.id.rl_voice_type:
                // The flags are cleared before opening so that a choice left from an earlier,
                // cancelled dialog does not carry over. voicePrinterDialog then sets them again
                // from voicePrinterAmount.
                voicePrinterLow = false;
                voicePrinterMid = false;
                voicePrinterHigh = false;
                voicePrinterDialog();
                break;
            case R.id.rl_device_info:
                Intent printerInfoIntent = new Intent(new Intent(getActivity(), DeviceInfoActivity.class));
                // Passes the last received DeviceListData, which is still null if no
                // PrinterDataEvent has arrived yet.
                printerInfoIntent.putExtra("printerData", itemData);
                startActivity(printerInfoIntent);
                break;
        }
    }

    /**
     * 浓度选择弹框
     */
    private void mmolTypeDialog() {
        // Any open dialog is closed first so alertDialog only refers to the one built here.
        clearDialog();
        // Snapshot of the concentration when the dialog opens. Cancel restores mmol from it,
        // because the buttons below change mmol right away, before anything is confirmed.
        final String confirmedMmol = mmol;
        // Sets the host window to alpha 0.3 with a dim flag while the dialog is up. Cancel and
        // successPrintMmol set alpha back to 1 and clear the flag.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View mmolView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_printer_mmol, null);
        Button mBtnMmolLow = mmolView.findViewById(R.id.btn_mmol_low);
        Button mBtnMmolMid = mmolView.findViewById(R.id.btn_mmol_mid);
        Button mBtnMmolHigh = mmolView.findViewById(R.id.btn_mmol_high);

        // Highlights the button for the current value. Any value other than "低" or "中" highlights
        // the high button, matching how PrinterData maps unknown thickness to a label.
        if (mmol.equals("低")) {
            mBtnMmolLow.setBackgroundColor(Color.parseColor("#5A90FF"));
            mBtnMmolLow.setTextColor(Color.WHITE);
        } else if (mmol.equals("中")) {
            mBtnMmolMid.setBackgroundColor(Color.parseColor("#5A90FF"));
            mBtnMmolMid.setTextColor(Color.WHITE);
        } else {
            mBtnMmolHigh.setBackgroundColor(Color.parseColor("#5A90FF"));
            mBtnMmolHigh.setTextColor(Color.WHITE);
        }

        // Not cancelable, so the dialog can only close through its own cancel button, a successful
        // response, or clearDialog.
        AlertDialog.Builder mmolBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialog).setCancelable(false);
        mmolBuilder.setView(mmolView);
        alertDialog = mmolBuilder.create();
        alertDialog.show();

        mBtnMmolLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each concentration button writes mmol and restyles all three buttons, so exactly
                // one looks selected. The request is only sent from the confirm button.
                mmol = "低";
                mBtnMmolLow.setBackgroundColor(Color.parseColor("#5A90FF"));
                mBtnMmolLow.setTextColor(Color.WHITE);
                mBtnMmolMid.setBackgroundColor(Color.parseColor("#F1F1F1"));
                mBtnMmolMid.setTextColor(Color.parseColor("#999999"));
                mBtnMmolHigh.setBackgroundColor(Color.parseColor("#F1F1F1"));
                mBtnMmolHigh.setTextColor(Color.parseColor("#999999"));
            }
        });

        mBtnMmolMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mmol = "中";
                mBtnMmolLow.setBackgroundColor(Color.parseColor("#F1F1F1"));
                mBtnMmolLow.setTextColor(Color.parseColor("#999999"));
                mBtnMmolMid.setBackgroundColor(Color.parseColor("#5A90FF"));
                mBtnMmolMid.setTextColor(Color.WHITE);
                mBtnMmolHigh.setBackgroundColor(Color.parseColor("#F1F1F1"));
                mBtnMmolHigh.setTextColor(Color.parseColor("#999999"));
            }
        });

        mBtnMmolHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mmol = "高";
                mBtnMmolLow.setBackgroundColor(Color.parseColor("#F1F1F1"));
                mBtnMmolLow.setTextColor(Color.parseColor("#999999"));
                mBtnMmolMid.setBackgroundColor(Color.parseColor("#F1F1F1"));
                mBtnMmolMid.setTextColor(Color.parseColor("#999999"));
                mBtnMmolHigh.setBackgroundColor(Color.parseColor("#5A90FF"));
                mBtnMmolHigh.setTextColor(Color.WHITE);
            }
        });
        mmolView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rolls back any button taps made in this dialog, so the label and the next dialog
                // start from the last confirmed value.
                mmol = confirmedMmol;
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;

                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        mmolView.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求打印机浓度接口
                setType = 1;
                UIHelper.showDialogForLoading(getActivity(), "请稍等···");
                HashMap<String, Object> params = new HashMap<>();
                params.put("printer_id", printId);
                // Converts the label back to the server value: "低" to 1, "中" to 2, and anything
                // else to 3. For example, choosing the middle button sends thickness 2.
                if (mmol.equals("低")) {
                    params.put("thickness", 1);
                } else if (mmol.equals("中")) {
                    params.put("thickness", 2);
                } else {
                    params.put("thickness", 3);
                }
                // The dialog stays open here; successPrintMmol closes it once the server returns
                // code "1".
                postPrintMmolResultPresenter.postPrintMmolResule(AppConfig.getToken(), params);
            }
        });

    }

    /**
     * 语音打印设置弹框
     */
    private void voicePrinterDialog() {
        clearDialog();
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View voiceView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_voice_printer, null);
        Button mBtnPrinterHigh = voiceView.findViewById(R.id.btn_printer_high);
        Button mBtnPrinterLow = voiceView.findViewById(R.id.btn_printer_low);
        Button mBtnPrinterMid = voiceView.findViewById(R.id.btn_printer_mid);
        EditText mEtPrinterFrame = voiceView.findViewById(R.id.et_printer_frame);
        AlertDialog.Builder voiceBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialog).setCancelable(false);
        voiceBuilder.setView(voiceView);
        alertDialog = voiceBuilder.create();
        alertDialog.show();

        // Preselects from the stored amount: "10" selects low, "50" selects mid, and "0" or "无"
        // selects high. Any other value, such as "25", is put into the text field with no preset
        // selected.
        if (voicePrinterAmount.equals("10")) {
            voicePrinterLow = true;
            voicePrinterMid = false;
            voicePrinterHigh = false;
            mBtnPrinterLow.setTextColor(Color.parseColor("#FFFFFF"));
            mBtnPrinterLow.setBackgroundColor(Color.parseColor("#5A90FF"));
            mBtnPrinterMid.setTextColor(Color.parseColor("#999999"));
            mBtnPrinterMid.setBackgroundColor(Color.parseColor("#F1F1F1"));
            mBtnPrinterHigh.setTextColor(Color.parseColor("#999999"));
            mBtnPrinterHigh.setBackgroundColor(Color.parseColor("#F1F1F1"));
        } else if (voicePrinterAmount.equals("50")) {
            voicePrinterLow = false;
            voicePrinterMid = true;
            voicePrinterHigh = false;
            mBtnPrinterMid.setTextColor(Color.parseColor("#FFFFFF"));
            mBtnPrinterMid.setBackgroundColor(Color.parseColor("#5A90FF"));
            mBtnPrinterLow.setTextColor(Color.parseColor("#999999"));
            mBtnPrinterLow.setBackgroundColor(Color.parseColor("#F1F1F1"));
            mBtnPrinterHigh.setTextColor(Color.parseColor("#999999"));
            mBtnPrinterHigh.setBackgroundColor(Color.parseColor("#F1F1F1"));
        } else if (voicePrinterAmount.equals("0") || voicePrinterAmount.equals("无")) {
            voicePrinterLow = false;
            voicePrinterMid = false;
            voicePrinterHigh = true;
            mBtnPrinterHigh.setTextColor(Color.parseColor("#FFFFFF"));
            mBtnPrinterHigh.setBackgroundColor(Color.parseColor("#5A90FF"));
            mBtnPrinterLow.setTextColor(Color.parseColor("#999999"));
            mBtnPrinterLow.setBackgroundColor(Color.parseColor("#F1F1F1"));
            mBtnPrinterMid.setTextColor(Color.parseColor("#999999"));
            mBtnPrinterMid.setBackgroundColor(Color.parseColor("#F1F1F1"));
        } else {
            mEtPrinterFrame.setText(voicePrinterAmount);
        }

        mBtnPrinterLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected preset deselects it and leaves all three flags
                // false. Confirm then uses the typed amount instead.
                if (voicePrinterLow) {
                    voicePrinterLow = false;
                    mBtnPrinterLow.setTextColor(Color.parseColor("#999999"));
                    mBtnPrinterLow.setBackgroundColor(Color.parseColor("#F1F1F1"));
                } else {
                    // Selecting this preset clears the other two flags and styles, keeping at most
                    // one preset active.
                    voicePrinterLow = true;
                    voicePrinterMid = false;
                    voicePrinterHigh = false;
                    mBtnPrinterLow.setTextColor(Color.parseColor("#FFFFFF"));
                    mBtnPrinterLow.setBackgroundColor(Color.parseColor("#5A90FF"));
                    mBtnPrinterMid.setTextColor(Color.parseColor("#999999"));
                    mBtnPrinterMid.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    mBtnPrinterHigh.setTextColor(Color.parseColor("#999999"));
                    mBtnPrinterHigh.setBackgroundColor(Color.parseColor("#F1F1F1"));
                }
            }
        });

        mBtnPrinterMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voicePrinterMid) {
                    voicePrinterMid = false;
                    mBtnPrinterMid.setTextColor(Color.parseColor("#999999"));
                    mBtnPrinterMid.setBackgroundColor(Color.parseColor("#F1F1F1"));
                } else {
                    voicePrinterLow = false;
                    voicePrinterMid = true;
                    voicePrinterHigh = false;
                    mBtnPrinterMid.setTextColor(Color.parseColor("#FFFFFF"));
                    mBtnPrinterMid.setBackgroundColor(Color.parseColor("#5A90FF"));
                    mBtnPrinterLow.setTextColor(Color.parseColor("#999999"));
                    mBtnPrinterLow.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    mBtnPrinterHigh.setTextColor(Color.parseColor("#999999"));
                    mBtnPrinterHigh.setBackgroundColor(Color.parseColor("#F1F1F1"));
                }
            }
        });
        mBtnPrinterHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voicePrinterHigh) {
                    voicePrinterHigh = false;
                    mBtnPrinterHigh.setTextColor(Color.parseColor("#999999"));
                    mBtnPrinterHigh.setBackgroundColor(Color.parseColor("#F1F1F1"));
                } else {
                    voicePrinterLow = false;
                    voicePrinterMid = false;
                    voicePrinterHigh = true;
                    mBtnPrinterHigh.setTextColor(Color.parseColor("#FFFFFF"));
                    mBtnPrinterHigh.setBackgroundColor(Color.parseColor("#5A90FF"));
                    mBtnPrinterLow.setTextColor(Color.parseColor("#999999"));
                    mBtnPrinterLow.setBackgroundColor(Color.parseColor("#F1F1F1"));
                    mBtnPrinterMid.setTextColor(Color.parseColor("#999999"));
                    mBtnPrinterMid.setBackgroundColor(Color.parseColor("#F1F1F1"));
                }
            }
        });

        voiceView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                // Writes mmol back to the concentration label. Closing this dialog sends no
                // request and does not change voicePrinterAmount.
                mTvMmolType.setText(mmol);
            }
        });
        voiceView.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String printerAmount = mEtPrinterFrame.getText().toString().trim();
                // A selected preset wins over any typed text. Low gives "10", mid gives "50" and
                // high gives "无". With no preset, the trimmed text field is used.
                if (voicePrinterLow || voicePrinterMid || voicePrinterHigh) {
                    if (voicePrinterLow) {
                        voicePrinterAmount = "10";
                    } else if (voicePrinterMid) {
                        voicePrinterAmount = "50";
                    } else if (voicePrinterHigh) {
                        voicePrinterAmount = "无";
                    }
                } else if (TextUtils.isEmpty(printerAmount)) {
                    Toast.makeText(getActivity(), "请选择纸张数量或者输入纸张数", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    voicePrinterAmount = printerAmount;
                }
                //请求打印机语音打印数量
                HashMap<String, Object> params = new HashMap<>();
                // "无" is sent as 0, and everything else is parsed as an integer. For example, the
                // mid preset sends voice_limit 50, and typing "25" sends 25.
                if (voicePrinterAmount.equals("无")) {
                    params.put("voice_limit", 0);
                } else {
                    params.put("voice_limit", Integer.valueOf(voicePrinterAmount));
                }

                params.put("printer_id", printId);
                // Set before the request so the callbacks report it as a voice result and update
                // the voice label.
                setType = 2;
                UIHelper.showDialogForLoading(getActivity(), "请稍等···");
                postPrintMmolResultPresenter.postPrintMmolResule(AppConfig.getToken(), params);

            }
        });
    }

    /**
     * Dismisses and drops the held dialog if there is one; with none open it does nothing. It does
     * not touch the window alpha or dim flag.
     */
    private void clearDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * Reached when the request itself fails. The loading dialog is closed, but the settings dialog
     * stays open so the user can retry or cancel.
     */
    @Override
    public void errorPrintMmol(String msg) {
        UIHelper.cancelDialogForLoading();
        // Any setType other than 1 is logged as a voice failure.
        if (setType == 1) {
            Log.e(TAG, "打印浓度设置失败：" + msg);
        } else {
            Log.e(TAG, "语音打印设置失败：" + msg);
        }
        showToastMsg("设置失败");
    }

    @Override
    public void successPrintMmol(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        PrintMmolBean bean = (PrintMmolBean) baseBean;
        if (bean.getCode().equals("1")) {
            if (setType == 1) {
                Log.d(TAG, "打印浓度设置成功");
                mTvMmolType.setText(mmol);
                // The concentration saved in AppConfig is only updated when this fragment's
                // printer is the one whose id is stored there. AppConfig.getPrinterId() is parsed
                // as an integer for the comparison.
                if (Integer.valueOf(AppConfig.getPrinterId()) == printId) {
                    // Same label-to-number mapping as the request: "高" saves 3, "中" saves 2, and
                    // anything else saves 1.
                    if (mmol.equals("高")) {
                        AppConfig.setPrinterMmol(3);
                    } else if (mmol.equals("中")) {
                        AppConfig.setPrinterMmol(2);
                    } else {
                        AppConfig.setPrinterMmol(1);
                    }
                }
            } else {
                Log.d(TAG, "语音打印设置成功");
                // Shows the amount as confirmed, so the high preset displays "无" and a typed
                // amount displays its digits.
                mTvVoiceType.setText(voicePrinterAmount);
            }
            // The open settings dialog is closed only on success, and the window dimming from the
            // dialog builder is undone with it.
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;

            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            showToastMsg("设置成功");
        } else if (bean.getCode().equals("-201") || bean.getCode().equals("-202") || bean.getCode().equals("-203")
                || bean.getCode().equals("-230")) {
            //登录失效
            showToastMsg("登录失效，请重新登陆");
            // The token is cleared before the login screen starts, so it begins with no saved
            // session. The settings dialog and window dimming are left as they are on this path.
            AppConfig.setToken("");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // An empty or missing server message falls back to the generic "设置失败" toast.
            if (TextUtils.isEmpty(bean.getMsg())) {
                Log.e(TAG, "打印浓度或者语音打印设置失败");
                showToastMsg("设置失败");
            } else {
                String stringMsg = bean.getMsg();
                Log.e(TAG, "打印浓度或者语音打印设置失败：" + stringMsg);
                showToastMsg(stringMsg);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in initView. clearDialog then dismisses any
        // dialog still held so it does not outlive the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearDialog();
        super.onDestroy();
    }
}
