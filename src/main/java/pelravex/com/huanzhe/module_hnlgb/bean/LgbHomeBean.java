/*
 * Holds a response-shaped object with a message, a success value and one Data holder, whose six
 * lists all contain Infor items. Three of the Data getters, getXwbb, getGzdt and getTzgg,
 * overwrite the author of every stored item with an empty string each time they run, while getXxc,
 * getLbt and getCnxh return their lists untouched. Because that overwrite acts on the stored
 * objects themselves, the first call to one of those three getters permanently erases authors in
 * that list, and any later read of getAuthor on those items sees the empty string. Infor is
 * otherwise a flat holder whose getters and setters only store and return fields.
 */
package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

@Deprecated
public class LgbHomeBean {

    private String message;
    /**
     * Kept as a String, so callers compare text to decide success instead of testing a boolean.
     */
    private String success;
    /**
     * Null until setData runs; every list inside it is also null until its own setter runs.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Groups six independent lists of the same Infor type; the lists share no state unless the
     * same Infor instance is placed in more than one of them.
     */
    public static class Data {

        /**
         * None of the six lists is created by default, so each getter may return null.
         */
        private List<Infor> xxc;
        private List<Infor> lbt;
        private List<Infor> xwbb;
        private List<Infor> gzdt;
        private List<Infor> tzgg;
        private List<Infor> cnxh;

        /**
         * Returns the list as stored, with authors left intact, unlike getXwbb, getGzdt and
         * getTzgg.
         */
        public List<Infor> getXxc() {return xxc;}
        public void setXxc(List<Infor> xxc) {this.xxc = xxc;}

        /**
         * Plain pass-through, with no author clearing.
         */
        public List<Infor> getLbt() {return lbt;}
        public void setLbt(List<Infor> lbt) {this.lbt = lbt;}

        // the news lists are handed out with the author cleared
        public List<Infor> getXwbb() {
            // The null check lets a never-set list come back as null instead of throwing; an empty
            // list skips the loop and is returned as is.
            if (xwbb != null) {
                for (Infor b:xwbb
                     ) {
                    // Changes the stored Infor object itself, not a copy, so the author is gone
                    // for every later reader; a null element inside the list would throw a
                    // NullPointerException here.
                    b.setAuthor("");
                }
            }
            // Returns the same list object that was just modified, so the caller and this holder
            // see identical, author-cleared items.
            return xwbb;
        }
        /**
         * Storing a new list does not clear its authors at once; the clearing only happens on the
         * next getXwbb call.
         */
        public void setXwbb(List<Infor> xwbb) {this.xwbb = xwbb;}

        /**
         * Same pattern as getXwbb: each call sets author to an empty string on every element, so
         * repeated calls change nothing further after the first.
         */
        public List<Infor> getGzdt() {
            // Skips the loop when the list was never set, so the method returns null in that case.
            if (gzdt != null) {
                for (Infor b:gzdt
                ) {
                    // A null element in the list would throw a NullPointerException at this call.
                    b.setAuthor("");
                }
            }
            return gzdt;
        }
        /**
         * Authors in a newly stored list stay intact until getGzdt is next called.
         */
        public void setGzdt(List<Infor> gzdt) {this.gzdt = gzdt;}

        /**
         * Third getter that clears authors; if an Infor object is also held in xxc, lbt or cnxh,
         * that shared object loses its author there too, because only references are stored.
         */
        public List<Infor> getTzgg() {
            if (tzgg != null) {
                for (Infor b:tzgg
                ) {
                    // Overwrites rather than removes the value, so getAuthor afterwards returns an
                    // empty string, not null.
                    b.setAuthor("");
                }
            }
            return tzgg;
        }
        /**
         * No copy is taken, so later changes to the caller's list show up through getTzgg.
         */
        public void setTzgg(List<Infor> tzgg) {this.tzgg = tzgg;}

        /**
         * Pass-through like getXxc and getLbt, with authors kept.
         */
        public List<Infor> getCnxh() {return cnxh;}
        public void setCnxh(List<Infor> cnxh) {this.cnxh = cnxh;}

        /**
         * Flat item type shared by all six lists; apart from setAuthor being called by the three
         * clearing getters, nothing in this document changes its fields.
         */
        public static class Infor {

            /**
             * The boolean fields start as false, so an item that was never set reads as not a doc,
             * not collected and not recommended.
             */
            private boolean isDoc;
            private String contentImg;
            private boolean hasCollect;
            private String description;
            private String siteUrl;
            private String userId;
            private String url;
            private String siteId;
            private String tplContent;
            private String modelId;
            private String channelId;
            private String modelName;
            private String title;
            private boolean recommend;
            private String siteName;
            private String typeId;
            private String topLevel;
            private String typeName;
            /**
             * Declared as List<?>, so callers get elements only as Object and must cast them to
             * use them.
             */
            private List<?> attachArr;
            private List<?> picArr;
            private String channelName;
            private String channelUrl;
            private String charge;
            private String chargeAmount;
            private String checkOpinion;
            /**
             * The comment, download, up and view counts, including their day, week and month
             * variants, are all Strings, so totals or comparisons need parsing first.
             */
            private String comments;
            private String commentsDay;
            private String commentsMonth;
            private String commentsWeek;
            private String downloads;
            private String downloadsDay;
            private String downloadsMonth;
            private String downloadsWeek;
            private String downs;
            /**
             * draft, rejected, shared and the two rights flags default to false whenever they are
             * never set.
             */
            private boolean draft;
            private boolean hasDeleteRight;
            private boolean hasUpdateRight;
            private String id;
            private String mediaPath;
            private String pigeonholeDate;
            private String realname;
            private boolean rejected;
            private String releaseDate;
            private boolean shared;
            private String status;
            private String stitle;
            private String titleImg;
            private String topLevelDate;
            private String tplMobileContent;
            private String typeImg;
            private String ups;
            private String upsDay;
            private String upsMonth;
            private String upsWeek;
            private String userName;
            /**
             * Like attachArr and picArr, the element type is left open, so callers get its items
             * only as Object.
             */
            private List<?> userNames;
            private String views;
            private String viewsDay;
            private String viewsMonth;
            private String viewsWeek;
            /**
             * The getter is named isIsDoc because the field itself is named isDoc; renaming either
             * one changes the accessor pair that callers use.
             */
            public boolean isIsDoc() {
                return isDoc;
            }

            public void setIsDoc(boolean isDoc) {
                this.isDoc = isDoc;
            }

            public String getContentImg() {
                return contentImg;
            }

            public void setContentImg(String contentImg) {
                this.contentImg = contentImg;
            }

            public boolean isHasCollect() {
                return hasCollect;
            }

            public void setHasCollect(boolean hasCollect) {
                this.hasCollect = hasCollect;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getSiteUrl() {
                return siteUrl;
            }

            public void setSiteUrl(String siteUrl) {
                this.siteUrl = siteUrl;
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

            public String getSiteId() {
                return siteId;
            }

            public void setSiteId(String siteId) {
                this.siteId = siteId;
            }

            public String getTplContent() {
                return tplContent;
            }

            public void setTplContent(String tplContent) {
                this.tplContent = tplContent;
            }

            public String getModelId() {
                return modelId;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isRecommend() {
                return recommend;
            }

            public void setRecommend(boolean recommend) {
                this.recommend = recommend;
            }

            public String getSiteName() {
                return siteName;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getTopLevel() {
                return topLevel;
            }

            public void setTopLevel(String topLevel) {
                this.topLevel = topLevel;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * Returns the stored reference, which may be null, and not a copy.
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

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getChannelUrl() {
                return channelUrl;
            }

            public void setChannelUrl(String channelUrl) {
                this.channelUrl = channelUrl;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getChargeAmount() {
                return chargeAmount;
            }

            public void setChargeAmount(String chargeAmount) {
                this.chargeAmount = chargeAmount;
            }

            public String getCheckOpinion() {
                return checkOpinion;
            }

            public void setCheckOpinion(String checkOpinion) {
                this.checkOpinion = checkOpinion;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public String getCommentsDay() {
                return commentsDay;
            }

            public void setCommentsDay(String commentsDay) {
                this.commentsDay = commentsDay;
            }

            public String getCommentsMonth() {
                return commentsMonth;
            }

            public void setCommentsMonth(String commentsMonth) {
                this.commentsMonth = commentsMonth;
            }

            public String getCommentsWeek() {
                return commentsWeek;
            }

            public void setCommentsWeek(String commentsWeek) {
                this.commentsWeek = commentsWeek;
            }

            public String getDownloads() {
                return downloads;
            }

            public void setDownloads(String downloads) {
                this.downloads = downloads;
            }

            public String getDownloadsDay() {
                return downloadsDay;
            }

            public void setDownloadsDay(String downloadsDay) {
                this.downloadsDay = downloadsDay;
            }

            public String getDownloadsMonth() {
                return downloadsMonth;
            }

            public void setDownloadsMonth(String downloadsMonth) {
                this.downloadsMonth = downloadsMonth;
            }

            public String getDownloadsWeek() {
                return downloadsWeek;
            }

            public void setDownloadsWeek(String downloadsWeek) {
                this.downloadsWeek = downloadsWeek;
            }

            public String getDowns() {
                return downs;
            }

            public void setDowns(String downs) {
                this.downs = downs;
            }

            public boolean isDraft() {
                return draft;
            }

            public void setDraft(boolean draft) {
                this.draft = draft;
            }

            public boolean isHasDeleteRight() {
                return hasDeleteRight;
            }

            public void setHasDeleteRight(boolean hasDeleteRight) {
                this.hasDeleteRight = hasDeleteRight;
            }

            public boolean isHasUpdateRight() {
                return hasUpdateRight;
            }

            public void setHasUpdateRight(boolean hasUpdateRight) {
                this.hasUpdateRight = hasUpdateRight;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMediaPath() {
                return mediaPath;
            }

            public void setMediaPath(String mediaPath) {
                this.mediaPath = mediaPath;
            }

            public String getPigeonholeDate() {
                return pigeonholeDate;
            }

            public void setPigeonholeDate(String pigeonholeDate) {
                this.pigeonholeDate = pigeonholeDate;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public boolean isRejected() {
                return rejected;
            }

            public void setRejected(boolean rejected) {
                this.rejected = rejected;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public void setReleaseDate(String releaseDate) {
                this.releaseDate = releaseDate;
            }

            public boolean isShared() {
                return shared;
            }

            public void setShared(boolean shared) {
                this.shared = shared;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStitle() {
                return stitle;
            }

            public void setStitle(String stitle) {
                this.stitle = stitle;
            }

            public String getTitleImg() {
                return titleImg;
            }

            public void setTitleImg(String titleImg) {
                this.titleImg = titleImg;
            }

            public String getTopLevelDate() {
                return topLevelDate;
            }

            public void setTopLevelDate(String topLevelDate) {
                this.topLevelDate = topLevelDate;
            }

            public String getTplMobileContent() {
                return tplMobileContent;
            }

            public void setTplMobileContent(String tplMobileContent) {
                this.tplMobileContent = tplMobileContent;
            }

            public String getTypeImg() {
                return typeImg;
            }

            public void setTypeImg(String typeImg) {
                this.typeImg = typeImg;
            }

            public String getUps() {
                return ups;
            }

            public void setUps(String ups) {
                this.ups = ups;
            }

            public String getUpsDay() {
                return upsDay;
            }

            public void setUpsDay(String upsDay) {
                this.upsDay = upsDay;
            }

            public String getUpsMonth() {
                return upsMonth;
            }

            public void setUpsMonth(String upsMonth) {
                this.upsMonth = upsMonth;
            }

            public String getUpsWeek() {
                return upsWeek;
            }

            public void setUpsWeek(String upsWeek) {
                this.upsWeek = upsWeek;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public List<?> getUserNames() {
                return userNames;
            }

            public void setUserNames(List<?> userNames) {
                this.userNames = userNames;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public String getViewsDay() {
                return viewsDay;
            }

            public void setViewsDay(String viewsDay) {
                this.viewsDay = viewsDay;
            }

            public String getViewsMonth() {
                return viewsMonth;
            }

            public void setViewsMonth(String viewsMonth) {
                this.viewsMonth = viewsMonth;
            }

            public String getViewsWeek() {
                return viewsWeek;
            }

            public void setViewsWeek(String viewsWeek) {
                this.viewsWeek = viewsWeek;
            }


            /**
             * The only field that Data's getters change; it is declared after the other accessors
             * but behaves like any other field.
             */
            private String author;

            /**
             * For items reached through getXwbb, getGzdt or getTzgg this returns an empty string,
             * because those getters overwrite it before returning the list.
             */
            public String getAuthor() {
                return author;
            }

            /**
             * Any value set here on an item in those three lists is replaced by an empty string on
             * the next call to that list's getter.
             */
            public void setAuthor(String author) {
                this.author = author;
            }
        }
    }
}
