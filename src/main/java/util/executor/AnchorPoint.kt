package util.executor

/**
 * One of two values: a MessageIdAnchor holds the left one, an ErrorResult the right one.
 */
sealed class AnchorPoint<out A, out B> {

    data class MessageIdAnchor<out A>(val value: A) : AnchorPoint<A, Nothing>()

    data class ErrorResult<out B>(val value: B) : AnchorPoint<Nothing, B>()

    val left: A? get() = (this as? MessageIdAnchor<A>)?.value

    val right: B? get() = (this as? ErrorResult<B>)?.value
}
