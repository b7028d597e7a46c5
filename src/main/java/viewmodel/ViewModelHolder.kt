package viewmodel

/** A screen state that carries the view model its button goes to. */
interface ViewModelHolder {
    val viewModel: ButtonViewModel

    /** A view model, as a screen's button sees it: [onButtonClick] handles the tap. */
    interface ButtonViewModel {
        fun onButtonClick()
    }
}
