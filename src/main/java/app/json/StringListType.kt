package app.json

/**
 * The subclass fixes List<String> as the type argument of ko.a_2.
 */
internal class StringListType : ko.a_2<List<String>>()
