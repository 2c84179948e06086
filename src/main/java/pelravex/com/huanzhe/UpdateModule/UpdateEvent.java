/*
 * Holds a progress value and, only through the two-argument constructor, a File; otherwise file
 * stays null.
 */
package pelravex.com.huanzhe.UpdateModule;

import java.io.File;

/**
 *描述：检查更新事件消息
 *
 */
public class UpdateEvent
{
    public int progress;
    public File file;
    public UpdateEvent(int progress){
        this.progress=progress;
    }

    public UpdateEvent(int progress, File file) {
        this.progress = progress;
        this.file = file;
    }
}
