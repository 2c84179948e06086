/*
 * Describes an upload's state with one of the four UP_ constants, optionally with a record, an
 * integer and a float progress. Each constructor sets only its own arguments.
 */
package pelravex.com.huanzhe.event;

import pelravex.com.huanzhe.sickmodule.bean.sickbean;

/**
 * 上传检测数据事件
 */

public class UploadEvent {
    /**
     * 开始 有网络
     */
    public static final int UP_START = 0;
    /**
     * 上传完成
     */
    public static final int UP_OVER = 1;
    /**
     * 上传不成功
     */
    public static final int UP_HAS_FAIL = 2;
    /**
     * 上传中
     */
    public static final int UP_ING = 3;
    /**
     * Expected to hold one of the UP_ constants; every constructor sets it.
     */
    public int statue;
    public sickbean bean;
    public int pre;
    /**
     * Only the four-argument constructor sets this; the others leave it 0.0.
     */
    public float progress;

    public UploadEvent(int statue, sickbean bean) {
        this.statue = statue;
        this.bean = bean;
    }

    public UploadEvent(int statue) {
        this.statue = statue;
    }

    public UploadEvent(int statue, int pre) {
        this.pre = pre;
        this.statue = statue;
    }

    public UploadEvent(int statue, int pre, float progress) {
        this.pre = pre;
        this.progress = progress;
        this.statue = statue;
    }
}
