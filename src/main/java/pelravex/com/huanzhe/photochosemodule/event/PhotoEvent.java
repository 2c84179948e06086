/*
 * Carries one message posted on the EventBus between the photo picker screens: a type code from
 * the constants below, plus a count or a photo, depending on which constructor built it.
 */
package pelravex.com.huanzhe.photochosemodule.event;

import pelravex.com.huanzhe.photochosemodule.bean.PhotoInfo;

public class PhotoEvent {
    /**
     * 加载ok
     */
    public static final int TYPE_LOAD_OK=-1;
    /**
     * 选择图片的变动
     */
    public static final int TYPE_CHOSED_CHANGE=0;
    /**
     * 页面的变动
     */
    public static final int TYPE_PAGE_CHANGE=1;
    /**
     * 预览页选择完成，将返回首页
     */
    public static final int TYPE_PREVIEW_OK=2;
    /**
     * 预览页切换图片
     */
    public static final int TYPE_PREVIEW_PAGE_CHANGE=3;

    public PhotoInfo photo;
    /**
     * Count sent with TYPE_LOAD_OK, such as the number of photos loaded. It stays 0 when another
     * constructor was used.
     */
    public int NUM;
    public  int EventType;

    public PhotoEvent(int eventType) {
        EventType = eventType;
    }
    public PhotoEvent(int eventType,int num) {
        EventType = eventType;
        NUM=num;
    }

    public PhotoEvent(int eventType,PhotoInfo photo ) {
        this.photo = photo;
        EventType = eventType;
    }
}
