/*
 * Shows a screen with a white top bar, a back button and a vertical RecyclerView of Wi-Fi record
 * names. setAdapter fills wifiNameList with three fixed entries and passes it to
 * WifiRecordAdapter. Clicking an item shows a toast with that item's name.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.WifiRecordAdapter;

import java.util.ArrayList;

/**
 * Wifi连接记录
 */

public class WifiRecordActivity extends BaseActivity {

    private static String TAG = WifiRecordActivity.class.getSimpleName();
    private QMUITopBarLayout mTopBar;
    private RecyclerView mRecycleWifi;

    private ArrayList<String> wifiNameList = new ArrayList<>();
    private WifiRecordAdapter wifiRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_record);
        initView();
    }

    private void initView() {
        mTopBar =  findViewById(R.id.top_bar);
        // Sets the bottom divider to zero size, so no line shows under the white bar.
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView mTitle = mTopBar.setTitle("wifi连接记录");
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //字体加粗
        // The same icon is used for the normal and pressed states, and tapping it finishes this
        // activity.
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        mRecycleWifi = (RecyclerView)findViewById(R.id.recycle_wifi);

        setAdapter();
    }

    private void setAdapter(){
        // The entries are fixed strings added on each onCreate, and duplicates are kept, so two
        // rows show the same name.
        wifiNameList.add("wifi名字");
        wifiNameList.add("示例网络");
        wifiNameList.add("示例网络");

        // Tells RecyclerView that item changes do not change its own size, so it can skip a full
        // relayout.
        mRecycleWifi.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycleWifi.getItemAnimator();
        // Change animations are turned off only when the animator is a SimpleItemAnimator, so
        // changed rows update without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        wifiRecordAdapter = new WifiRecordAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleWifi.setLayoutManager(manager);
        mRecycleWifi.setAdapter(wifiRecordAdapter);

        // The list is handed over after the adapter is attached.
        wifiRecordAdapter.setWifiRecordList(wifiNameList);
        wifiRecordAdapter.setOnItemClickListener(new WifiRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, String name) {
                // The toast is posted through runOnUiThread, so it runs on the main thread
                // whichever thread calls the adapter's listener.
                WifiRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WifiRecordActivity.this,"点击删除："+name,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
