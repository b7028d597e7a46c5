/*
 * Hosts a ChannelFragment for the channel URL in the launching intent. onCreate applies the theme
 * and layout, then either shows an error toast when the URL extra is missing or empty, or copies
 * every intent extra into the fragment's arguments and places the fragment in the container.
 */
package com.sendbird.uikit.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.normelio.prod.normelio_app_android.R;
import com.sendbird.uikit.SendbirdUIKit;

import fragments.ChannelFragment;

import strings.StringUtils;

import toast.ToastUtils;

public class ChatNotificationChannelActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView inflates the layout so the views pick it up;
        // KEY_THEME_RES_ID overrides the UIKit default.
        setTheme(getIntent().getIntExtra("KEY_THEME_RES_ID", SendbirdUIKit.defaultThemeMode.getResId()));
        setContentView(R.layout.sb_activity);

        // On this path no fragment is added and the activity stays open with an empty container.
        if (StringUtils.isEmpty(getIntent().getStringExtra("KEY_CHANNEL_URL"))) {
            ToastUtils.showError(R.string.sb_text_error_get_channel, this);
        } else {
            Bundle bundle2;
            if (getIntent() != null && getIntent().getExtras() != null) {
                bundle2 = getIntent().getExtras();
            } else {
                bundle2 = new Bundle();
            }
            String channelUrl = bundle2.getString("KEY_CHANNEL_URL", "");
            Bundle bundle4 = new Bundle();
            bundle4.putString("KEY_CHANNEL_URL", channelUrl);
            // putAll runs after the URL is stored, so the extras' own values win; the header flag
            // is written afterwards, so it is always true.
            bundle4.putAll(bundle2);
            bundle4.putBoolean("KEY_USE_HEADER_LEFT_BUTTON", true);
            ChannelFragment channelFragment = new ChannelFragment();
            channelFragment.setArguments(bundle4);
            channelFragment.headerLeftButtonClickListener = null;
            channelFragment.headerRightButtonClickListener = null;

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.sb_fragment_container, channelFragment).commit();
        }
    }
}
