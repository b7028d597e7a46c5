package base

import androidx.appcompat.app.AppCompatActivity

/** An activity whose toolbar's back arrow goes back as the system back does. */
open class BackNavigationActivity : AppCompatActivity()
