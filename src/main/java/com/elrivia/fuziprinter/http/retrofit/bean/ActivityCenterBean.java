/*
 * Holds one activity record that Jackson reads from JSON through the public setters, one field per
 * property name. Text fields stay null when a property is absent, and int fields stay 0. For the
 * coded fields, 0 is the first listed value, so an activity with no activityStatus looks not
 * started. Times, dates and picture names are kept as the raw strings sent, and nothing here
 * parses or checks them.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Lets a response carry properties this class lacks: without it, Jackson throws on the first
 * unknown name, unless the mapper itself is set to ignore unknown properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityCenterBean {
    private int id;
    private String activityName;
    private String activityNickName;
    private String startTime;
    private String endTime;
    private String raffleExpirationDate;
    private String activityInfoPic;
    /**
     * Each picture name and its Path partner are separate JSON properties set independently, and
     * neither is derived from the other here.
     */
    private String activityInfoPicPath;
    // 活动状态
    // 未开始=0
    // 进行中=1
    // 已结束=2
    private int activityStatus;
    //参与方式
    //SELF_TAKE=0(个人)
    //SCHOOL=1(学校)
    private String partakeMode;
    // 完成方式
    //ALL=0(打印完成作业后,再完成后置任务即完成活动)
    //SPECIFIED_STEP=1 (打印完成作业后,再即完成任务中的指定步骤即完成活动)
    private int finishMode;
    // 积分计算方式
    //FIXED_POINT=0(完成步骤积分即加上目标积分)
    //PROPORTION_POINT=1 (根据设置占比汇总积分后计算得到目标积分)
    private int pointCalculateMode;
    // 生效情况
    //0 废弃
    //1 生效
    private int effectStatus;
    //公示状态
    //0 为公布中奖信息 1公布中奖信息
    private int publicityStatus;

    private String activityCover;
    private String activityRule;
    private String activityPic;
    private String createTime;
    private String updateTime;
    private String activityCoverPath;
    private String activityPicPath;
    /**
     * participantCount and userCount are filled from their own properties, and nothing here keeps
     * them equal or adds one into the other.
     */
    private int participantCount;
    private int userCount;//参与人数

    public String getActivityInfoPic() {
        return activityInfoPic;
    }

    public void setActivityInfoPic(String activityInfoPic) {
        this.activityInfoPic = activityInfoPic;
    }

    public String getActivityInfoPicPath() {
        return activityInfoPicPath;
    }

    public void setActivityInfoPicPath(String activityInfoPicPath) {
        this.activityInfoPicPath = activityInfoPicPath;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityNickName() {
        return activityNickName;
    }

    public void setActivityNickName(String activityNickName) {
        this.activityNickName = activityNickName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRaffleExpirationDate() {
        return raffleExpirationDate;
    }

    public void setRaffleExpirationDate(String raffleExpirationDate) {
        this.raffleExpirationDate = raffleExpirationDate;
    }

    /**
     * Returns 0 both for a sent 0 and for a missing property, so "not started" can't be told apart
     * from an absent status.
     */
    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * Returns text, unlike the int mode getters beside it; with Jackson's default coercion a
     * numeric 0 in the JSON arrives as "0", so a check against the listed codes must compare
     * strings.
     */
    public String getPartakeMode() {
        return partakeMode;
    }

    public void setPartakeMode(String partakeMode) {
        this.partakeMode = partakeMode;
    }

    public int getFinishMode() {
        return finishMode;
    }

    public void setFinishMode(int finishMode) {
        this.finishMode = finishMode;
    }

    public int getPointCalculateMode() {
        return pointCalculateMode;
    }

    public void setPointCalculateMode(int pointCalculateMode) {
        this.pointCalculateMode = pointCalculateMode;
    }

    /**
     * An absent effectStatus yields 0, the value listed above as discarded, so a filter keeping
     * only 1 drops such records.
     */
    public int getEffectStatus() {
        return effectStatus;
    }

    public void setEffectStatus(int effectStatus) {
        this.effectStatus = effectStatus;
    }

    public int getPublicityStatus() {
        return publicityStatus;
    }

    public void setPublicityStatus(int publicityStatus) {
        this.publicityStatus = publicityStatus;
    }

    public String getActivityCover() {
        return activityCover;
    }

    public void setActivityCover(String activityCover) {
        this.activityCover = activityCover;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getActivityCoverPath() {
        return activityCoverPath;
    }

    public void setActivityCoverPath(String activityCoverPath) {
        this.activityCoverPath = activityCoverPath;
    }

    public String getActivityPicPath() {
        return activityPicPath;
    }

    public void setActivityPicPath(String activityPicPath) {
        this.activityPicPath = activityPicPath;
    }
}
