package com.elrivia.fuziprinter.http.retrofit.bean;

/**
 * A row of the rewards dialog: the reward and its status text (e.g. "*1" or "未中奖").
 */
public class DialogRewardsBean {
    private String rewardName;
    private String rewardStatus;

    public DialogRewardsBean(String rewardName, String rewardStatus) {
        this.rewardName = rewardName;
        this.rewardStatus = rewardStatus;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardStatus() {
        return rewardStatus;
    }
}
