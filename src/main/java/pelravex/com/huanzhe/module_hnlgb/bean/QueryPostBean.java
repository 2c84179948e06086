package pelravex.com.huanzhe.module_hnlgb.bean;

/**
 * JSON body of a new post: its text and the uploaded image paths, joined by commas.
 */
public class QueryPostBean {

    private String content;
    /**
     * One string, e.g. "a.png,b.png" for two pictures, not a JSON array.
     */
    private String images;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
