/*
 * Starts the application. attachBaseContext puts this Application into several static context
 * holders, registers the service lists of each module registry, and calls the attach hooks of the
 * shell, lifecycle, module and startup services. onCreate calls their create hooks, starts the
 * startup tasks with the eager ones first, registers activity lifecycle forwarding, and gives the
 * startup service a consent prompt to run after its tasks. The lifecycle and module init hooks run
 * only after the user agrees. Declining sets an exit flag and the static declined field, and that
 * field makes the next resumed activity show the exit dialog.
 */
package com.yh.kxxfk.mi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import ObvoLix.model.bridge.PayBridge;

import app.bootstrap.ExitService;
import app.bootstrap.Services;
import app.lifecycle.sdk.ad.callback.ObvoLix.LifecycleService;
import app.pay.bridge.ConsentManager;
import app.plugin.agreement.AgreementManager;
import app.startup.SchemeReceiverTask;
import app.startup.SdkInitTask;
import app.startup.DebugReceiverTask;
import app.startup.StartupTask;
import app.startup.core.base.ad.app.StartupService;
import app.startup.core.core.base.AppContext;
import app.sdk.core.common.module.app.ModuleService;
import app.utils.AppState;
import shell.runtime.internal.core.registry.shell.ShellService;

/**
 * 程序的启动：设置上下文、创建各模块注册的服务并按顺序调用其钩子（attach、create，同意隐私协议后 init），
 * 运行启动任务，转发页面生命周期
 */
public class App extends Application {
    /** 启动任务，先执行 isEager() 的 */
    public final StartupTask[] tasks = {new app.startup.InitManagerTask(), new SdkInitTask(), new SchemeReceiverTask(), new DebugReceiverTask()};

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        com.ixlebex.helper.SdkHelper.init();
        // The context holders are filled before any service is registered or called, so code
        // reached from the hooks below can already read them.
        AppState.context = this;
        AppContext.getInstance().setApplication(this);
        core.base.sdk.app.context.AppContextHolder.getInstance().context = this;
        // All six registries are registered before the first Services.get call below.
        Services.register(new com.ixlebex.registry.ServiceRegistry().getServices());
        Services.register(new com.app.registry.ServiceRegistry().getRegistry());
        Services.register(new app.lifecycle.registry.ServiceRegistry().getRegistry());
        Services.register(new app.startup.registry.ServiceRegistry().getRegistry());
        Services.register(new app.data.registry.ServiceRegistry().getRegistry());
        Services.register(new app.ad.registry.ServiceRegistry().getRegistry());
        Services.get(ShellService.class).attachBaseContext(this, base);
        Services.get(LifecycleService.class).initInstance();
        Services.get(ModuleService.class).prepare();
        Services.get(LifecycleService.class).attachBaseContext(this, base);
        Services.get(ModuleService.class).attachBaseContext(this, base);
        Services.get(StartupService.class).onAttach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Services.get(ShellService.class).onApplicationCreate(this);
        Services.get(LifecycleService.class).onApplicationCreate(this);
        Services.get(ModuleService.class).onApplicationCreate(this);
        // Makes two passes over tasks: the first starts each task whose isEager() is true, the
        // second starts the rest, and array order is kept within each pass. For example, if only
        // SchemeReceiverTask were eager, it would start before InitManagerTask.
        for (boolean eager : new boolean[]{true, false}) {
            for (StartupTask task : tasks) {
                if (task.isEager() == eager) {
                    task.start(this);
                }
            }
        }
        registerActivityLifecycleCallbacks(new Lifecycle());
        PayBridge.getInstance().applicationOnCreate(this);
        StartupService startup = Services.get(StartupService.class);
        // askConsent is passed as the callback of runTasks, and StartupService decides when it
        // runs.
        startup.runTasks(this::askConsent);
        startup.onInit(this);
    }

    /** 拒绝了隐私协议：下一个回到前台的页面上弹出退出确认框 */
    public static boolean declined;

    /** 启动任务完成后打开隐私协议；同意后才调用各服务的 init，拒绝则退出 */
    public void askConsent() {
        AgreementManager.getInstance(this).show(this, 0, new AgreementManager.Callback() {
            @Override
            public void onDeclined() {
                // The exit flag is set at once, but the dialog waits for the next
                // onActivityResumed, which is where declined is read.
                Services.get(ExitService.class).setExitFlag(true);
                declined = true;
            }

            @Override
            public void onAgreed() {
                // Lifecycle and module init are called only here, so neither runs unless the user
                // agrees. Consent is then passed on through ConsentManager.
                Services.get(LifecycleService.class).init(App.this);
                Services.get(ModuleService.class).init(App.this);
                ConsentManager.getInstance().notifyConsent(true);
            }
        });
    }

    /**
     * Forwards create, resume and pause events to the lifecycle and module services and keeps
     * AppState.activityRef on the most recently resumed activity. Started, stopped and save-state
     * events are ignored.
     */
    static final class Lifecycle implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Services.get(LifecycleService.class).onActivityCreate(activity);
            Services.get(ModuleService.class).onActivityCreate(activity);
            Services.get(ModuleService.class).dispatchActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // A WeakReference lets the recorded activity still be garbage collected once it is
            // gone.
            AppState.activityRef = new WeakReference<>(activity);
            Services.get(LifecycleService.class).onActivityResume(activity);
            Services.get(ModuleService.class).onActivityResume(activity);
            if (declined) {
                // Cleared before the dialog is shown, so one decline produces a single dialog even
                // if more activities resume later.
                declined = false;
                Services.get(ExitService.class).showExitDialog();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Services.get(LifecycleService.class).onActivityPause(activity);
            Services.get(ModuleService.class).onActivityPause(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears the reference only when the destroyed activity is the one recorded.
            // Destroying some other activity leaves the current one in place.
            if (AppState.activityRef != null && AppState.activityRef.get() == activity) {
                AppState.activityRef = null;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
