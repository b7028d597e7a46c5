/*
 * Throttles and dispatches events for one optional module. The constructor schedules two
 * background tasks, a version lookup and a prefs-backed job, and reads the local version of the
 * mapped Dynamite module. sendThrottled checks a 30-second window per event type and records the
 * time. It then passes a completer, the event type and a version to dispatch, which runs a
 * LocaleConfigTask on the shared executor.
 */
package app.data;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class OptionalModuleLoader {
    public static final MutableStateFlow moduleIds;
    public static ImmutableObjectArray sharedArray;
    public final String appVersion;
    public final tasks.AsyncResult fallbackTask;
    public final runtime.PrefStore executor;
    public final int localVersion;
    public final HashMap lastLoggedTimes = new HashMap();
    public final HashMap pendingCounts = new HashMap();
    public final String moduleName;
    public final String packageName;
    public final tasks.AsyncResult primaryTask;
    public final ResultListener listener;

    static {
        // Flat key/value array holding one pair, which maps the module name to its Dynamite module
        // id.
        Object[] moduleEntries = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        for (int i = 0; i < 2; i++) {
            // getClass throws NullPointerException on any null entry before the map is built.
            moduleEntries[i].getClass();
        }
        moduleIds = new MutableStateFlow(moduleEntries);
    }

    public OptionalModuleLoader(Context context, runtime.PrefStore prefs, ResultLogger resultLogger, String moduleName) {
        this.packageName = context.getPackageName();
        this.appVersion = runtime.AppInfo.appVersion(context);
        this.executor = prefs;
        this.listener = resultLogger;
        LoggingSetup.init();
        this.moduleName = moduleName;
        runtime.TaskRunner runner = runtime.TaskRunner.getInstance();
        VersionCallable versionCallable = new VersionCallable(this);
        runner.getClass();
        // resolveVersion later reads this task's result.
        this.primaryTask = runtime.TaskRunner.schedule(versionCallable);
        runtime.TaskRunner fallbackRunner = runtime.TaskRunner.getInstance();
        prefs.getClass();
        jobs.IndexedCallable fallbackCallable = new jobs.IndexedCallable(prefs, 2);
        fallbackRunner.getClass();
        this.fallbackTask = runtime.TaskRunner.schedule(fallbackCallable);
        // Version of the mapped optional module, or -1 when the name has no mapping.
        this.localVersion = moduleIds.containsKey(moduleName) ? DynamiteModule.d(context, (String) moduleIds.get(moduleName), false) : -1;
    }

    /**
     * Nearest-rank pick: with 10 samples and percent 90, ceil(9.0) - 1 gives index 8. Percent 0
     * gives -1, which is clamped to 0. An empty list throws IndexOutOfBoundsException.
     */
    public static long percentile(ArrayList samples, double percent) {
        return ((Long) samples.get(Math.max(((int) Math.ceil((percent / 100.0d) * ((double) samples.size()))) - 1, 0))).longValue();
    }

    public final void dispatch(pending.Completer completer, EventType eventType, String version) {
        Object lock = runtime.TaskRunner.lock;
        runtime.TaskExecutor.INSTANCE.execute(new LocaleConfigTask(this, completer, eventType, version));
    }

    public final String resolveVersion() {
        tasks.AsyncResult result = this.primaryTask;
        // Does not wait for the task: until it reports success, the default registry's version for
        // the module name is used.
        if (result.isSuccessful()) {
            return (String) result.getResult();
        }
        return app.results.VersionRegistry.DEFAULT.versionFor(this.moduleName);
    }

    public final boolean isThrottlePassed(EventType eventType, long now) {
        // The first event of each type always passes.
        if (this.lastLoggedTimes.get(eventType) == null) {
            return true;
        }
        // Last time 10000 and now 40000 gives 30000, which is not over 30000, so the event is
        // blocked. At 40001 it passes.
        return now - ((Long) this.lastLoggedTimes.get(eventType)).longValue() > TimeUnit.SECONDS.toMillis(30);
    }

    public final void sendThrottled(CompleterProvider completerProvider, EventType eventType) {
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the window.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (!isThrottlePassed(eventType, elapsedRealtime)) {
            return;
        }
        // The time is stored only for events that pass, so blocked events do not extend the
        // window.
        this.lastLoggedTimes.put(eventType, Long.valueOf(elapsedRealtime));
        dispatch(completerProvider.getCompleter(), eventType, resolveVersion());
    }
}
