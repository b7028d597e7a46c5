package com.sendbird.uikit.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The UI kit's screen that makes participants of an open channel its operators; the channel is
 * named by the "KEY_CHANNEL_URL" extra.
 */
class OpenChannelRegisterOperatorActivity : AppCompatActivity()
