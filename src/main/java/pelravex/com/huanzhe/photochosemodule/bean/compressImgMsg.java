package pelravex.com.huanzhe.photochosemodule.bean;

/**
 * One compressed photo: the file it was written to and its size in bytes.
 */
public class compressImgMsg {
    private String path;
    /**
     * Size in bytes; it stays 0 until set.
     */
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
