/*
 * Builds the WebView that shows the bundled open-source licenses page. The view fills its parent,
 * uses LicensesWebViewClient and has JavaScript enabled. The HTML asset is read through the
 * fragment's activity and loaded behind a head that carries its own styles and font.
 */
package about

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

class LicensesWebViewFactory(
    private val fragment: LicensesFragment
): (Context) -> WebView {
    override fun invoke(context: Context) = (
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            webViewClient = LicensesWebViewClient()
            settings.javaScriptEnabled = true

            // Reads the whole asset into memory on the calling thread each time the factory runs;
            // requireActivity throws if the fragment is not attached.
            val webContent: String = fragment.requireActivity().assets.open("open_source_licenses.html").bufferedReader().use { it.readText() }
            // Everything from the first "<body>" onward is kept, and the match is case-sensitive,
            // so the asset's own doctype and head are dropped in favour of the ones built below.
            val indexOfBodyHtml= webContent.indexOf("<body>")
                loadDataWithBaseURL("file:///android_asset/", "<!doctype html> \n" +
                        "                                             <meta charset=\"utf-8\"/> \n" +
                        "                                             <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/> \n" +
                        "                                             <html>\n" +
                        "                                                <head>\n" +
                        "                                                   <style>\n" +
                        "                                                      a:link {\n" +
                        "                                                        color: #1EF1C6;\n" +
                        "                                                      }\n" +
                        "                                                      @font-face {\n" +
                        "                                                      font-family: 'Normelio Type';\n" +
                        "                                                      src: url(\"file:///android_asset/fonts/lynkcotype_medium.ttf\") format('truetype');\n" +
                        "                                                      }\n" +
                        "                                                      body {\n" +
                        "                                                      background-color: #131313;\n" +
                        "                                                      color: #ffffff;\n" +
                        "                                                      font-family: \"Normelio Type\";\n" +
                        "                                                      }\n" +
                        "                                                   </style>\n" +
                        "                                                </head>" + webContent.substring(indexOfBodyHtml),
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
                )
            }
    )
}
