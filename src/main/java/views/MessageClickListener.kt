/*
 * Dispatches a click by kind to one of two actions, casting target, payload and extra to the types
 * its branch needs; objects of other types fail with a ClassCastException at click time.
 */
package views

import android.view.View
import androidx.activity.r_2
import com.sendbird.uikit.internal.ui.messages.VoiceMessageView
import forms.FormMessageView
import message.BaseMessage2
import message.FileMessage
import voice.VoiceForm
import voice.VoicePlayerManager

class MessageClickListener(val kind: Int, val target: Any, val payload: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0: plays a voice message, otherwise hands a form over to the form view's listener
        when (kind) {
            0 -> {
                val voiceView = target as VoiceMessageView
                val voiceKey = payload as String
                val fileMessage = extra as FileMessage
                val context = voiceView.context
                val statusListener = voiceView.b
                val progressListener = voiceView.c
                // Getting and starting the player for this key runs under the lock on the
                // VoicePlayerManager class, so concurrent clicks don't interleave the lookup and
                // the play call.
                synchronized(VoicePlayerManager::class.java) {
                    val player = VoicePlayerManager.getPlayer(voiceKey)
                    player.play(context, fileMessage, r_2.G(fileMessage), statusListener, progressListener)
                }
                return
            }
            else -> {
                val formView = target as FormMessageView
                val message = payload as BaseMessage2
                val voiceForm = extra as VoiceForm
                (formView.formListener)?.onUpdate(message, voiceForm)
                return
            }
        }
    }
}
