package media.upload

import com.google.gson.Gson

/** Holds the Gson that the capture SDK's upload and configuration results are parsed with. */
class DocumentHolder(val gson: Gson)
