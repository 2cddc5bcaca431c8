package app.contacts.diff

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID

/**
 * Creates an image file where avatar will be saved later and returns its content Uri
 */
fun createAvatarUri(context: Context): Uri? {
    // The authority must match a manifest FileProvider or getUriForFile throws; an empty suffix
    // gives no extension, unlike null.
    return FileProvider.getUriForFile(
            context,
            "com.ralretra.fileProvider",
            File.createTempFile(
                    "avatar_${UUID.randomUUID()}",
                    "",
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            )
    )
}
