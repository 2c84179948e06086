package pelravex.com.huanzhe.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for work that must not run on the UI thread.
 */
public class ThreadUtil {

    private static ThreadUtil instance;
    /**
     * Cached pool: each task with no idle thread gets a new thread, with no cap, and idle threads
     * end after 60 seconds.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private ThreadUtil() {
    }

    public static synchronized ThreadUtil getInstance() {
        if (instance == null) {
            instance = new ThreadUtil();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
