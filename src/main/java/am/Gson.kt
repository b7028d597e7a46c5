package am

import com.sendbird.android.shadow.com.google.gson.Gson

/**
 * The chat SDK's shared Gson, used to write a command's JSON back to its payload.
 */
internal val gson: Gson = Gson()
