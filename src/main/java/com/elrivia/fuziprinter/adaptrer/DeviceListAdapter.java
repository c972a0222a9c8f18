/*
 * Shows a list of printers with name, battery, picture, Wi-Fi state, busy state and a radio button
 * for choosing one. The caller supplies the list through setDeviceListList and registers two
 * callbacks: one for taps on the parameter area of a row and one for changes the user makes to the
 * radio button. Selection state lives in each item's isSele flag and is copied onto the radio
 * button on every bind. This adapter never changes that flag itself, so the check callback is
 * where the items must be updated and the list refreshed if only one printer should stay selected.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.DeviceListData;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.GridViewHolder> {

    private static final String TAG = DeviceListAdapter.class.getSimpleName();

    private List<DeviceListData> mList = new ArrayList<>();
    private Context mContext;

    public DeviceListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps a reference to the caller's list and redraws everything; a null list yields no rows.
     */
    public void setDeviceListList(List<DeviceListData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_device_list,
                parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {

        DeviceListData deviceListData = mList.get(position);
        //打印机ID
        deviceListData.getId();
        //wifi状态
        int link_status = deviceListData.getLink_status();
        //打印机备注名
        String name = deviceListData.getName();
        holder.mTvDeviceListName.setText(name);
        //打印机电量
        int battery = deviceListData.getBattery();
        // A battery value of 80 is shown as "80%"; the value is not range-checked.
        holder.mTvDeviceListElectricQuantity.setText(battery + "%");
        //打印机状态
        int busy_status = deviceListData.getBusy_status();
        //打印机图片
        String image = mList.get(position).getImage();
        // If the image URL fails to load, the built-in printer picture is shown;
        // DiskCacheStrategy.ALL caches both the downloaded and the resized image on disk.
        Glide.with(mContext).load(image).
                error(R.mipmap.printer).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(holder.mIvPrinter);

        // Only link_status 1 counts as connected; every other value shows the grey not-connected
        // state.
        if (link_status == 1) {//Wi-Fi已连接
            holder.mIvDeviceListWifiState.setBackgroundResource(R.mipmap.wifi_state);
            holder.mTvDeviceListWifiState.setText("已连接");
            holder.mTvDeviceListWifiState.setTextColor(Color.parseColor("#5A90FF"));
        } else {//Wi-Fi未连接
            holder.mIvDeviceListWifiState.setBackgroundResource(R.mipmap.wifi_offine);
            holder.mTvDeviceListWifiState.setText("未连接");
            holder.mTvDeviceListWifiState.setTextColor(Color.parseColor("#CCCCCC"));
        }

        Log.e(TAG, "打印机状态：" + busy_status);
        // A busy_status of 1 is shown as idle in blue, and any other value as busy in red.
        if (busy_status == 1) {
            holder.mIvDeviceListDeviceState.setBackgroundResource(R.mipmap.devices_state);
            holder.mTvDeviceListDeviceState.setText("空闲");
            holder.mTvDeviceListDeviceState.setTextColor(Color.parseColor("#5A90FF"));
        } else {
            holder.mIvDeviceListDeviceState.setBackgroundResource(R.mipmap.devices_state_red);
            holder.mTvDeviceListDeviceState.setText("繁忙");
            holder.mTvDeviceListDeviceState.setTextColor(Color.parseColor("#FF0000"));
        }

        Log.e(TAG, "是否选择:" + deviceListData.isSele());
        // The checked state is set before the new listener is attached, but at this moment a
        // recycled holder still carries the listener from its previous bind.
        if (deviceListData.isSele()) {
            holder.mRadioCheck.setChecked(true);
        } else {
            holder.mRadioCheck.setChecked(false);
        }

        holder.mRadioCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Programmatic changes, such as the setChecked call above firing the old listener,
                // do not count as a press and are dropped here, so only a user's tap reaches the
                // callback.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Uses the position and item captured at bind time, and calls the callback without
                // a null check, so setOnClickItemCheck must be called before the user can tap a
                // radio button.
                onClickItemCheck.onClickItemCheck(position, deviceListData);
            }
        });
    }

    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, DeviceListData item);
    }

    OnClickItemCheck onClickItemCheck;

    public interface OnClickItemCheck {
        void onClickItemCheck(int pos, DeviceListData deviceListData);
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnClickItemCheck(OnClickItemCheck listener) {
        this.onClickItemCheck = listener;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView mTvDeviceListName;
        ImageView mIvDeviceListWifiState;
        TextView mTvDeviceListWifiState;
        ImageView mIvDeviceListDeviceState;
        TextView mTvDeviceListDeviceState;
        ImageView mIvDeviceListElectricQuantity;
        TextView mTvDeviceListElectricQuantity;
        LinearLayout mllJumpDeviceParameter;
        ImageView mIvPrinter;
        RadioButton mRadioCheck;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvDeviceListName = itemView.findViewById(R.id.tv_device_list_nama);
            mIvDeviceListWifiState = itemView.findViewById(R.id.iv_device_list_wifi_state);
            mTvDeviceListWifiState = itemView.findViewById(R.id.tv_device_list_wifi_state);
            mIvDeviceListDeviceState = itemView.findViewById(R.id.iv_device_list_device_state);
            mTvDeviceListDeviceState = itemView.findViewById(R.id.tv_device_list_device_state);
            mIvDeviceListElectricQuantity = itemView.findViewById(R.id.iv_device_list_electric_quantity);
            mTvDeviceListElectricQuantity = itemView.findViewById(R.id.tv_device_list_electric_quantity);
            mllJumpDeviceParameter = itemView.findViewById(R.id.rl_jump_device_parameter);
            mIvPrinter = itemView.findViewById(R.id.iv_printer);
            mRadioCheck = itemView.findViewById(R.id.radio_check);
            // Only the parameter area reports item clicks; the radio button is handled separately
            // through OnClickItemCheck.
            mllJumpDeviceParameter.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view,
                        getAdapterPosition(), mList.get(getAdapterPosition()));
            }
        }
    }
}
