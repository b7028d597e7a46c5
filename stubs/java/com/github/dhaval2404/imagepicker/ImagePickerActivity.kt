/*
 * Stand-in for the image picker library's ImagePickerActivity (com.github.dhaval2404:imagepicker,
 * not served by Maven Central): it reads the "extra.image_provider" extra (CAMERA, GALLERY; any
 * other value is treated as GALLERY) and "extra.mime_types", asks the system camera or document
 * picker for one image and finishes with RESULT_OK and the image's Uri as the result's data, or
 * RESULT_CANCELED when nothing was picked. Cropping and resizing extras are not applied.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val provider = intent.extras?.getSerializable("extra.image_provider")?.toString()
        val request = if (provider == "CAMERA") {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            val mimeTypes = intent.extras?.getStringArray("extra.mime_types")?.takeIf { it.isNotEmpty() }
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*").apply {
                if (mimeTypes != null) putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
        }
        try {
            startActivityForResult(request, REQUEST_PICK)
        } catch (e: android.content.ActivityNotFoundException) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        val uri = data?.data
        if (resultCode == RESULT_OK && uri != null) {
            setResult(RESULT_OK, Intent().setData(uri))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private companion object {
        const val REQUEST_PICK = 2404
    }
}
