/*
 * Holds a message text, a success text and a list of Data entries, each entry a flat record of
 * strings, booleans and three untyped lists. Every method is a plain accessor that reads or writes
 * one field, so no value is computed, checked or defaulted here. Object fields stay null and
 * boolean fields stay false until a setter runs. Neither class overrides equals or hashCode, so
 * two instances with identical contents still compare unequal.
 */
package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

public class HomeInfoBean {

    private String message;
    /**
     * success is kept as a String, not a boolean, so callers must compare its text; a null value
     * means it was never set, which differs from any text a caller may treat as failure.
     */
    private String success;
    /**
     * data may be null before setData runs, or an empty list, so code that iterates it needs both
     * checks.
     */
    private List<Data> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
     * contents too.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One entry of the list with no logic of its own; any derived value, such as a total or a
     * parsed date, must be computed by the code that reads it.
     */
    public static class Data {

        /**
         * comments, views and the fields like them are Strings, not numbers: joining views "12"
         * and viewsDay "3" with + gives "123", so each must go through Integer.parseInt first,
         * which throws on null or non-numeric text.
         */
        private String comments;
        private String views;
        private String channelId;
        /**
         * Boolean fields such as draft, hasUpdateRight and isDoc start as false, so an entry built
         * without their setters reads as false rather than unknown.
         */
        private boolean draft;
        private String id;
        private String siteId;
        private String channelName;
        private String realname;
        private boolean hasUpdateRight;
        private String status;
        private boolean isDoc;
        private String titleImg;
        /**
         * releaseDate, pigeonholeDate and topLevelDate are plain text; sorting entries by them
         * needs parsing, since string order matches time order only when every value shares one
         * fixed-width format.
         */
        private String releaseDate;
        private String title;
        private boolean hasCollect;
        private boolean hasDeleteRight;
        private String url;
        private String downloadsWeek;
        private String typeImg;
        private String tplMobileContent;
        private String stitle;
        private String downloadsDay;
        private String upsWeek;
        private String viewsDay;
        private String downs;
        private String author;
        private String downloadsMonth;
        private String ups;

        private String typeId;
        private String mediaPath;
        private boolean shared;
        private String upsDay;
        private String viewsMonth;
        private boolean rejected;
        private String pigeonholeDate;
        private String viewsWeek;
        private String typeName;
        private String description;
        private String siteName;
        private boolean recommend;
        private String contentImg;
        private String tplContent;
        private String downloads;
        /**
         * chargeAmount and charge are separate Strings and nothing here keeps them consistent, so
         * a caller reading one should not assume the other was set.
         */
        private String chargeAmount;
        private String charge;
        private String commentsDay;


        private String topLevelDate;
        private String siteUrl;
        private String modelId;
        private String channelUrl;
        private String checkOpinion;


        private String commentsWeek;
        private String modelName;
        private String commentsMonth;
        private String topLevel;
        private String upsMonth;
        private String userId;
        private String userName;


        /**
         * The three lists use a wildcard type, so elements read back only as Object and callers
         * must cast or check each one; nothing except null can be added through these references.
         */
        private List<?> attachArr;
        private List<?> picArr;
        private List<?> userNames;


        /**
         * Accessors for topLevelDate, siteUrl, modelId, channelUrl and checkOpinion come first,
         * out of field order; method order has no effect on behaviour.
         */
        public String getTopLevelDate() {
            return topLevelDate;
        }

        public void setTopLevelDate(String topLevelDate) {
            this.topLevelDate = topLevelDate;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getChannelUrl() {
            return channelUrl;
        }

        public void setChannelUrl(String channelUrl) {
            this.channelUrl = channelUrl;
        }

        public String getCheckOpinion() {
            return checkOpinion;
        }

        public void setCheckOpinion(String checkOpinion) {
            this.checkOpinion = checkOpinion;
        }

        /**
         * Boolean accessors use the is prefix, so by JavaBeans naming this pair exposes a property
         * called hasCollect.
         */
        public boolean isHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(boolean hasCollect) {
            this.hasCollect = hasCollect;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public boolean isDraft() {
            return draft;
        }

        public void setDraft(boolean draft) {
            this.draft = draft;
        }

        /**
         * id is a String, so comparing two entries' ids needs equals, not ==, which only tests
         * reference identity.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public boolean isHasUpdateRight() {
            return hasUpdateRight;
        }

        public void setHasUpdateRight(boolean hasUpdateRight) {
            this.hasUpdateRight = hasUpdateRight;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Because the field itself is named isDoc, the getter becomes isIsDoc and the setter
         * setIsDoc; by JavaBeans naming both map to a property called isDoc.
         */
        public boolean isIsDoc() {
            return isDoc;
        }

        public void setIsDoc(boolean isDoc) {
            this.isDoc = isDoc;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isHasDeleteRight() {
            return hasDeleteRight;
        }

        public void setHasDeleteRight(boolean hasDeleteRight) {
            this.hasDeleteRight = hasDeleteRight;
        }

        /**
         * url, siteUrl and channelUrl are stored exactly as given; nothing here joins, trims or
         * checks them.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDownloadsWeek() {
            return downloadsWeek;
        }

        public void setDownloadsWeek(String downloadsWeek) {
            this.downloadsWeek = downloadsWeek;
        }

        /**
         * typeImg, titleImg and contentImg are separate text fields with no shared default; an
         * entry may set one and leave the others null.
         */
        public String getTypeImg() {
            return typeImg;
        }

        public void setTypeImg(String typeImg) {
            this.typeImg = typeImg;
        }

        public String getTplMobileContent() {
            return tplMobileContent;
        }

        public void setTplMobileContent(String tplMobileContent) {
            this.tplMobileContent = tplMobileContent;
        }

        /**
         * stitle is kept apart from title, and setting one never changes the other.
         */
        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public String getDownloadsDay() {
            return downloadsDay;
        }

        public void setDownloadsDay(String downloadsDay) {
            this.downloadsDay = downloadsDay;
        }

        public String getUpsWeek() {
            return upsWeek;
        }

        public void setUpsWeek(String upsWeek) {
            this.upsWeek = upsWeek;
        }

        public String getViewsDay() {
            return viewsDay;
        }

        public void setViewsDay(String viewsDay) {
            this.viewsDay = viewsDay;
        }

        public String getDowns() {
            return downs;
        }

        public void setDowns(String downs) {
            this.downs = downs;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getDownloadsMonth() {
            return downloadsMonth;
        }

        public void setDownloadsMonth(String downloadsMonth) {
            this.downloadsMonth = downloadsMonth;
        }

        public String getUps() {
            return ups;
        }

        public void setUps(String ups) {
            this.ups = ups;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getMediaPath() {
            return mediaPath;
        }

        public void setMediaPath(String mediaPath) {
            this.mediaPath = mediaPath;
        }


        /**
         * shared, rejected and recommend are booleans like draft, so their value when never set is
         * false.
         */
        public boolean isShared() {
            return shared;
        }

        public void setShared(boolean shared) {
            this.shared = shared;
        }

        public String getUpsDay() {
            return upsDay;
        }

        public void setUpsDay(String upsDay) {
            this.upsDay = upsDay;
        }

        public String getViewsMonth() {
            return viewsMonth;
        }

        public void setViewsMonth(String viewsMonth) {
            this.viewsMonth = viewsMonth;
        }

        public boolean isRejected() {
            return rejected;
        }

        public void setRejected(boolean rejected) {
            this.rejected = rejected;
        }

        public String getPigeonholeDate() {
            return pigeonholeDate;
        }

        public void setPigeonholeDate(String pigeonholeDate) {
            this.pigeonholeDate = pigeonholeDate;
        }

        public String getViewsWeek() {
            return viewsWeek;
        }

        public void setViewsWeek(String viewsWeek) {
            this.viewsWeek = viewsWeek;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public String getContentImg() {
            return contentImg;
        }

        public void setContentImg(String contentImg) {
            this.contentImg = contentImg;
        }

        /**
         * tplContent and tplMobileContent are independent; reading one when only the other was set
         * yields null.
         */
        public String getTplContent() {
            return tplContent;
        }

        public void setTplContent(String tplContent) {
            this.tplContent = tplContent;
        }


        public String getDownloads() {
            return downloads;
        }

        public void setDownloads(String downloads) {
            this.downloads = downloads;
        }

        public String getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(String chargeAmount) {
            this.chargeAmount = chargeAmount;
        }


        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getCommentsDay() {
            return commentsDay;
        }

        public void setCommentsDay(String commentsDay) {
            this.commentsDay = commentsDay;
        }


        /**
         * userName and userId are set independently; nothing links the name to the id, and
         * userNames is a separate untyped list.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCommentsWeek() {
            return commentsWeek;
        }

        public void setCommentsWeek(String commentsWeek) {
            this.commentsWeek = commentsWeek;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getCommentsMonth() {
            return commentsMonth;
        }

        public void setCommentsMonth(String commentsMonth) {
            this.commentsMonth = commentsMonth;
        }

        /**
         * topLevel and topLevelDate have separate setters, so updating one leaves the other
         * unchanged.
         */
        public String getTopLevel() {
            return topLevel;
        }

        public void setTopLevel(String topLevel) {
            this.topLevel = topLevel;
        }

        public String getUpsMonth() {
            return upsMonth;
        }

        public void setUpsMonth(String upsMonth) {
            this.upsMonth = upsMonth;
        }

        /**
         * Returns the list reference held in the entry, which is null if setAttachArr never ran;
         * the same holds for getPicArr and getUserNames.
         */
        public List<?> getAttachArr() {
            return attachArr;
        }

        public void setAttachArr(List<?> attachArr) {
            this.attachArr = attachArr;
        }

        public List<?> getPicArr() {
            return picArr;
        }

        public void setPicArr(List<?> picArr) {
            this.picArr = picArr;
        }

        /**
         * Elements come back as Object; a caller expecting names must check or cast each element,
         * since the wildcard type enforces nothing.
         */
        public List<?> getUserNames() {
            return userNames;
        }

        public void setUserNames(List<?> userNames) {
            this.userNames = userNames;
        }
    }
}
