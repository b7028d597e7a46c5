package com.sendbird.uikit.activities

import androidx.appcompat.app.AppCompatActivity

/** The UI kit's screen that creates an open channel. */
class CreateOpenChannelActivity : AppCompatActivity()
