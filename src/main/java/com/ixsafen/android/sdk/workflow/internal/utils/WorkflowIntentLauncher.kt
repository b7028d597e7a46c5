/*
 * Registers one StartActivityForResult contract with the given registry at construction and
 * republishes each result through a PublishSubject. Callers launch intents through launcher and
 * subscribe to activityResults. A PublishSubject keeps no history, so a subscriber sees only the
 * results that arrive after it subscribes.
 */
package com.ixsafen.android.sdk.workflow.internal.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Starts the capture activities of a workflow through [launcher] and hands their results on as
 * [activityResults].
 */
internal class WorkflowIntentLauncher(
    val context: Context,
    val ixsafenConfig: IxsafenConfig,
    val navigator: Navigator,
    activityResultRegistry: ActivityResultRegistry,
) {
    private val resultSubject = PublishSubject.create<ActivityResult>()

    /**
     * hide() exposes the results without letting callers push values into the subject.
     */
    val activityResults: Observable<ActivityResult> = resultSubject.hide()

    val launcher: ActivityResultLauncher<Intent> = activityResultRegistry.register(
        KEY,
        ActivityResultContracts.StartActivityForResult(),
    ) { resultSubject.onNext(it) }

    interface Factory {
        fun create(activityResultRegistry: ActivityResultRegistry): WorkflowIntentLauncher
    }

    private companion object {
        /**
         * The registry key; results come back to the callback registered under it.
         */
        const val KEY = "workflow_intent_launcher"
    }
}
