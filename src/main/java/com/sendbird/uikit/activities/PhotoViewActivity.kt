package com.sendbird.uikit.activities

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.channel2.ChannelType
import message.MultipleFilesMessage

/**
 * The UI kit's full-screen photo of a file message (KEY_CHANNEL_URL, KEY_CHANNEL_TYPE,
 * KEY_MESSAGE_ID, KEY_FILE_INDEX and the file's KEY_IMAGE_URL).
 */
class PhotoViewActivity : AppCompatActivity() {

    companion object {
        /** Opens the file at [index] of a multiple-files message of a channel of [channelType]. */
        @JvmStatic
        fun newIntent(context: Context, channelType: ChannelType, message: MultipleFilesMessage, index: Int): Intent =
            Intent(context, PhotoViewActivity::class.java)
                .putExtra("KEY_CHANNEL_URL", message.channelUrl)
                .putExtra("KEY_CHANNEL_TYPE", channelType.value)
                .putExtra("KEY_MESSAGE_ID", message.messageId)
                .putExtra("KEY_FILE_INDEX", index)
                .putExtra("KEY_IMAGE_URL", message.files.getOrNull(index)?.url)
    }
}
