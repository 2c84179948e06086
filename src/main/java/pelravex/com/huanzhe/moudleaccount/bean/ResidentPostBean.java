package pelravex.com.huanzhe.moudleaccount.bean;

/**
 * Body of /acc/patient/create: a family member of the householder fid, with the householder's
 * address.
 */
public class ResidentPostBean {

    private String avatar;
    private String name;
    private String sex;
    private String idcard;
    private String birthday;
    private String phone;
    private String fid;
    private String familyName;
    private Address address = new Address();

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public Address getAddress() {
        return address;
    }

    public static class Address {
        private String province;
        private String provinceName;
        private String city;
        private String cityName;
        private String county;
        private String countyName;
        private String town;
        private String townName;
        private String village;
        private String villageName;

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }
    }
}
