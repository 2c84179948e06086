/*
 * Holds a three-level tree of plain values: the outer object carries a message, a success value
 * and a list of DataBean entries, each DataBean carries day-level fields plus a list of
 * DoctorsBean, and each DoctorsBean carries a list of SsiBean entries. Nothing here computes or
 * checks anything, so every getter returns exactly what its setter last stored, or null if it was
 * never set. Callers walk the tree top-down through getData, getDoctors and getSsi and must
 * null-check at each level, since no list is created by default.
 */
package pelravex.com.huanzhe.module_hnlgb.bean;

import java.util.List;

public class LgbDoctorBean {

    private String message;
    /**
     * success is a String rather than a boolean, so callers have to compare its text instead of
     * testing it as a flag.
     */
    private String success;

    /**
     * Stays null until setData runs; an empty list and a missing list are different states to a
     * caller.
     */
    private List<DataBean> data;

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
     * Returns the stored list reference itself, so adding or removing through the result changes
     * this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry in data; its day-level fields sit beside the doctors list rather than inside each
     * doctor.
     */
    public static class DataBean {
        private String rbasSessionLoadDesc;
        /**
         * Day numbers, dates and weekday numbers are all kept as Strings, so any arithmetic or
         * sorting on them needs parsing by the caller first.
         */
        private String rbasSessionLoadDayNum;
        private String rbasSessionLoadStatus;
        private String dateNum;
        private String weekdaysNum;
        private String weekdaysName;

        /**
         * Null until setDoctors runs, and getDoctors hands back the same list object, not a copy.
         */
        private List<DoctorsBean> doctors;

        public String getWeekdaysNum() {
            return weekdaysNum;
        }

        public void setWeekdaysNum(String weekdaysNum) {
            this.weekdaysNum = weekdaysNum;
        }

        public String getRbasSessionLoadDesc() {
            return rbasSessionLoadDesc;
        }

        public void setRbasSessionLoadDesc(String rbasSessionLoadDesc) {
            this.rbasSessionLoadDesc = rbasSessionLoadDesc;
        }

        public String getRbasSessionLoadDayNum() {
            return rbasSessionLoadDayNum;
        }

        public void setRbasSessionLoadDayNum(String rbasSessionLoadDayNum) {
            this.rbasSessionLoadDayNum = rbasSessionLoadDayNum;
        }

        public String getRbasSessionLoadStatus() {
            return rbasSessionLoadStatus;
        }

        public void setRbasSessionLoadStatus(String rbasSessionLoadStatus) {
            this.rbasSessionLoadStatus = rbasSessionLoadStatus;
        }

        public String getDateNum() {
            return dateNum;
        }

        public void setDateNum(String dateNum) {
            this.dateNum = dateNum;
        }

        public String getWeekdaysName() {
            return weekdaysName;
        }

        public void setWeekdaysName(String weekdaysName) {
            this.weekdaysName = weekdaysName;
        }

        public List<DoctorsBean> getDoctors() {
            return doctors;
        }

        public void setDoctors(List<DoctorsBean> doctors) {
            this.doctors = doctors;
        }

        /**
         * One element of a DataBean's doctors list, holding descriptive text fields and the nested
         * ssi list.
         */
        public static class DoctorsBean {
            private String doctorDesc;
            /**
             * Kept as raw text; nothing here checks that it forms a usable address before it is
             * handed to whatever loads it.
             */
            private String imageUrl;
            private String doctorName;
            private String doctorTitle;
            private String doctorId;
            private String subject;

            /**
             * Null until setSsi runs; getSsi returns this exact reference.
             */
            private List<SsiBean> ssi;

            public String getDoctorDesc() {
                return doctorDesc;
            }

            public void setDoctorDesc(String doctorDesc) {
                this.doctorDesc = doctorDesc;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public String getDoctorTitle() {
                return doctorTitle;
            }

            public void setDoctorTitle(String doctorTitle) {
                this.doctorTitle = doctorTitle;
            }

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public List<SsiBean> getSsi() {
                return ssi;
            }

            public void setSsi(List<SsiBean> ssi) {
                this.ssi = ssi;
            }

            /**
             * Innermost level of the tree, one element of a DoctorsBean's ssi list.
             */
            public static class SsiBean {
                private String infoId;
                private String rbasSessionCode;
                private String rbasSessionName;
                /**
                 * Same name as the DataBean field, so a load description can be present at both
                 * the day level and this level; the two are stored separately and never synced.
                 */
                private String rbasSessionLoadDesc;
                private String rbasDate;
                /**
                 * The price is a String, so a caller needing a number must parse it and handle
                 * text that does not parse.
                 */
                private String rbasPrice;
                /**
                 * Code and description are two independent fields; setting one does not update the
                 * other.
                 */
                private String rbasStatusCode;
                private String rbasStatusCodeDesc;

                public String getRbasStatusCode() {
                    return rbasStatusCode;
                }

                public void setRbasStatusCode(String rbasStatusCode) {
                    this.rbasStatusCode = rbasStatusCode;
                }

                public String getRbasStatusCodeDesc() {
                    return rbasStatusCodeDesc;
                }

                public void setRbasStatusCodeDesc(String rbasStatusCodeDesc) {
                    this.rbasStatusCodeDesc = rbasStatusCodeDesc;
                }

                public String getInfoId() {
                    return infoId;
                }

                public void setInfoId(String infoId) {
                    this.infoId = infoId;
                }

                public String getRbasSessionCode() {
                    return rbasSessionCode;
                }

                public void setRbasSessionCode(String rbasSessionCode) {
                    this.rbasSessionCode = rbasSessionCode;
                }

                public String getRbasSessionName() {
                    return rbasSessionName;
                }

                public void setRbasSessionName(String rbasSessionName) {
                    this.rbasSessionName = rbasSessionName;
                }

                public String getRbasSessionLoadDesc() {
                    return rbasSessionLoadDesc;
                }

                public void setRbasSessionLoadDesc(String rbasSessionLoadDesc) {
                    this.rbasSessionLoadDesc = rbasSessionLoadDesc;
                }

                public String getRbasDate() {
                    return rbasDate;
                }

                public void setRbasDate(String rbasDate) {
                    this.rbasDate = rbasDate;
                }

                public String getRbasPrice() {
                    return rbasPrice;
                }

                public void setRbasPrice(String rbasPrice) {
                    this.rbasPrice = rbasPrice;
                }
            }
        }
    }
}
