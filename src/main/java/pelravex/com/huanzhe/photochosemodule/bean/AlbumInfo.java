/*
 * Plain data holder for an album: id, name, dir, imgpath and length.
 */
package pelravex.com.huanzhe.photochosemodule.bean;

public class AlbumInfo {

    public String  id;
    public String  name;
    public String  dir;
    public String imgpath;
    public int length;
}
