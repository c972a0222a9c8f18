/*
 * Shows a Bluetooth-connected dialog that counts down three seconds, then closes itself and
 * notifies the host through onCountDownTimerFinishInterface. The timer starts in initView and is
 * cancelled when the view is destroyed or the exit icon is tapped. The exit icon also disconnects
 * every BLE connection through EasyBLE and skips the notification.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.wandersnail.ble.EasyBLE;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class BlueToothSuccessDialog extends BaseDialogFragment {
    /**
     * Static, so one timer is shared by all instances; starting a new timer, or destroying any
     * instance's view, cancels whichever timer is current.
     */
    private static CountDownTimer countDownTimer;
    private TextView mTvBluetoothJumoCount;

    @Override
    protected void initView(View view) {
        mTvBluetoothJumoCount = view.findViewById(R.id.tv_bluetooth_jump_count);
        startCountDownTimer();
        view.findViewById(R.id.iv_bluetooth_success_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the timer here means onFinish never runs, so the finish callback is
                // not called on exit.
                EasyBLE.getInstance().disconnectAllConnections();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                dismiss();
            }
        });
    }

    private onCountDownTimerFinishInterface countDownTimerFinishInterface;

    public void setCountDownTimerFinishInterface(BlueToothSuccessDialog.onCountDownTimerFinishInterface countDownTimerFinishInterface) {
        this.countDownTimerFinishInterface = countDownTimerFinishInterface;
    }

    private void startCountDownTimer() {
        // Cancelling any earlier timer first keeps two countdowns from updating the text and
        // dismissing at the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Runs for 3000 ms with a tick every 1000 ms, passing the remaining time to onTick and
        // calling onFinish when the time runs out.
        countDownTimer = new CountDownTimer(3000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, and integer division rounds down, so 2999
                // ms shows 2 and 1998 ms shows 1.
                int time = (int) millisUntilFinished / 1000;
                if (time >= 0) {
                    mTvBluetoothJumoCount.setText(time + "s 后自动跳转");
                }
            }

            @Override
            public void onFinish() {
                // Dismisses before notifying, so the callback runs with the dialog already
                // closing.
                dismiss();
                if (countDownTimerFinishInterface != null) {
                    countDownTimerFinishInterface.onCountDownTimerFinish();
                }
            }
        };
        countDownTimer.start();

    }


    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps it from ticking into a destroyed text view or dismissing
        // after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_bluetooth_connect_success;
    }

    public interface onCountDownTimerFinishInterface {
        void onCountDownTimerFinish();
    }
}
