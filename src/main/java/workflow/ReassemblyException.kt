package workflow

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.workflow.RetryWorkflowFragment
import app.workflow.RetryWorkflowViewDescriptor
import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/**
 * The screen of a workflow's retry task: a RetryWorkflowFragment showing [descriptor], whose button
 * answers under the retry request key.
 */
internal class ReassemblyException(private val descriptor: RetryWorkflowViewDescriptor) : Screen {

    override fun createFragment(): Fragment = RetryWorkflowFragment.createInstance(REQUEST_KEY, descriptor)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        descriptor.writeToParcel(dest, flags)
    }

    companion object {
        const val REQUEST_KEY = "request_key_retry_workflow"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReassemblyException> {
            override fun createFromParcel(source: Parcel) =
                ReassemblyException(RetryWorkflowViewDescriptor.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<ReassemblyException?> = arrayOfNulls(size)
        }
    }
}
