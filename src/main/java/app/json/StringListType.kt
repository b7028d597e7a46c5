package app.json

import com.google.gson.reflect.TypeToken

/**
 * The subclass fixes List<String> as the type argument of TypeToken.
 */
internal class StringListType : TypeToken<List<String>>()
