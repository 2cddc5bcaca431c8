/*
 * Lets the user crop the image passed in the "uri" extra to a fixed square and returns the cropped
 * image's URI to the caller. onCreate reads the URI, inflates the crop layout, loads the image and
 * wires both listeners. Tapping the button starts an asynchronous crop. Its completion listener
 * passes the result URI to finishWithResult, which sets the result and closes the activity.
 */
package com.mj.callapp.ui.gui.contacts.avatar

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import com.canhub.cropper.CropImageView
import com.mj.callapp.R
import com.mj.callapp.databinding.CropImageBinding
import com.mj.callapp.ui.gui.BaseActivity

@StabilityInferred(parameters = 1)
class EditAvatarActivity : BaseActivity() {

    private fun onCropComplete(result: CropImageView.CropResult) {
        finishWithResult(result.uriContent)
    }

    private fun onDoneClicked(cropImage: CropImageView, it: View) {
        // The crop runs in the background with an 800 by 800 pixel request and compression quality
        // 80. The output arrives only through the completion listener set in onCreate.
        cropImage.croppedImageAsync(saveCompressQuality = 80, reqWidth = 800, reqHeight = 800)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Get the image URI to crop
        @Suppress("DEPRECATION")
        val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("uri", Uri::class.java)
        } else {
            intent.getParcelableExtra("uri")
        }

        // --- INFLATE USING DATA BINDING ---
        val binding = androidx.databinding.DataBindingUtil.setContentView<CropImageBinding>(
            this,
            R.layout.crop_image
        )
        val cropImage = binding.cropImage
        val doneButton = binding.cropButton
        val rootView = binding.root // Get the root view from the binding
        applyRootInsets(rootView)

        // Set the image to crop
        cropImage.setImageUriAsync(imageUri)

        // Configure cropper
        cropImage.setAspectRatio(1, 1)
        cropImage.setFixedAspectRatio(true) // Force square shape

        // Handle crop completion
        cropImage.setOnCropImageCompleteListener { _, result ->
            onCropComplete(result)
        }

        // Done button
        doneButton.setOnClickListener {
            onDoneClicked(cropImage, it)
        }
    }

    /**
     * A null URI shows a toast and ends as RESULT_CANCELED. Otherwise the URI goes back as the
     * intent's data with RESULT_OK. Either way the activity finishes.
     */
    private fun finishWithResult(uri: Uri?) {
        if (uri != null) {
            val resultIntent = Intent().setData(uri)
            setResult(RESULT_OK, resultIntent)
        } else {
            Toast.makeText(
                this,
                "Failed to get cropped image URI",
                Toast.LENGTH_SHORT
            ).show()
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
