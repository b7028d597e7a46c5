package com.sendbird.uikit.activities

import androidx.appcompat.app.AppCompatActivity

/** The UI kit's screen of one open channel, named by the "KEY_CHANNEL_URL" extra. */
class OpenChannelActivity : AppCompatActivity()
