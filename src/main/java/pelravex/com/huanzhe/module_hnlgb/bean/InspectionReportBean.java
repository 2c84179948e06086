/*
 * Holds a message text, a success text and one DataBean whose fields are all Strings. Most
 * measurements in DataBean come as a pair, a value field plus a matching _referenceValue field,
 * and the bean only stores both texts; any comparison, unit handling or range check happens in
 * callers. Every accessor reads or writes one field directly, so nothing is computed, validated or
 * defaulted here, and unset fields stay null.
 */
package pelravex.com.huanzhe.module_hnlgb.bean;

public class InspectionReportBean {

    /**
     * data is a single object, not a list; it stays null until setData runs, so callers need a
     * null check before reading its fields.
     */
    private DataBean data;
    private String message;
    /**
     * success is text rather than a boolean, so a check compares strings, and a null value means
     * it was never set.
     */
    private String success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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
     * DataBean does not override equals or hashCode, so two instances with the same texts still
     * compare unequal; every field starts null.
     */
    public static class DataBean {

        private String advice;
        /**
         * age and sex are Strings; an age of "42" must be parsed to 42 before any arithmetic, and
         * parsing throws on null or non-numeric text.
         */
        private String age;
        private String api;
        /**
         * Each _referenceValue field belongs with its value by name only, for example bmi and
         * bmi_referenceValue; nothing in the class ties the two together or requires both to be
         * set.
         */
        private String api_referenceValue;
        private String avi;
        private String avi_referenceValue;
        /**
         * age, bmd, height, hipline, oxygen, waistline and weight have no _referenceValue partner,
         * so code that loops over value and reference pairs must skip them.
         */
        private String bmd;
        private String bmi;
        private String bmi_referenceValue;
        /**
         * bmr, mbf, pbf, slm, tbw and vai each pair with a _referenceValue as well; the reference
         * text is whatever was set, with no format checked here.
         */
        private String bmr;
        private String bmr_referenceValue;
        private String chol;
        private String chol_referenceValue;
        /**
         * createTime is stored as text, so ordering reports by time needs parsing; comparing raw
         * strings only works if every value uses one fixed-width format.
         */
        private String createTime;
        private String detail;
        private String height;
        private String hipline;
        private String maxbp;
        /**
         * maxbp and minbp each carry their own _referenceValue; nothing here checks that maxbp is
         * the larger of the two.
         */
        private String maxbp_referenceValue;
        private String mbf;
        private String mbf_referenceValue;
        private String minbp;
        private String minbp_referenceValue;
        private String oxygen;
        private String pbf;
        private String pbf_referenceValue;
        /**
         * A pulse of "72" can only be compared with pulse_referenceValue after both are parsed;
         * how a range is written in the reference text is not fixed by this class.
         */
        private String pulse;
        private String pulse_referenceValue;
        private String recordNo;
        private String sex;
        private String slm;
        private String slm_referenceValue;
        private String tbw;
        private String tbw_referenceValue;
        /**
         * A temperature such as "36.5" must go through Double.parseDouble before any comparison,
         * and a null or non-numeric text makes that call throw.
         */
        private String temperature;
        private String temperature_referenceValue;
        private String twoglu;
        private String twoglu_referenceValue;
        private String ua;
        private String ua_referenceValue;
        /**
         * username here is all lower case, unlike userName in HomeInfoBean.Data, so the accessors
         * differ as getUsername versus getUserName.
         */
        private String userId;
        private String username;
        private String vai;
        private String vai_referenceValue;
        private String waistline;
        private String weight;
        /**
         * yt_bmi is separate from bmi, each with its own reference field; setting one never
         * touches the other.
         */
        private String yt_bmi;
        private String yt_bmi_referenceValue;

        public String getAdvice() {
            return advice;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        /**
         * Accessor names keep the field's underscore, giving getApi_referenceValue rather than
         * getApiReferenceValue; code that builds accessor names from field names must keep the
         * underscore.
         */
        public String getApi_referenceValue() {
            return api_referenceValue;
        }

        public void setApi_referenceValue(String api_referenceValue) {
            this.api_referenceValue = api_referenceValue;
        }

        public String getAvi() {
            return avi;
        }

        public void setAvi(String avi) {
            this.avi = avi;
        }

        public String getAvi_referenceValue() {
            return avi_referenceValue;
        }

        public void setAvi_referenceValue(String avi_referenceValue) {
            this.avi_referenceValue = avi_referenceValue;
        }

        public String getBmd() {
            return bmd;
        }

        public void setBmd(String bmd) {
            this.bmd = bmd;
        }

        public String getBmi() {
            return bmi;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public String getBmi_referenceValue() {
            return bmi_referenceValue;
        }

        public void setBmi_referenceValue(String bmi_referenceValue) {
            this.bmi_referenceValue = bmi_referenceValue;
        }

        public String getBmr() {
            return bmr;
        }

        public void setBmr(String bmr) {
            this.bmr = bmr;
        }

        public String getBmr_referenceValue() {
            return bmr_referenceValue;
        }

        public void setBmr_referenceValue(String bmr_referenceValue) {
            this.bmr_referenceValue = bmr_referenceValue;
        }

        public String getChol() {
            return chol;
        }

        public void setChol(String chol) {
            this.chol = chol;
        }

        public String getChol_referenceValue() {
            return chol_referenceValue;
        }

        public void setChol_referenceValue(String chol_referenceValue) {
            this.chol_referenceValue = chol_referenceValue;
        }

        /**
         * Returns the raw text in whatever format it was set with.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getHipline() {
            return hipline;
        }

        public void setHipline(String hipline) {
            this.hipline = hipline;
        }

        /**
         * getMaxbp and getMinbp read independent fields, so nothing ensures both were set
         * together.
         */
        public String getMaxbp() {
            return maxbp;
        }

        public void setMaxbp(String maxbp) {
            this.maxbp = maxbp;
        }

        public String getMaxbp_referenceValue() {
            return maxbp_referenceValue;
        }

        public void setMaxbp_referenceValue(String maxbp_referenceValue) {
            this.maxbp_referenceValue = maxbp_referenceValue;
        }

        public String getMbf() {
            return mbf;
        }

        public void setMbf(String mbf) {
            this.mbf = mbf;
        }

        public String getMbf_referenceValue() {
            return mbf_referenceValue;
        }

        public void setMbf_referenceValue(String mbf_referenceValue) {
            this.mbf_referenceValue = mbf_referenceValue;
        }

        public String getMinbp() {
            return minbp;
        }

        public void setMinbp(String minbp) {
            this.minbp = minbp;
        }

        public String getMinbp_referenceValue() {
            return minbp_referenceValue;
        }

        public void setMinbp_referenceValue(String minbp_referenceValue) {
            this.minbp_referenceValue = minbp_referenceValue;
        }

        public String getOxygen() {
            return oxygen;
        }

        public void setOxygen(String oxygen) {
            this.oxygen = oxygen;
        }

        public String getPbf() {
            return pbf;
        }

        public void setPbf(String pbf) {
            this.pbf = pbf;
        }

        public String getPbf_referenceValue() {
            return pbf_referenceValue;
        }

        public void setPbf_referenceValue(String pbf_referenceValue) {
            this.pbf_referenceValue = pbf_referenceValue;
        }

        public String getPulse() {
            return pulse;
        }

        public void setPulse(String pulse) {
            this.pulse = pulse;
        }

        public String getPulse_referenceValue() {
            return pulse_referenceValue;
        }

        public void setPulse_referenceValue(String pulse_referenceValue) {
            this.pulse_referenceValue = pulse_referenceValue;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSlm() {
            return slm;
        }

        public void setSlm(String slm) {
            this.slm = slm;
        }

        public String getSlm_referenceValue() {
            return slm_referenceValue;
        }

        public void setSlm_referenceValue(String slm_referenceValue) {
            this.slm_referenceValue = slm_referenceValue;
        }

        public String getTbw() {
            return tbw;
        }

        public void setTbw(String tbw) {
            this.tbw = tbw;
        }

        public String getTbw_referenceValue() {
            return tbw_referenceValue;
        }

        public void setTbw_referenceValue(String tbw_referenceValue) {
            this.tbw_referenceValue = tbw_referenceValue;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getTemperature_referenceValue() {
            return temperature_referenceValue;
        }

        public void setTemperature_referenceValue(String temperature_referenceValue) {
            this.temperature_referenceValue = temperature_referenceValue;
        }

        public String getTwoglu() {
            return twoglu;
        }

        public void setTwoglu(String twoglu) {
            this.twoglu = twoglu;
        }

        public String getTwoglu_referenceValue() {
            return twoglu_referenceValue;
        }

        public void setTwoglu_referenceValue(String twoglu_referenceValue) {
            this.twoglu_referenceValue = twoglu_referenceValue;
        }

        public String getUa() {
            return ua;
        }

        public void setUa(String ua) {
            this.ua = ua;
        }

        public String getUa_referenceValue() {
            return ua_referenceValue;
        }

        public void setUa_referenceValue(String ua_referenceValue) {
            this.ua_referenceValue = ua_referenceValue;
        }

        /**
         * userId here is a String like userId in HomeInfoBean.Data, so ids from the two beans
         * compare with equals.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getVai() {
            return vai;
        }

        public void setVai(String vai) {
            this.vai = vai;
        }

        public String getVai_referenceValue() {
            return vai_referenceValue;
        }

        public void setVai_referenceValue(String vai_referenceValue) {
            this.vai_referenceValue = vai_referenceValue;
        }

        public String getWaistline() {
            return waistline;
        }

        public void setWaistline(String waistline) {
            this.waistline = waistline;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getYt_bmi() {
            return yt_bmi;
        }

        public void setYt_bmi(String yt_bmi) {
            this.yt_bmi = yt_bmi;
        }

        public String getYt_bmi_referenceValue() {
            return yt_bmi_referenceValue;
        }

        /**
         * Like every setter here, this stores the given text, null included, without trimming or
         * checking it.
         */
        public void setYt_bmi_referenceValue(String yt_bmi_referenceValue) {
            this.yt_bmi_referenceValue = yt_bmi_referenceValue;
        }
    }
}
