package com.sendbird.uikit.activities

import androidx.appcompat.app.AppCompatActivity

/** The UI kit's screen that invites users to a group channel (KEY_CHANNEL_URL, KEY_THEME_RES_ID). */
class InviteUserActivity : AppCompatActivity()
