/*
 * Holds the texts, links and ids that the share dialog shows, passes to the share sheet and sends
 * in tracking events. A Builder gathers them through setters, and the package-private constructor
 * copies them in; this class has only getters, so its values stay fixed once built. The dialog
 * reads the titles, the countdown and the pay title. The channel listener reads the share title,
 * description, URL, image and default comment. Tracking reads the group id, join role and role.
 */
package com.weltetia.global.bundles.productdetail.ui.share;

/**
 * 拼团分享弹层模型
 */
public class ShareDialogData {

    /**
     * First-round title, shown only while no second-round title is set and this value is
     * non-empty.
     */
    private String mainTitle;
    private String subTitle;
    private String shareTitle;
    /**
     * Used three times per share: as the subtitle and as both WeChat content fields of the share
     * info.
     */
    private String description;
    private String url;
    private String image;
    /**
     * Shown only when countdownSeconds is positive; otherwise its view is hidden and this text is
     * never set.
     */
    private String countdownText;
    private long countdownSeconds;
    /**
     * Holds the Builder's skuId. It is sent as "skuid" in channel events and as the second value
     * of the exposure and close events.
     */
    private String joinRole;
    private String groupId;
    /**
     * Sent as "role" in every channel tracking event.
     */
    private String role;
    private String defaultComment;
    /**
     * A null or empty value makes the dialog hide the role content as INVISIBLE, keeping its
     * space.
     */
    private String fromPayTitle;

    /**
     * Values are copied once, so later Builder changes do not affect this object. Three fields are
     * renamed here: leftTimeText becomes countdownText, endTime becomes countdownSeconds, and
     * skuId becomes joinRole.
     */
    ShareDialogData(Builder builder) {
        this.mainTitle = builder.mainTitle;
        this.subTitle = builder.subTitle;
        this.shareTitle = builder.shareTitle;
        this.description = builder.description;
        this.url = builder.url;
        this.image = builder.image;
        this.countdownText = builder.leftTimeText;
        this.countdownSeconds = builder.endTime;
        this.joinRole = builder.skuId;
        this.groupId = builder.groupId;
        this.role = builder.role;
        this.defaultComment = builder.defaultComment;
        this.fromPayTitle = builder.fromPayTitle;

    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Zero or less means no countdown. The factory stores -1 when the end time is missing or
     * unparsable.
     */
    public long getCountdownSeconds() {
        return countdownSeconds;
    }

    public String getCountdownText() {
        return countdownText;
    }

    public String getRole() {
        return role;
    }

    public String getDefaultComment() {
        return defaultComment;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getFromPayTitle() {
        return fromPayTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getJoinRole() {
        return joinRole;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    /**
     * The setters return void, so calls cannot be chained. Unset strings stay null and an unset
     * endTime stays 0, which also hides the countdown.
     */
    public static class Builder {
        private String mainTitle;
        private String subTitle;
        private String shareTitle;
        private String description;
        private String fromPayTitle;
        private String url;
        private String image;
        private String skuId;
        private String groupId;
        private String role;
        private String leftTimeText;
        /**
         * Seconds, not a timestamp: the factory passes remaining seconds minus elapsed seconds, so
         * "600" after 7 s gives 593.
         */
        private long endTime;
        private String defaultComment;

        /**
         * 首次分享的分享主标题
         */
        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        /**
         * 首次分享的分享副标题
         */
        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFromPayTitle(String fromPayTitle) {
            this.fromPayTitle = fromPayTitle;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Stores the value in skuId, which the constructor then copies into joinRole.
         */
        public void setSkuId(String joinRole) {
            skuId = joinRole;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setLeftTimeText(String leftTime) {
            leftTimeText = leftTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setDefaultComment(String comment) {
            defaultComment = comment;
        }
    }
}
