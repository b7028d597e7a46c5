/*
 * Requests a runtime permission, first showing an explanation dialog when the system says one
 * should be shown, and builds dialogs for after a denial. The Activity and Fragment overloads wrap
 * their own rationale check and request call in lambdas and pass them to the Context-based
 * overload. That overload either requests at once or shows a LynkDialog whose button makes the
 * request. Whatever permission is passed, the request and denial dialogs take their text from the
 * location permission strings. isPermissionGranted reads the arrays delivered to the permission
 * result callback, and the rationale dialog's primary action opens the app's system settings page.
 */
package eu.normelio.module.lynkcotheme.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.core.AppBootstrap
import eu.normelio.module.lynkcotheme.R
import eu.normelio.module.lynkcotheme.dialog.DialogButton
import eu.normelio.module.lynkcotheme.dialog.DialogButtonType
import eu.normelio.module.lynkcotheme.dialog.LynkDialog
import eu.normelio.module.lynkcotheme.dialog.LynkVerticalDialog

object PermissionDialogUtils {

    /**
     * Looks up the first position of the permission in the request array and reads the result at
     * that same position; an absent permission gives -1 and so false. For example, permissions
     * ["a", "b"] with results [GRANTED, DENIED] and permission "b" give index 1, DENIED, so false.
     * grantResults must be at least as long as that index.
     */
    fun isPermissionGranted(
        grantPermissions: Array<out String>,
        grantResults: IntArray,
        permission: String
    ) = grantPermissions.indexOf(permission).let { index ->
        (index != -1 && grantResults[index] == PERMISSION_GRANTED)
    }

    fun requestPermission(activity: Activity, requestId: Int, permission: String) {
        // An Activity is itself a Context, so it is passed as the dialog context without any
        // lookup.
        val context: Context = activity
        requestPermission(
            context,
            requestId,
            permission,
            { activity.shouldShowRequestPermissionRationale(it) },
            { permissions, requestId -> activity.requestPermissions(permissions, requestId) }
        )
    }

    fun requestPermission(fragment: Fragment, requestId: Int, permission: String) {
        // requireContext throws if the fragment is not attached, so this overload must be called
        // while the fragment is attached.
        val context = fragment.requireContext()
        requestPermission(
            context,
            requestId,
            permission,
            { fragment.shouldShowRequestPermissionRationale(it) },
            { permissions, requestId -> fragment.requestPermissions(permissions, requestId) }
        )
    }

    fun requestPermission(
        context: Context,
        requestId: Int,
        permission: String,
        shouldShowRequestPermissionRationale: (String) -> Boolean,
        requestPermissions: (Array<String>, Int) -> Unit
    ) {
        // When a rationale is due, the request is deferred: in this branch it is made only from
        // the dialog button's action.
        if (shouldShowRequestPermissionRationale(permission)) {
            LynkDialog(context)
                .title(
                    AppBootstrap.StringResolver
                        .getResourceString(
                            R.string.normelio_location_permission_request_title
                        )
                )
                .description(
                    AppBootstrap.StringResolver
                        .getResourceString(
                            R.string.normelio_location_permission_request_description
                        )
                )
                .addButton(
                    DialogButton(context)
                        .type(DialogButtonType.MAIN)
                        .action(
                            AppBootstrap.StringResolver
                                .getResourceString(R.string.normelio_got_it)
                        ) {
                            // The same requestId is passed through so the caller can match the
                            // result in its permission callback.
                            requestPermissions(arrayOf(permission), requestId)
                        }
                )
                .show()
        } else {
            // No rationale is needed, so the request goes out straight away with a single-element
            // array.
            requestPermissions(arrayOf(permission), requestId)
        }
    }

    /**
     * Shows an informational dialog after a denial; its only button has an empty action and
     * triggers no further step.
     */
    fun showPermissionDeniedDialog(context: Context) {
        LynkDialog(context)
            .title(
                AppBootstrap.StringResolver
                    .getResourceString(
                        R.string.normelio_location_permission_denied_title
                    )
            )
            .description(
                AppBootstrap.StringResolver
                    .getResourceString(
                        R.string.normelio_location_permission_denied_description
                    )
            )
            .addButton(
                DialogButton(context)
                    .type(DialogButtonType.MAIN)
                    .action(
                        AppBootstrap.StringResolver
                            .getResourceString(R.string.normelio_got_it)
                    ) {}
            )
            .show()
    }

    /**
     * Builds the rationale dialog with getPermissionRationaleDialog and shows it at once.
     */
    fun showPermissionRationaleDialog(
        context: Context,
        title: String,
        description: String,
        primaryButtonText: String,
        secondaryButtonText: String
    ) {
        getPermissionRationaleDialog(
            context,
            title,
            description,
            primaryButtonText,
            secondaryButtonText
        )
            .show()
    }

    /**
     * Returns the dialog without showing it, so the caller decides when to show it.
     */
    fun getPermissionRationaleDialog(
        context: Context,
        title: String,
        description: String,
        primaryButtonText: String,
        secondaryButtonText: String
    ) =
        LynkVerticalDialog(context)
            .title(title)
            .description(description)
            .primaryButtonText(primaryButtonText)
            .secondaryButtonText(secondaryButtonText)
            .primaryAction {
                // Opens the app's system settings page so the user can grant the permission there
                val intent: Intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.packageName)
                )
                // The default category matches how settings screens are usually resolved for this
                // action.
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // NEW_TASK is required when startActivity is called from a Context that is not an
                // Activity, which this method cannot rule out.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            .secondaryAction { }
}
