package sharing

import androidx.fragment.app.Fragment

/** The last page of the sharing setup; its button ends the setup with RESULT_OK. */
class SharingDoneFragment : Fragment()
