package widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.chat.binding.SearchBarBinding

/**
 * The chat UI kit's search bar (the sb_view_search_bar layout, [binding]): a tap on its search
 * button hands the typed text to [mentionSearchResultListener], when one is set.
 */
open class MentionSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /** Told the text to search for. */
    fun interface SearchResultListener {
        fun onSearchRequested(keyword: String)
    }

    val binding: SearchBarBinding = SearchBarBinding.inflate(LayoutInflater.from(context)).also { addView(it.rootLayout) }

    var mentionSearchResultListener: SearchResultListener? = null

    init {
        binding.tvSearch.setOnClickListener(mypages.ViewClickRouter(this, 20))
    }
}
