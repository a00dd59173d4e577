/*
 * Shared task dispatcher holding three executors: a two-thread fixed pool, a cached pool and a
 * single-thread executor. Plain Runnables go through postDelayed, which wraps them in an
 * Task that sleeps, logs and runs them on the cached pool. Tasks choose a pool
 * by type code in executeOn.
 */
package app.sdk.common.core.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.xiaomi.onetrack.util.Logger2;

public class TaskDispatcher {

    public ExecutorService fixedPool = null;
    public ExecutorService cachedPool = null;
    public ExecutorService singlePool = null;

    /**
     * The holder class initializes on the first getInstance call, so the shared instance and its
     * pools are built once, lazily.
     */
    public static final class InstanceHolder {
        public static final TaskDispatcher instance = new TaskDispatcher();

        public static TaskDispatcher getInstance() {
            return instance;
        }
    }

    // 单例模式
    public static TaskDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public TaskDispatcher() {
        fixedPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    /**
     * A null runnable is ignored. The delay is slept on a pool thread, not the caller's, and an
     * interrupt cuts the sleep short but the runnable still runs.
     */
    public void postDelayed(final Runnable runnable, final long delay) {
        if (runnable != null) {
            Task task = new Task() {
                @Override
                public void runTask() {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The log text ends with the submit time set below, in whole
                    // seconds.
                    String s = Base64DecryptUtils.decrypt(new byte[]{85, 122, 116, 74, 76, 69, 48, 112, 66, 65, 61, 61, 10}, 39) + getSubmitTime();
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{-83}, 217), s);
                    runnable.run();
                }
            };
            // Milliseconds divided by 1000, then narrowed to int; e.g. 5999 ms gives 5.
            task.setSubmitTime((int) (System.currentTimeMillis() / 1000));
            execute(task);
        }
    }

    /**
     * brief 执行任务
     *
     * @param task 任务
     * @param type        1.single执行
     *                    2.cached执行
     *                    3.fixed执行
     */
    public void executeOn(Task task, int type) {
        ExecutorService executorService;
        switch (type) {
            case 1:
                executorService = singlePool;
                break;
            case 2:
                executorService = cachedPool;
                break;
            case 3:
                executorService = fixedPool;
                break;
            // Unknown type codes drop the task without running it.
            default:
                return;
        }
        executorService.execute(task);
    }

    /**
     * brief 执行task
     *
     * @param task 任务
     */
    public void execute(Task task) {
        executeOn(task, 2);
    }

    public void execute(Runnable runnable) {
        // With zero delay the sleep returns at once, so the runnable runs almost immediately on a
        // cached-pool thread.
        postDelayed(runnable, 0);
    }
}
