package pelravex.com.huanzhe.module_hnlgb.hnlgb_jkzq.bean;

import java.io.Serializable;

/**
 * One row of the medical video screens: either a doctor, whose type names the category of videos
 * they answer, or one video with its question title and url. Serializable, so a list of them
 * travels in an Intent.
 */
public class YxspBean implements Serializable {
    /**
     * Set only for doctors; it is the category passed on to the video list.
     */
    public String type;
    public String imgurl;
    /** The doctor's professional title, or the video's question. */
    public String title;
    public String name;
    public String department;
    public String hospital;
    public String url;

    /**
     * A doctor row, which leaves url null.
     */
    public YxspBean(String type, String imgurl, String title, String name, String department, String hospital) {
        this.type = type;
        this.imgurl = imgurl;
        this.title = title;
        this.name = name;
        this.department = department;
        this.hospital = hospital;
    }

    /**
     * A video row, which leaves type, name and department null.
     */
    public YxspBean(String imgurl, String title, String hospital, String url) {
        this.imgurl = imgurl;
        this.title = title;
        this.hospital = hospital;
        this.url = url;
    }
}
