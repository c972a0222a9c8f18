/*
 * Holds one activity record that Jackson reads from JSON, with the same status and mode codes as
 * the other activity beans but no info-picture, count or step fields. Unknown properties, such as
 * the info-picture and count properties other activity responses carry, are skipped by the
 * annotation. The id starts at -1, and every other field declared here keeps Java's default when
 * its property is missing.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisementLauchBean extends BaseBean {
    /**
     * Jackson builds the object with the no-arg constructor, so this -1 stands until setId runs:
     * {} gives getId() = -1, while {"id":0} gives 0, which lets an absent id be told apart from a
     * real 0.
     */
    private int id = -1;
    private String activityName;
    private String activityNickName;
    private String startTime;
    private String endTime;
    private String raffleExpirationDate;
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

    /**
     * The Path fields are separate properties from the cover and picture names and are not built
     * from them here.
     */
    private String activityCoverPath;
    private String activityPicPath;

    /**
     * Returns -1 when the JSON had no id, or when it sent -1 itself, so check for it before using
     * the id in a lookup.
     */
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
     * Unlike id, this field has no sentinel: absence and a sent 0 both read as 0, not started.
     */
    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * Held as text, unlike the int mode fields, so a numeric code sent by the server comes back as
     * its string form, such as "1", under Jackson's default coercion.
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
