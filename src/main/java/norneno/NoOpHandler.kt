/*
 * A PreviewView callback whose invoke ignores its argument and does nothing.
 */
package norneno

import androidx.camera.view.PreviewView

object NoOpHandler : (PreviewView) -> Unit {
    override fun invoke(it: PreviewView) {

    }
}
