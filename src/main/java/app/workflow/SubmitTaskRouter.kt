package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator

/**
 * The face liveness video task's helper: the navigator that shows its screens and the permissions
 * flow that asks for the camera and microphone before the capture.
 */
class SubmitTaskRouter(
    val navigator: Navigator,
    val permissionsFlowHelper: PermissionsFlowFactory,
)
