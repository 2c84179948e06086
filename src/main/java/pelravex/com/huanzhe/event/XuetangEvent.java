/*
 * Carries either a glucose insert (error value, time point, minutes, id) or, through the
 * two-argument constructor, a delete request for an id.
 */
package pelravex.com.huanzhe.event;

/**
 * //插入血糖值 多长时间之后删除 va误差
 */

public class XuetangEvent {
    public String va;//误差
    public int testtime;//测量的不同时点 1-11 1 2测空腹  3 4测1
    public int kf;//操作的时间分钟 无操作 10+5+5=20
    public String id;//数据id
    /**
     * The four-argument constructor leaves this false.
     */
    public boolean delete = false;

    public XuetangEvent(String va, int testtime, int kf, String id) {
        this.va = va;
        this.testtime = testtime;
        this.kf = kf;
        this.id = id;
    }

    public XuetangEvent(String id, boolean delete) {
        this.id = id;
        this.delete = delete;
    }
}
