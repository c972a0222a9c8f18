/*
 * Holds one activity's detail that Jackson reads from JSON, including the user's steps as a list
 * of nested StepsBean objects. Each step may carry an award object and a handler object, read into
 * AwardBean and HandlerBean. The outer class and StepsBean skip unknown JSON properties by
 * annotation, while AwardBean and HandlerBean have no such annotation and depend on the mapper's
 * own setting for extra properties. Missing strings and lists stay null and missing ints stay 0.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisementDetailBean {
    private int id;
    private String activityName;
    private String activityNickName;
    private String startTime;
    private String endTime;
    private String raffleExpirationDate;
    private String activityInfoPic;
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
    private String activityCoverPath;
    private String activityPicPath;
    private int participantCount;
    /**
     * Null when the JSON has no userSteps and empty when it sends []; the list keeps JSON order,
     * and the sort value in each step is not used to reorder it here.
     */
    private List<StepsBean> userSteps;
    /**
     * Unlike the other picture fields, detailPic has no Path partner.
     */
    private String detailPic;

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

    public String getDetailPic() {
        return detailPic;
    }

    public void setDetailPic(String detailPic) {
        this.detailPic = detailPic;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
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
     * A missing activityStatus and a sent 0 both come back as 0, read as not started.
     */
    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getPartakeMode() {
        return partakeMode;
    }

    /**
     * Held as text, so a numeric 0 in the JSON comes back as "0" under Jackson's default coercion,
     * and comparisons must use strings.
     */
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
    /**
     * Nothing here swaps a missing list for an empty one, so callers iterating the steps must
     * check for null first.
     */
    public List<StepsBean> getUserSteps() {
        return userSteps;
    }

    public void setUserSteps(List<StepsBean> userSteps) {
        this.userSteps = userSteps;
    }

    /**
     * One step for one user, linked to user, activity and award by id; the award also arrives as a
     * nested object, so awardId and award.id are read separately and are not checked against each
     * other.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StepsBean {
        private int id;
        private int userId;
        private int activityId;
        private int awardId;
        private int sort;
        private int targetPoint;
        /**
         * targetPoint is whole points while weightRatio is a double that keeps fractions; nothing
         * in this class combines them, so any point calculation happens elsewhere.
         */
        private double weightRatio;
        private String createTime;
        private String updateTime;
        /**
         * Reads 0 both when absent and when sent as 0.
         */
        private int completeStatus;
        /**
         * Null when the step JSON has no award or sends null for it.
         */
        private AwardBean award;
        /**
         * Because HandlerBean has no properties, any values inside the handler object have nowhere
         * to go: they are dropped if unknown properties are ignored, and otherwise a non-empty
         * handler fails the whole read.
         */
        private HandlerBean handler;

        public int getCompleteStatus() {
            return completeStatus;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getAwardId() {
            return awardId;
        }

        public void setAwardId(int awardId) {
            this.awardId = awardId;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getTargetPoint() {
            return targetPoint;
        }

        public void setTargetPoint(int targetPoint) {
            this.targetPoint = targetPoint;
        }

        public double getWeightRatio() {
            return weightRatio;
        }

        public void setWeightRatio(double weightRatio) {
            this.weightRatio = weightRatio;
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

        public AwardBean getAward() {
            return award;
        }

        public void setAward(AwardBean award) {
            this.award = award;
        }

        public HandlerBean getHandler() {
            return handler;
        }

        public void setHandler(HandlerBean handler) {
            this.handler = handler;
        }

        /**
         * Read from the award object nested in a step; without an ignore annotation here, an award
         * property this class lacks fails the whole read unless the mapper ignores unknown
         * properties.
         */
        public static class AwardBean {
            private int id;
            private String awardName;
            //awardType: 0实物奖励 1积分 2券  3一元设备名额 4经验值5 特惠设备
            private int awardType;
            private int awardStatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAwardName() {
                return awardName;
            }

            public void setAwardName(String awardName) {
                this.awardName = awardName;
            }

            public int getAwardType() {
                return awardType;
            }

            public void setAwardType(int awardType) {
                this.awardType = awardType;
            }

            public int getAwardStatus() {
                return awardStatus;
            }

            public void setAwardStatus(int awardStatus) {
                this.awardStatus = awardStatus;
            }
        }

        /**
         * Has no fields or accessors, so it keeps no handler data; the step only shows whether a
         * handler object was sent, as non-null, or was absent or null.
         */
        public static class HandlerBean {
        }
    }
}
