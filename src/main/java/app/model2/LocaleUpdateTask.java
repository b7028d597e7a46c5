/*
 * Runs one of two variants of the same job, chosen by which constructor set kind. Each variant
 * reads a description from the incoming state, falling back to "NA", then builds a parameter
 * object holding title, description, locales, source, tag, timezone, retry count and timeout. It
 * attaches that object to the state and passes the state to the owner's listener. Both variants
 * build their locale list from the system configuration only once, cache it in a static field of
 * the owner's class, and reuse it under a lock on that class.
 */
package app.model2;

import android.content.res.Resources;

import androidx.core.os.LocaleListCompat;

import app.config.ConfigurationHelper;
import app.locale.LocaleBuilder;
import app.locale.LocaleConfig;
import app.locale.LocaleHolder;
import app.locale.LocaleInfo;
import app.locale.LocaleList;
import app.locale.LocaleListBuilder;
import app.locale.LocaleListFactory;
import app.locale.LocaleListSpec;
import app.locale.LocaleRecord;
import app.locale.LocaleSource;
import app.log.LogHolder;
import app.results.Checks;
import app.results.Logger;
import app.util2.AppUtils;

import java.util.Locale;

public final class LocaleUpdateTask implements Runnable {

    // Selects which of the two task variants run() performs.
    public final int kind;

    /**
     * Holds the ScheduleStore or LocaleConfig whose title, description, timezone, timeout and
     * listener run() reads.
     */
    public final Object owner;
    /**
     * Holds the ProviderEvent for kind 0 or the LocaleSource for kind 1. run() casts by kind, so
     * the types must match the constructor used.
     */
    public final Object first;

    /**
     * Holds the ScheduleKey for kind 0 or the LocaleHolder for kind 1.
     */
    public final Object second;

    /**
     * Becomes the tag of the built parameters: the service name for kind 0, the adapter name for
     * kind 1.
     */
    public final String text;

    public LocaleUpdateTask(ScheduleStore store, ProviderEvent requestData, ScheduleKey externalProviderRequest, String locale) {
        kind = 0;
        this.owner = store;
        this.first = requestData;
        this.second = externalProviderRequest;
        this.text = locale;
    }

    /**
     * localeData goes into second and locale into first, the reverse of the parameter order; the
     * default branch of run() reads them back the same way.
     */
    public LocaleUpdateTask(LocaleConfig config, LocaleHolder localeData, LocaleSource locale, String format) {
        kind = 1;
        this.owner = config;
        this.second = localeData;
        this.first = locale;
        this.text = format;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        int maxLocales = 10;
        int i = 0;
        switch (kind) {
            case 0:
                ScheduleStore store = (ScheduleStore) owner;
                ProviderEvent schedule = (ProviderEvent) first;
                ScheduleKey scheduleKey = (ScheduleKey) second;
                String serviceName = text;
                // getClass() throws NullPointerException here when store is null, before any state
                // is changed.
                store.getClass();
                ProviderRecord providerRecord = (ProviderRecord) schedule;
                ProviderReport state = providerRecord.report;
                // The key is written into the report before the params are built, so the listener
                // sees both.
                state.type = scheduleKey;
                ConfigSnapshot config = (ConfigSnapshot) state.payload;
                String source;
                // A missing payload, a null description or an empty one all yield "NA"; only a
                // non-empty description is passed on.
                if (config != null) {
                    int level = Logging.DEFAULT_LEVEL;
                    source = config.description;
                    if (source != null && !source.isEmpty()) {
                        Checks.checkNotEmpty(source);
                    } else {
                        source = "NA";
                    }
                } else {
                    source = "NA";
                }
                RequestParams requestParams = new RequestParams();
                requestParams.title = store.title;
                requestParams.description = store.description;
                LocaleSet locales;
                // The lock on ScheduleStore.class lets exactly one caller build the cache while
                // later callers reuse it, so concurrent tasks do not build it twice.
                synchronized (ScheduleStore.class) {
                    if (ScheduleStore.localeCache == null) {
                        // Resources.getSystem() gives the device configuration rather than this
                        // app's resources. With system locales en-US then de-DE, for example, the
                        // cache holds those two tags in that order.
                        LocaleListCompat currentLocales = ConfigurationHelper.fromConfiguration(Resources.getSystem().getConfiguration());
                        LocaleSetBuilder builder = new LocaleSetBuilder();
                        while (i < currentLocales.size()) {
                            Locale current = currentLocales.get(i);
                            // reading the field initializes the holder class
                            Logger logger = LogHolder.logger;
                            builder.add(current.toLanguageTag());
                            i++;
                        }
                        ScheduleStore.localeCache = builder.build();
                    }
                    locales = ScheduleStore.localeCache;
                }
                requestParams.locales = locales;
                requestParams.debug = true;
                requestParams.source = source;
                requestParams.tag = serviceName;
                // A value present in timezoneOverride wins; otherwise timezoneProvider supplies
                // the timezone.
                requestParams.timezone = store.timezoneOverride.isPresent() ? (String) store.timezoneOverride.get() : store.timezoneProvider.get();
                // 10 & Integer.MAX_VALUE clears only the sign bit, so the stored count is 10.
                requestParams.retryCount = maxLocales & Integer.MAX_VALUE;
                requestParams.timeoutMs = store.timeoutMs;
                // The params must be attached before the listener call below, which receives the
                // same record.
                providerRecord.requestParams = requestParams;
                store.listener.onResult(schedule);
                return;
            default:
                LocaleConfig config2 = (LocaleConfig) owner;
                LocaleHolder state2 = (LocaleHolder) second;
                LocaleSource source2 = (LocaleSource) first;
                String adapterName = text;
                config2.getClass();
                LocaleBuilder builder2 = (LocaleBuilder) state2.builder;
                builder2.source = source2;
                LocaleInfo info = builder2.info;
                String details;
                // Same fallback as the other branch: a null info, or a description that
                // AppUtils.isStringEmpty rejects, gives "NA".
                if (info != null && !AppUtils.isStringEmpty(details = info.description)) {
                    Checks.checkNotEmpty(details);
                } else {
                    details = "NA";
                }
                LocaleRecord record = new LocaleRecord();
                record.title = config2.title;
                record.description = config2.description;
                LocaleList finalLocales;
                synchronized (LocaleConfig.class) {
                    // Guarded by the LocaleConfig.class lock, so the list is built once and shared
                    // by every later task.
                    if (LocaleConfig.cachedLocales == null) {
                        LocaleListCompat systemLocales = ConfigurationHelper.fromConfiguration(Resources.getSystem().getConfiguration());
                        LocaleListBuilder localeBuilder = new LocaleListBuilder();
                        for (; i < systemLocales.size(); i++) {
                            Locale current = systemLocales.get(i);
                            // reading the field initializes the holder class
                            Logger logger = LogHolder.logger;
                            localeBuilder.add(current.toLanguageTag());
                        }
                        // The builder is marked sealed before its backing array and size are
                        // handed to LocaleList.
                        localeBuilder.sealed = true;
                        Object[] elements = localeBuilder.elements;
                        int count = localeBuilder.size;
                        LocaleListSpec spec = LocaleListFactory.spec;
                        // With no system locales the shared LocaleList.EMPTY is cached; otherwise
                        // a new LocaleList is built from the builder's array and size.
                        LocaleConfig.cachedLocales = count == 0 ? LocaleList.EMPTY : new LocaleList(elements, count);
                    }
                    finalLocales = LocaleConfig.cachedLocales;
                }
                record.locales = finalLocales;
                record.debug = true;
                record.source = details;
                record.tag = adapterName;
                // An override present in timezoneOverride takes precedence over timezoneProvider.
                record.timezone = config2.timezoneOverride.isPresent() ? (String) config2.timezoneOverride.get() : config2.timezoneProvider.get();
                record.retryCount = maxLocales & Integer.MAX_VALUE;
                record.timeoutMs = config2.timeoutMs;
                state2.record = record;
                // The listener receives the holder, which by now carries the source and the
                // finished record.
                config2.listener.onResult(state2);
                return;
        }
    }
}
