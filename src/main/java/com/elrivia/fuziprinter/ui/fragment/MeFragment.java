/*
 * Shows the profile tab: the avatar, nickname and phone number read from AppConfig, plus rows that
 * start other activities. initView registers the fragment with the default EventBus, binds the
 * views and the click listener, and fills the header from AppConfig. Later UserDataEvent posts
 * refresh either the nickname or the avatar, again reading AppConfig rather than the event itself.
 * onDestroy unregisters from EventBus, which pairs with the registration in initView.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.event.UserDataEvent;
import com.elrivia.fuziprinter.ui.activity.CollectActivity;
import com.elrivia.fuziprinter.ui.activity.EditDataActivity;
import com.elrivia.fuziprinter.ui.activity.HelpActivity;
import com.elrivia.fuziprinter.ui.activity.IdeaActivity;
import com.elrivia.fuziprinter.ui.activity.ServiceActivity;
import com.elrivia.fuziprinter.ui.activity.SettingActivity;
import com.elrivia.fuziprinter.ui.activity.ShopWebViewActivity;
import com.elrivia.fuziprinter.utils.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The request code is passed with the EditDataActivity launch so that its result can be
     * identified.
     */
    private final static int REQUEST_USER_DATA = 1;
    private static String TAG = MeFragment.class.getSimpleName();
    private RelativeLayout mRlCollect;
    private RelativeLayout mRlIdea;
    private RelativeLayout mRlService;
    private RelativeLayout mRlSetting;
    private RelativeLayout mRlHeadInfo;
    private RelativeLayout mRlHelp;
    private RelativeLayout mRlShop;
    private ImageView mIvHead;
    private ImageView mIvHeadJump;
    private TextView mTvShowName, mTvShowPhoneNum;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // onCreateView can run again for the same fragment instance while the registration lasts
        // until onDestroy. The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIvHeadJump = view.findViewById(R.id.iv_head_jump);
        mRlHeadInfo = view.findViewById(R.id.rl_head_info);
        mIvHead = view.findViewById(R.id.iv_head);
        mRlShop = view.findViewById(R.id.rl_shop);
        mRlCollect = view.findViewById(R.id.rl_collect);
        mRlHelp = view.findViewById(R.id.rl_help);
        mRlIdea = view.findViewById(R.id.rl_idea);
        mRlService = view.findViewById(R.id.rl_service);
        mRlSetting = view.findViewById(R.id.rl_setting);
        mTvShowName = view.findViewById(R.id.tv_show_name);
        mTvShowPhoneNum = view.findViewById(R.id.tv_show_phone_num);

        mIvHeadJump.setOnClickListener(this);
        mRlShop.setOnClickListener(this);
        mRlCollect.setOnClickListener(this);
        mRlHelp.setOnClickListener(this);
        mRlIdea.setOnClickListener(this);
        mRlService.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        mRlHeadInfo.setOnClickListener(this);
        // DiskCacheStrategy.ALL keeps both the source image and the resized results on disk, and
        // load_fail is shown if loading fails.
        Glide.with(getActivity())//上下文
                .load(AppConfig.getHeadImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                .error(R.drawable.load_fail)//加载失败情况下显示图片
                .into(mIvHead);
        mTvShowName.setText(AppConfig.getNickName());
        mTvShowPhoneNum.setText(AppConfig.getMobile());
    }

    /**
     * MAIN delivers the event on the UI thread, which the handler needs because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userData(UserDataEvent userDataEvent) {
       // A userType of 1 refreshes only the nickname; any other value reloads only the avatar. The
       // phone number is not refreshed here.
       if (userDataEvent.userType==1){
           mTvShowName.setText(AppConfig.getNickName());
       }else {
           Glide.with(getActivity())//上下文
                   .load(AppConfig.getHeadImg())
                   .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                   .error(R.drawable.load_fail)//加载失败情况下显示图片
                   .into(mIvHead);
       }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shop:
                // The shop page address is passed in the "http" extra for the web-view activity.
                Intent intent = new Intent(getActivity(), ShopWebViewActivity.class);
                intent.putExtra("http", "http://www.shop.example");
                startActivity(intent);
                break;
            case R.id.rl_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.rl_idea:
                startActivity(new Intent(getActivity(), IdeaActivity.class));
                break;
            case R.id.rl_service:
                startActivity(new Intent(getActivity(), ServiceActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_collect:
                // The collection screen opens only when a printer id is stored; otherwise a toast
                // says the current user has no printer.
                if (!TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                } else {
                    showToastMsg("当前用户无打印机");
                }
                break;
            case R.id.rl_head_info:
                // This is started for a result, tagged with REQUEST_USER_DATA.
                startActivityForResult(new Intent(getActivity(), EditDataActivity.class), REQUEST_USER_DATA);
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        // This guard mirrors the one in initView, so unregistering is skipped if the fragment was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
