/*
 * Runs the startup stage. init loads each class named in classNames as an InitTask and keeps those
 * whose initialize succeeds, then reports a stage to the finish listener. With no names it reports
 * stage 1 at once; otherwise it reports stage 2 five seconds later on the main thread. The
 * listener is called on the main thread and cleared once called.
 */
package app.startup.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.startup.core.base.manager.BaseManager;
import app.startup.core.base.util.MainThread;
import com.xiaomi.onetrack.util.Logger2;
import app.startup.core.core.base.AppContext;

public class TaskManager extends BaseManager {
    public static final List<String> classNames = new ArrayList<>();

    public final List<InitTask> listeners = new ArrayList<>();
    public boolean initialized = false;
    public FinishListener finishListener = null;

    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 204);
    }

    public static TaskManager getInstance() {
        return (TaskManager) getInstance(TaskManager.class);
    }

    public final void registerClasses() {
        for (String className : classNames) {
            registerClass(className);
        }
    }

    // Instantiates the named class reflectively and keeps it if it initializes successfully.
    public final boolean registerClass(String className) {
        // Returns true for any InitTask class, even when initialize returns false and the task is
        // not kept. Returns false for null, a class that is not an InitTask, or any thrown
        // exception such as a class that is not found.
        if (className == null) return false;
        try {
            Class<InitTask> interfaceClass = InitTask.class;
            Class realizationClass = Class.forName(className);
            if (interfaceClass.isAssignableFrom(realizationClass)) {
                InitTask impl = (InitTask) realizationClass.newInstance();
                // The application must already be set on AppContext; otherwise initialize receives
                // null.
                if (impl.initialize(AppContext.getInstance().getApplication())) {
                    listeners.add(impl);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void init() {
        // The work runs only once per manager instance; later calls return at once.
        if (initialized) return;
        initialized = true;


        registerClasses();

        // The choice depends on how many names are listed, not on how many tasks loaded: a list
        // holding one unknown name still leads to the delayed stage 2.
        if (classNames.size() > 0) {
            scheduleStage();

        } else {

            notifyStage(1);
        }
    }

    public void notifyStage(final int value) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 203) + value;

        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 81), message);

        if (finishListener != null) {
            if (value == 2) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 106),
                        Base64DecryptUtils.decrypt(new byte[]{}, 181));
            }
            MainThread.execute(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, because an earlier posted run may have
                    // cleared the listener since this run was posted.
                    if (finishListener != null) {
                        finishListener.onFinish();
                        finishListener = null;
                    }
                }
            });
        }
    }


    // Reports stage 2 after a fixed delay of five seconds.
    public void scheduleStage() {

        MainThread.executeDelayed(new Runnable() {
            @Override
            public void run() {
                notifyStage(2);
            }
        }, 5000L);
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public interface FinishListener {
        void onFinish();
    }

    public interface TaskCallback {
    }
}
