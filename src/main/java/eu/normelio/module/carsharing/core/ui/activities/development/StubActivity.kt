/*
 * Placeholder screen that shows a title passed in its intent and has a done button that returns
 * RESULT_OK. Both optional notification strings are read from the intent in onCreate and kept in
 * fields. Leaving by the done button broadcasts the success string, and leaving by back broadcasts
 * the failure string, each only when it was supplied. newIntent writes the same extra keys the
 * activity reads, and confirmAndFinish repeats the done-button steps.
 */
package eu.normelio.module.carsharing.core.ui.activities.development

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import eu.normelio.module.carsharing.R

class StubActivity : AppCompatActivity() {

    private var successGemsNotification: String? = null
    private var failGemsNotification: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stub)

        // A missing title extra shows as empty text instead of failing.
        findViewById<TextView>(R.id.textTitle).text = intent.getStringExtra(ARG_TITLE) ?: ""

        successGemsNotification = intent.getStringExtra(ARG_SUCCESS_GEMS_NOTIFICATION)
        failGemsNotification = intent.getStringExtra(ARG_FAILURE_GEMS_NOTIFICATION)

        findViewById<Button>(R.id.doneButton).setOnClickListener {
            // The result is set before finish so the caller that started this activity for a
            // result receives OK.
            setResult(Activity.RESULT_OK)
            successGemsNotification?.let { sendGemsNotification(it) }
            finish()
        }
    }

    override fun onBackPressed() {
        // The broadcast is sent before super, whose default handling finishes the activity; no
        // result is set on this path, so the caller receives the default canceled result.
        failGemsNotification?.let { sendGemsNotification(it) }
        super.onBackPressed()
    }

    private fun sendGemsNotification(status: String) {
        // A broadcast with a fixed action and the given string under the "status" extra.
        Intent().also {
            it.action = "com.jallaza.geely_lynco.GEMS_INTERNAL_NOTIFIER"
            it.putExtra("status", status)
            sendBroadcast(it)
        }
    }

    companion object {
        /** The done button, as the app's click dispatcher passes it on: OK, the success notification when one was given, finish. */
        @JvmStatic
        fun confirmAndFinish(activity: StubActivity, view: View) {
            activity.setResult(Activity.RESULT_OK)
            activity.successGemsNotification?.let { activity.sendGemsNotification(it) }
            activity.finish()
        }

        fun newIntent(context: Context, title: String, successGemsNotification: String? = null, failGemsNotification: String? = null): Intent {
            return Intent(context, StubActivity::class.java).also {
                it.putExtra(ARG_TITLE, title)
                // A null argument leaves the extra absent, getStringExtra then yields null, and no
                // broadcast is sent for that outcome.
                successGemsNotification?.let { gems -> it.putExtra(ARG_SUCCESS_GEMS_NOTIFICATION, gems) }
                failGemsNotification?.let { gems -> it.putExtra(ARG_FAILURE_GEMS_NOTIFICATION, gems) }
                // The new-task flag lets the intent be started from a non-activity context, such
                // as an application context.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        private const val ARG_TITLE = "title"
        private const val ARG_SUCCESS_GEMS_NOTIFICATION = "success_gems_notification"
        private const val ARG_FAILURE_GEMS_NOTIFICATION = "failure_gems_notification"
    }
}
