/*
 * Turns edits of an EditText into an Observable of its full text. Each subscription installs its
 * own TextWatcher, which pushes the new text from every onTextChanged callback, and removes that
 * watcher again when the subscription is disposed.
 */
package eu.normelio.module.carsharing.core.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Helper method for detecting text changes on the [EditText].
 *
 * @return [Observable] which emits the updated string
 */
internal fun EditText.onTextChanged(): Observable<String> {
    val onSubscribe = ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
        subscribeTextChanged(this, emitter)
    }

    return Observable
        .create(onSubscribe)
}

/**
 * Nothing is emitted on subscribe, so the current text is not delivered; only later changes are.
 */
internal fun subscribeTextChanged(
    text: EditText,
    emitter: ObservableEmitter<String>
) {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(
            text: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            emitter.onNext(text.toString())
        }
    }
    text.addTextChangedListener(watcher)
    // Without this, the watcher and the emitter it holds would stay attached to the view after
    // disposal.
    emitter.setCancellable { text.removeTextChangedListener(watcher) }
}
