/*
 * Sets up a loader from an Android Context. It records the package name and signature, keeps the
 * value store and listener, runs Bootstrapper.init, and schedules two tasks on TaskExecutor: one
 * runs ModuleInitTask for this loader, the other calls loadValue on the value store. moduleVersion
 * holds the result of DynamiteModule.d when the key is listed in the static moduleIdMap, and -1
 * otherwise.
 */
package app.collect;

import android.content.Context;

import app.common.ContextUtils;
import app.common.TaskExecutor;
import app.common.ValueStore;
import app.tasks.ScheduledTask;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class DynamiteModuleLoader {
  public static ArrayImmutableList instance;
  public static final MutableMap moduleIdMap;
  public final HashMap cache = new HashMap();
  public final String packageName;
  public final String signature;
  public final ValueStore taskSource;
  public final TaskListener client;
  public final String moduleKey;
  public final ScheduledTask initTask;
  public final ScheduledTask fallbackTask;
  public final int moduleVersion;

  public DynamiteModuleLoader(
      Context context, ValueStore valueStore, CompositeListener compositeListener, String key) {
    new HashMap();
    this.packageName = context.getPackageName();
    this.signature = ContextUtils.getSignature(context);
    this.taskSource = valueStore;
    this.client = compositeListener;
    Bootstrapper.init();
    this.moduleKey = key;
    TaskExecutor initExecutor = TaskExecutor.getInstance();
    // The task receives this loader while construction is still running, before moduleVersion is
    // assigned below.
    ModuleInitTask moduleInitTask = new ModuleInitTask(this);
    initExecutor.getClass();
    this.initTask = TaskExecutor.schedule(moduleInitTask);
    TaskExecutor fallbackExecutor = TaskExecutor.getInstance();
    Callable callable = valueStore::loadValue;
    fallbackExecutor.getClass();
    this.fallbackTask = TaskExecutor.schedule(callable);
    MutableMap mutableMap = moduleIdMap;
    // For example, key optional-module-barcode is in moduleIdMap, so its module id is passed to
    // DynamiteModule.d with false; any other key yields -1.
    this.moduleVersion =
        mutableMap.containsKey(key)
            ? DynamiteModule.d(context, (String) mutableMap.get(key), false)
            : -1;
  }

  static {
    Object[] entries = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
    entries[0].getClass();
    entries[1].getClass();
    moduleIdMap = new MutableMap(entries);
  }
}
