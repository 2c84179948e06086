/*
 * Gson reads the reply into success and data. The nested DataBean also serves as a writable
 * address, so each level has a getter and setter pair that callers fill before sending.
 */
package pelravex.com.huanzhe.moudleaccount.bean;

/**
 * Reply of /acc/address/info: a patient's address, the id and name of each level. DataBean is
 * the address as the app sends it too (ResidentPostBean, AdressUpdatePostBean).
 */
public class AdressBean {

    private String success;
    /**
     * Gson leaves this null when the json has no data key.
     */
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Five levels, from province down to village, are each held twice: the plain field carries the
     * level's id and the ...Name field its text, for example province and provinceName. The two
     * halves are set independently, so a caller changing a level must set both to keep them
     * matching.
     */
    public static class DataBean {
        private String province;
        private String provinceName;
        private String city;
        private String cityName;
        private String county;
        private String countyName;
        private String town;
        private String townName;
        /**
         * The lowest level. A caller that fills only some levels leaves the rest null, and by
         * default Gson leaves null fields out of the json it writes.
         */
        private String village;
        private String villageName;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }
    }
}
