/*
 * Field-free marker asking listeners to refresh after new tasks.
 */
package pelravex.com.huanzhe.event;

/**
 * 有新的任务后通知刷新
 */

public class RefreshEvent {
    public RefreshEvent() {
    }
}
