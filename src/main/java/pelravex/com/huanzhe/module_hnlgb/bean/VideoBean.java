/*
 * Holds one response-shaped record: an envelope with a message string, a code string and a nested
 * BodyBean, where BodyBean carries the item's text, path, counter, flag and list values. Both
 * classes are plain mutable holders: each setter stores its argument unchanged and each getter
 * returns what was stored, with no validation or parsing. No constructor fills anything in, so
 * every object field reads null and every boolean reads false until a setter runs. Readers must
 * therefore handle null for any field no setter has filled.
 */
package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

/**
 * The envelope and its body are separate objects; setBody swaps the whole nested record at once,
 * and the envelope keeps no other link to its contents.
 */
public class VideoBean {

    /**
     * Until setBody runs, code that chains getBody() into a BodyBean getter has to check for null
     * first or it throws NullPointerException.
     */
    private BodyBean body;
    /**
     * Free text kept as given; nothing here relates it to code or checks it for empty input.
     */
    private String message;
    /**
     * Kept as a String rather than a number, so tests against it use string equality such as
     * equals, and calling a method on it directly fails with NullPointerException when it was
     * never set.
     */
    private String code;

    /**
     * Returns the same BodyBean instance that was stored, so changes made through the returned
     * object are visible to every other holder of this envelope.
     */
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Nested record with no behavior of its own: each property is a private field with a matching
     * accessor pair, and the accessor pairs are not in the same order as the field declarations,
     * so search by name rather than position when adding or changing one.
     */
    public static class BodyBean {

        private String author;
        private String channelId;
        private String channelName;
        private String channelUrl;
        /**
         * charge and chargeAmount are both Strings with no link enforced between them; setting one
         * never changes the other.
         */
        private String charge;
        private String chargeAmount;
        private String checkOpinion;
        /**
         * The comments counters, like the views, ups and downloads families below, are Strings, so
         * adding a total "12" to a daily "3" needs Integer.parseInt on each first to get 15;
         * parsing fails with NumberFormatException on null or non-digit text, and plain
         * concatenation would give "123" instead.
         */
        private String comments;
        private String commentsDay;
        private String commentsMonth;
        private String commentsWeek;
        private String contentImg;
        private String description;
        private String docPath;
        /**
         * downloads, downloadsDay, downloadsWeek and downloadsMonth are four independent fields;
         * nothing keeps the period values consistent with the total, so a day value larger than
         * the week value is stored as given.
         */
        private String downloads;
        private String downloadsDay;
        private String downloadsMonth;
        private String downloadsWeek;
        /**
         * Stands alone without Day, Week or Month variants, unlike ups, and like them is a String.
         */
        private String downs;
        /**
         * Primitive boolean fields such as this one cannot be null: an unset flag reads false, so
         * false cannot be told apart from never set.
         */
        private boolean draft;
        private boolean hasCollect;
        private boolean hasDeleteRight;
        private boolean hasUpdateRight;
        /**
         * Kept as a String; two records share an id only if the strings are equal, so "7" and "07"
         * count as different ids.
         */
        private String id;
        private boolean isDoc;
        /**
         * Path strings here, docPath and mediaPath, are stored without checks, so an empty or
         * relative value reaches callers unchanged.
         */
        private String mediaPath;
        private String modelId;
        private String modelName;
        private String pigeonholeDate;
        private String realname;
        private boolean recommend;
        private boolean rejected;
        private String releaseDate;
        /**
         * This class holds the flag with no tie to rewardFix or to the random range, and applies
         * no rule linking them.
         */
        private boolean rewardPattern;
        /**
         * rewardRandomMax and rewardRandomMin are Strings set separately, so nothing ensures min
         * is not above max; a reader computing a range must parse both and handle a case such as
         * min "5" with max "2" itself.
         */
        private String rewardRandomMax;
        private String rewardRandomMin;
        private boolean shared;
        private String siteId;
        private String siteName;
        private String siteUrl;
        private String status;
        private String stitle;
        private String title;
        private String titleImg;
        private String topLevel;
        private String topLevelDate;
        private String tplContent;
        private String tplMobileContent;
        private String txt;
        private String typeId;
        private String typeImg;
        private String typeName;
        /**
         * ups has Day, Week and Month companions while downs does not, so period values exist only
         * for the up side.
         */
        private String ups;
        private String upsDay;
        private String upsMonth;
        private String upsWeek;
        private String url;
        private String userId;
        private String userName;
        /**
         * Same pattern as the other counter families: a String total plus three String period
         * values, all null until set.
         */
        private String views;
        private String viewsDay;
        private String viewsMonth;
        private String viewsWeek;
        /**
         * List<?> fields accept a list of any element type, so reading an element yields Object
         * and needs a cast that throws ClassCastException if the stored elements differ; through
         * this reference type nothing but null can be added.
         */
        private List<?> attachArr;
        private List<?> docArray;
        private List<?> rewardFix;
        /**
         * The only list with a declared element type; elements are Integer objects, so unboxing a
         * null element to int throws NullPointerException.
         */
        private List<Integer> channelIds;
        private List<?> picArr;
        private List<?> userNames;
        private List<?> topicIds;
        private List<?> viewGroupIds;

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
         * The getter applies the boolean is-prefix to a field already named hasCollect, giving
         * isHasCollect; isHasDeleteRight and isHasUpdateRight follow the same pattern.
         */
        public boolean isHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(boolean hasCollect) {
            this.hasCollect = hasCollect;
        }

        public String getDownloadsWeek() {
            return downloadsWeek;
        }

        public void setDownloadsWeek(String downloadsWeek) {
            this.downloadsWeek = downloadsWeek;
        }

        public String getTypeImg() {
            return typeImg;
        }

        public void setTypeImg(String typeImg) {
            this.typeImg = typeImg;
        }

        public String getDocPath() {
            return docPath;
        }

        public void setDocPath(String docPath) {
            this.docPath = docPath;
        }

        public String getTplMobileContent() {
            return tplMobileContent;
        }

        public void setTplMobileContent(String tplMobileContent) {
            this.tplMobileContent = tplMobileContent;
        }

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public boolean isDraft() {
            return draft;
        }

        public void setDraft(boolean draft) {
            this.draft = draft;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRewardRandomMax() {
            return rewardRandomMax;
        }

        public void setRewardRandomMax(String rewardRandomMax) {
            this.rewardRandomMax = rewardRandomMax;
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

        public String getRewardRandomMin() {
            return rewardRandomMin;
        }

        public void setRewardRandomMin(String rewardRandomMin) {
            this.rewardRandomMin = rewardRandomMin;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isShared() {
            return shared;
        }

        public void setShared(boolean shared) {
            this.shared = shared;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContentImg() {
            return contentImg;
        }

        public void setContentImg(String contentImg) {
            this.contentImg = contentImg;
        }

        public String getTplContent() {
            return tplContent;
        }

        public void setTplContent(String tplContent) {
            this.tplContent = tplContent;
        }

        public boolean isHasUpdateRight() {
            return hasUpdateRight;
        }

        public void setHasUpdateRight(boolean hasUpdateRight) {
            this.hasUpdateRight = hasUpdateRight;
        }

        /**
         * The field is named isDoc but the accessor pair is isDoc() and setDoc(boolean), so under
         * the JavaBeans naming rule the property is doc; any name-based lookup must use doc, not
         * isDoc.
         */
        public boolean isDoc() {
            return isDoc;
        }

        /**
         * Assigns without this. because the parameter is named doc and does not shadow the field
         * isDoc.
         */
        public void setDoc(boolean doc) {
            isDoc = doc;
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

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getCommentsDay() {
            return commentsDay;
        }

        public void setCommentsDay(String commentsDay) {
            this.commentsDay = commentsDay;
        }

        public boolean isHasDeleteRight() {
            return hasDeleteRight;
        }

        public void setHasDeleteRight(boolean hasDeleteRight) {
            this.hasDeleteRight = hasDeleteRight;
        }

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getCommentsWeek() {
            return commentsWeek;
        }

        public void setCommentsWeek(String commentsWeek) {
            this.commentsWeek = commentsWeek;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public boolean isRewardPattern() {
            return rewardPattern;
        }

        public void setRewardPattern(boolean rewardPattern) {
            this.rewardPattern = rewardPattern;
        }

        public String getCommentsMonth() {
            return commentsMonth;
        }

        public void setCommentsMonth(String commentsMonth) {
            this.commentsMonth = commentsMonth;
        }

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

        /**
         * Returns the stored list reference itself, so a caller that mutates it changes this
         * bean's contents; the same holds for every list getter below.
         */
        public List<?> getDocArray() {
            return docArray;
        }

        public void setDocArray(List<?> docArray) {
            this.docArray = docArray;
        }

        public List<?> getAttachArr() {
            return attachArr;
        }

        public void setAttachArr(List<?> attachArr) {
            this.attachArr = attachArr;
        }

        public List<?> getRewardFix() {
            return rewardFix;
        }

        public void setRewardFix(List<?> rewardFix) {
            this.rewardFix = rewardFix;
        }

        /**
         * Returns null when setChannelIds was never called, so iterate only after a null check.
         */
        public List<Integer> getChannelIds() {
            return channelIds;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getChannelIds.
         */
        public void setChannelIds(List<Integer> channelIds) {
            this.channelIds = channelIds;
        }

        public List<?> getPicArr() {
            return picArr;
        }

        public void setPicArr(List<?> picArr) {
            this.picArr = picArr;
        }

        public List<?> getUserNames() {
            return userNames;
        }

        public void setUserNames(List<?> userNames) {
            this.userNames = userNames;
        }

        public List<?> getTopicIds() {
            return topicIds;
        }

        public void setTopicIds(List<?> topicIds) {
            this.topicIds = topicIds;
        }

        public List<?> getViewGroupIds() {
            return viewGroupIds;
        }

        /**
         * Stores whatever list it is given, including null or an empty list; the two differ to
         * readers, since size() on null throws NullPointerException while an empty list reports 0.
         */
        public void setViewGroupIds(List<?> viewGroupIds) {
            this.viewGroupIds = viewGroupIds;
        }
    }
}
