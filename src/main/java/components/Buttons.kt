package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.drawer.ActionButton

/**
 * The screens' filled button, labelled with the string [text]: app.drawer's ActionButton, which a
 * disabled button shows unselected (greyed, taps ignored) and a loading one with its spinner.
 */
@Composable
fun PrimaryButton(
    text: Int,
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    ActionButton(
        textId = text,
        modifier = modifier,
        selected = !isDisabled,
        enabled = !isDisabled,
        loading = isLoading,
        onClick = onClick,
    )
}

/** The screens' outlined button, labelled with the string [text]: app.drawer's SecondaryButton. */
@Composable
fun SecondaryButton(
    text: Int,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    app.drawer.SecondaryButton(
        textId = text,
        modifier = modifier,
        loading = isLoading,
        onClick = onClick,
    )
}
