/*
 * Field-free marker posted when a new task message arrives.
 */
package pelravex.com.huanzhe.event;

/**
 * 收到新的任务 消息
 */

public class NewTaskEvent {
    public NewTaskEvent() {
    }
}
