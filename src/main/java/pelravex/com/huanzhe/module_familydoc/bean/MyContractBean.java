package pelravex.com.huanzhe.module_familydoc.bean;

import java.util.List;

/**
 * The patient's family doctor contract (data of /acc/sign/patient/info): the package signed, its
 * price and the part the patient pays, the doctor, the period ("yyyy-MM-dd HH:mm:ss") and the
 * services of the package.
 */
public class MyContractBean {
    /**
     * There are no setters. Fields are filled from the JSON by name, so renaming one breaks
     * parsing.
     */
    private String packageId;
    private String name;
    /**
     * price and actualPrice stay the strings sent; parse them before any sum.
     */
    private String price;
    private String actualPrice;
    private String doctorId;
    private String doctorName;
    /**
     * Both times use the "yyyy-MM-dd HH:mm:ss" pattern; parse with it before comparing.
     */
    private String startTime;
    private String endTime;
    private List<PackageItem> packageItems;

    public String getPackageId() {
        return packageId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<PackageItem> getPackageItems() {
        return packageItems;
    }

    /** A service of the package: its name, where it is given and its price. */
    public static class PackageItem {
        private String name;
        private String location;
        private String price;

        public String getName() {
            return name;
        }

        public String getLocation() {
            return location;
        }

        public String getPrice() {
            return price;
        }
    }
}
