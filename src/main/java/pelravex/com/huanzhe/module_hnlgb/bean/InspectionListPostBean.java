package pelravex.com.huanzhe.module_hnlgb.bean;

/**
 * JSON body of the inspection record list request; both values are sent as strings, pages
 * counting from 1.
 */
public class InspectionListPostBean {

    /**
     * Strings, not ints, e.g. "10" and "1" for the first page of ten.
     */
    private String pageSize;
    private String pageNumber;

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
