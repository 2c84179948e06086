package pelravex.com.huanzhe.module_hnlgb.bean;

/**
 * JSON body of a new post: its text and the uploaded image paths, joined by commas.
 */
public class QueryPostBean {

    private String content;
    private String images;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
