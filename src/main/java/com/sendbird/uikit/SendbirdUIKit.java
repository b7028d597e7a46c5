package com.sendbird.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adapter.ConnectParams;
import app.channel.broadcast.InitListener;
import app.channelquery.InitParams;
import channelcache.LocalCacheConfig;
import chat.init.ConnectionHelper;
import chat.init.LogLevel;
import config.ConfigRepository;
import error.SendbirdException;
import uikit.UiKitHandler;

/**
 * The chat UI kit's entry: init hands the app's connection parameters to the chat SDK and keeps
 * them for the screens (connectParams), which read the user and the theme (defaultThemeMode) here.
 */
public final class SendbirdUIKit {
    /** The parameters given at init; null before init. */
    public static ConnectParams connectParams;

    /** The theme of the chat screens. */
    public static ThemeMode defaultThemeMode = ThemeMode.Light;

    private SendbirdUIKit() {
    }

    /** The chat screens' themes, each with its style resource (getResId). */
    public enum ThemeMode {
        Light(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar),
        Dark(com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar);

        private final int styleResId;

        ThemeMode(int styleResId) {
            this.styleResId = styleResId;
        }

        public int getResId() {
            return styleResId;
        }
    }

    /** The UI kit's tasks that run against the chat SDK (see UIKitConnectTask). */
    public enum TaskType {
        CONNECT
    }

    /** Runs [runnable] on the main thread (posted, also when called from it). */
    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** True while the dark theme is set. */
    public static boolean isDarkMode() {
        return defaultThemeMode == ThemeMode.Dark;
    }

    /**
     * Keeps [params] and initialises the chat SDK with its app id; the outcome reaches
     * params.getInitResultHandler() through [handler]. Settings stored for another chat application
     * are dropped first.
     */
    public static void init(UiKitHandler handler, ConnectParams params, ConfigRepository config, Context context) {
        connectParams = params;
        config.switchToCurrentApp();
        final InitListener listener = params.getInitResultHandler();
        InitParams initParams = new InitParams(
                params.getAppId(),
                context.getApplicationContext(),
                true,
                LogLevel.WARN,
                true,
                null,
                new LocalCacheConfig()
        );
        ConnectionHelper.init(initParams, new InitListener() {
            @Override
            public void onInitFailed(SendbirdException e) {
                handler.execute(() -> listener.onInitFailed(e));
            }

            @Override
            public void onInitSucceed() {
                handler.execute(listener::onInitSucceed);
            }

            @Override
            public void onMigrationStarted() {
                handler.execute(listener::onMigrationStarted);
            }
        });
    }
}
