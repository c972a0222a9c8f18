/*
 * Shows a reward record for one ad step: the end date split into year, month and day, the
 * redemption status, and a list of prizes. newInstance supplies the step and the end-time text.
 * initView installs a vertical list adapter, fills in the date or dashes, and, when the step has
 * an award, sets the status and tips and gives the adapter the prize rows built by setRewardsData.
 * Both close controls only dismiss the dialog.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementDetailBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DialogRewardsBean;
import com.elrivia.fuziprinter.ui.adapter.AdGetRewardsDialogAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * desc   : 兑奖记录展示
 */
public class AdGetRewardsDialog extends BaseDialogFragment {


    private String endTime;//结束的时候 格式化时间
    private AdvertisementDetailBean.StepsBean stepsBean;//详情对象

    @BindView(R.id.dialog_ad_get_reward_ry)
    RecyclerView rewardRy;
    @BindView(R.id.dialog_ad_get_reward_yyyy)
    TextView yyyyTv;
    @BindView(R.id.dialog_ad_get_reward_mmmm)
    TextView mmmmTv;
    @BindView(R.id.dialog_ad_get_reward_dddd)
    TextView ddddTv;
    @BindView(R.id.dialog_ad_get_reward_status)
    TextView statusTv;
    @BindView(R.id.dialog_ad_get_reward_tips)
    TextView tipsTv;

    /**
     * Prize rows for the list; each call to setRewardsData appends to it rather than replacing it.
     */
    private List<DialogRewardsBean> getRewards = new ArrayList<>();
    private AdGetRewardsDialogAdapter getRewardsAdapter;

    public static AdGetRewardsDialog newInstance(AdvertisementDetailBean.StepsBean stepsBean, String endTime) {
        AdGetRewardsDialog dialog = new AdGetRewardsDialog();
        dialog.endTime = endTime;
        dialog.stepsBean = stepsBean;
        return dialog;
    }


    @Override
    protected void initView(View view) {
        // A new adapter is built and attached each time the view is initialised, before any data
        // is set.
        getRewardsAdapter = new AdGetRewardsDialogAdapter(R.layout.item_ad_get_rewards);
        rewardRy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rewardRy.setAdapter(getRewardsAdapter);
        // A null or empty end time shows a dash in each of the three date fields instead of
        // parsing.
        if (TextUtils.isEmpty(endTime)) {
            yyyyTv.setText("-");
            mmmmTv.setText("-");
            ddddTv.setText("-");
        } else {
            setTime(endTime);
        }
        // Without a step or an award, the status, the tips and the list stay as the layout defines
        // them.
        if (stepsBean != null && stepsBean.getAward() != null) {
            // Status 1 shows the redeemed text and hides the tips; any other value shows the
            // unredeemed text and shows the tips.
            if (stepsBean.getAward().getAwardStatus() == 1) {
                statusTv.setText("已兑奖");
                tipsTv.setVisibility(View.GONE);
            } else {
                statusTv.setText("未兑奖");
                tipsTv.setVisibility(View.VISIBLE);
            }

            //取得奖品数据
            setRewardsData(stepsBean.getAward());
            // Hands the adapter the rows built just above, so this must come after setRewardsData.
            getRewardsAdapter.setList(getRewards);
        }

    }

    /**
     * 取得奖品数据
     */
    private void setRewardsData(AdvertisementDetailBean.StepsBean.AwardBean bean) {
        // The award name always becomes the first row, with the quantity text "*1".
        DialogRewardsBean dialogRewardsBeant = new DialogRewardsBean(bean.getAwardName(), "*1");
        getRewards.add(dialogRewardsBeant);
        //如果案例ID是1,当进度>=100时,展示
        if (stepsBean.getActivityId() == 1 && stepsBean.getWeightRatio() >= 100) {
            // This second row is added only when both conditions above hold, so most steps show a
            // single row.
            DialogRewardsBean rewardsBeantrip = new DialogRewardsBean("曲阜两日游", "未中奖");
            getRewards.add(rewardsBeantrip);
        }
    }

    /**
     * Splits the time text into three date fields through a Calendar in the device's default time
     * zone.
     */
    private void setTime(String time) {
        Calendar dataCalendar = Calendar.getInstance();
        // The text is parsed with TimeUtils' default pattern, so endTime must match that pattern.
        dataCalendar.setTime(TimeUtils.string2Date(time));
        int year = dataCalendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so the first month reads as 0 and is shown as 1.
        int month = dataCalendar.get(Calendar.MONTH) + 1;
        int day = dataCalendar.get(Calendar.DAY_OF_MONTH);
        yyyyTv.setText("" + year);
        mmmmTv.setText("" + month);
        ddddTv.setText("" + day);
    }

    /**
     * Both close controls share one branch, so either just dismisses the dialog.
     */
    @OnClick({R.id.dialog_ad_get_reward_close_btn, R.id.dialog_ad_get_reward_close_ig})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_ad_get_reward_close_btn:
            case R.id.dialog_ad_get_reward_close_ig:
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_ad_get_rewards;
    }
}
