package eu.normelio.module.carsharing.core.ui.views

import android.app.Activity
import android.widget.TextView
import org.koin.java.KoinJavaComponent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R

class LoadingDialog {
    private var m_activity: Activity? = null
    private var m_fragment: Fragment? = null
    
    private var alertDialog: AlertDialog? = null

    constructor(activity: Activity)
    {
        m_activity = activity
    }
    constructor(fragment: Fragment)
    {
        m_fragment = fragment
    }
    /**
     * With no activity or fragment, startLoadingDialog returns without showing anything.
     */
    constructor()
    {

    }

   
    /**
     * Does nothing if no dialog has been shown.
     */
    fun dismissLoadingDialog(){
        alertDialog?.dismiss()
    }

    private val carSharing: CarSharing by KoinJavaComponent.inject(CarSharing::class.java)

    fun startLoadingDialog(message: String){
        var activity = m_activity

        if(activity == null) {

            // requireActivity throws if the fragment is not attached; the null check only covers a
            // missing fragment.
            activity = m_fragment?.requireActivity()
            if(activity == null) return

        }

        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val vi = inflater.inflate(R.layout.progress_spinner, null)
        vi.findViewById<TextView>(R.id.loadingText)
            .text = message

        builder.setView(vi)
        builder.setCancelable(true)
        // Each call dismisses any earlier dialog before building a new one, so dismiss reaches
        // the only one showing.
        alertDialog?.dismiss()
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    fun startLoadingDialog(messageId: Int) = startLoadingDialog(carSharing.lynkLocalizedStringForKey(messageId))


}
