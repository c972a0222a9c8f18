/*
 * Shows the members of a device as rows, each bound from one DevicePersionData entry. An entry for
 * the current user gets a fixed row, and any other entry gets a swipe row; both show a role label
 * and the user name. setDevicesPersionList swaps in a whole new list and redraws every row. A
 * remove button in each row reports the tapped member's position, name and id to the registered
 * OnItemClickListener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.DevicePersionData;

import java.util.ArrayList;
import java.util.List;

public class DevicesPersionAdapter extends RecyclerSwipeAdapter<DevicesPersionAdapter.GridViewHolder> {
    private static final String TAG = DevicesPersionAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Starts empty, so getItemCount gives 0 until a list is set. After setDevicesPersionList it
     * holds the caller's list, which may be null.
     */
    private List<DevicePersionData> mList = new ArrayList<>();
    /**
     * May stay null; onClick checks it before calling.
     */
    public OnItemClickListener mOnItemClickListener;

    public DevicesPersionAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference without copying it. Later edits the caller makes only
     * appear after another notify.
     */
    public void setDevicesPersionList(List<DevicePersionData> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_devices_persion, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder grideViewHolder, int position) {

        // The row layout depends on getIs_self: a value of 1 picks the own-user row, and any other
        // value, such as 0, picks the swipe row.
        DevicePersionData devicePersionData = mList.get(position);
        int is_manager = devicePersionData.getIs_manager();
        String user_name = devicePersionData.getUser_name();
        Log.e(TAG, "是否是本身：" + devicePersionData.getIs_self());

        if (devicePersionData.getIs_self() == 1){
            // Both layouts get their visibility set on every bind. Holders are recycled, so a
            // holder that last showed the own-user row may now show another member; without
            // resetting both views, the wrong row or both rows would appear.
            grideViewHolder.mSwipeLayout.setVisibility(View.GONE);
            grideViewHolder.mRlMe.setVisibility(View.VISIBLE);
            // Only is_manager == 1 shows the manager label; every other value shows the member
            // label.
            if (is_manager == 1) {
                grideViewHolder.mBtnMe.setText("管理员");
            }else {
                grideViewHolder.mBtnMe.setText("成员");
            }
            grideViewHolder.mTvMeName.setText(user_name);
        }else {
            grideViewHolder.mRlMe.setVisibility(View.GONE);
            grideViewHolder.mSwipeLayout.setVisibility(View.VISIBLE);
            if (is_manager == 1) {
                grideViewHolder.mBtnOther.setText("管理员");
            }else {
                grideViewHolder.mBtnOther.setText("成员");
            }
            grideViewHolder.mTvOtherName.setText(user_name);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The swipe library uses this id to find the SwipeLayout inside each item, and it is the
        // same for every position.
        return R.id.SwipeLayout;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up every child view once, when the holder is created, and turns a tap on the remove
     * button into a listener call.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button mBtnOther;
        Button mBtnMe;
        TextView mTvOtherName;
        TextView mTvMeName;
        SwipeLayout mSwipeLayout;
        RelativeLayout mRlMe;
        Button mBtnRemovePersion;

        public GridViewHolder(View view) {
            super(view);
            mBtnOther = (Button) view.findViewById(R.id.btn_other);
            mSwipeLayout = (SwipeLayout) view.findViewById(R.id.SwipeLayout);
            mRlMe = (RelativeLayout) view.findViewById(R.id.rl_me_persion);
            mBtnMe = (Button) view.findViewById(R.id.btn_me);
            mTvOtherName = (TextView) view.findViewById(R.id.tv_other_name);
            mTvMeName = (TextView) view.findViewById(R.id.tv_me_name);
            mBtnRemovePersion = (Button) view.findViewById(R.id.btn_remove_persion);

            // Only the remove button is wired, so a tap anywhere else on the row does not reach
            // the listener.
            mBtnRemovePersion.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read when the tap happens, not when the row was bound, so the
                // name and id come from the entry currently at that position.
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), mList.get(getAdapterPosition()).getUser_name(),
                        mList.get(getAdapterPosition()).getUser_id());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String user_name, int user_id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
