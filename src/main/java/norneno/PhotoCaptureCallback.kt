package norneno

import android.net.Uri
import nz.a_2
import app.callbacks.i0_2
import app.callbacks.l0_2
import java.io.File

class PhotoCaptureCallback(
    val onError: (l0_2) -> Unit,
    val file: File,
    val onSaved: (Uri) -> Unit,
) : i0_2.m_2 {
    override fun a(
        exception: l0_2
    ) {
        // The error is logged before onError runs, so it is recorded whatever the callback does.
        a_2.a.d(exception, "Take photo error:")
        onError.invoke(exception)
    }

    override fun b(output: i0_2.o_2) {
        // The Uri comes from the target file, and output is never read.
        val savedUri = Uri.fromFile(file)
        onSaved.invoke(savedUri)
    }
}
