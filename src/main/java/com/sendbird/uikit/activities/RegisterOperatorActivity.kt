package com.sendbird.uikit.activities

import androidx.appcompat.app.AppCompatActivity

/** The UI kit's screen that makes members of a group channel its operators. */
class RegisterOperatorActivity : AppCompatActivity()
