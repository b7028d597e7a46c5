/*
 * Builds and sends a file message request through the API when a queued file command takes the
 * fallback path. create() copies the fields of the FileCommand and its fileUrlInfo into a
 * FileMessageRequest. It then sends the request through the context's request queue, keyed by its
 * request id, and blocks on the result. A success becomes a FileEvent holding the response text,
 * and a failure is thrown.
 */
package app.messagesync

import app.command.EventFactory
import app.command.FileEvent
import app.command.ReceiveSBCommand
import app.command.FileCommand
import error.SendbirdException
import message.request.FileMessageRequest
import util.executor.ApiResult

// 클래스는 EventFactory 인터페이스를 구현하고, create() 메서드를 오버라이드 정의
// 출력 형태는 ReceiveSBCommand
internal class FileMessageSender(
    val queue: FileMessageQueue,
    val command: FileCommand,
    val useFallbackApi: Boolean
) : EventFactory {
    /**
     * Blocks the calling thread until the response arrives, because get() is called on the
     * returned future. Any exception raised while sending or waiting is rethrown wrapped with code
     * 0. An ApiResult.Failure is handled outside the try, so its own error is thrown unwrapped.
     */
    @Throws(SendbirdException::class)
    override fun create(): ReceiveSBCommand {

        val useFallbackApi = useFallbackApi
        val queue = queue
        val command = command

        val context = queue.context
        // The current user is read when create() runs, so the request carries whoever is signed in
        // at that moment.
        val user = context.currentUser

        val fileUrlInfo = command.fileUrlInfo

        // UploadableFileUrlInfo의 fileSize 속성이 -1일 경우, command의 fileSize 속성값을 fileSize에 할당
        val fileSize = if (fileUrlInfo.fileSize == -1) command.fileSize else fileUrlInfo.fileSize

        val reqId = command.requestId
        val parentMessageId: Long = command.parentMessageId
        val channelUrl = command.channelUrl

        val fileUrl = fileUrlInfo.fileUrl
        val fileName = fileUrlInfo.fileName
        val fileType = fileUrlInfo.fileType

        val customType = command.customType
        val data = command.data

        val thumbnails = fileUrlInfo.thumbnails
        val mentionType = command.mentionType
        val mentionedUserIds = command.mentionedUserIds
        val pushOption = command.pushOption
        val mentionedUsers = command.metaArrayItems
        val appleCriticalAlertOptions = command.appleCriticalAlertOptions
        val replyToChannel = command.replyToChannel
        val pinMessage = command.pinMessage
        val uploadableFileUrlInfoList = command.uploadableFileUrlInfoList
        val requireAuth = fileUrlInfo.requireAuth

        // The arguments are positional, so their order must match FileMessageRequest's
        // constructor. useFallbackApi comes first and the current user comes last.
        val request = FileMessageRequest(
            useFallbackApi,
            reqId,
            parentMessageId,
            channelUrl,
            fileUrl,
            fileName,
            fileSize,
            fileType,
            customType,
            data,
            thumbnails,
            requireAuth,
            mentionType,
            mentionedUserIds,
            pushOption,
            mentionedUsers,
            appleCriticalAlertOptions,
            replyToChannel,
            pinMessage,
            uploadableFileUrlInfoList,
            user
        )

        // Because of the safe call, a null return from sendRequestWithId leaves result null.
        val result = try {
            // 응답
            context.requestQueue.sendRequestWithId(request, request.requestId)?.get()
        } catch (e: Exception) {
            throw SendbirdException(0, e)
        }

        // create() 메서드 반환값
        // 정상 ->  responseString과 true로 생성하는 FileEvent 클래스 객체 반환
        // 오류 -> error를 throw하여 예외를 발생
        // 정상 오류가 아니면 NoWhenBranchMatchedException 예외를 새로 생성하여 throw
        if (result is ApiResult.Success) {

            // The success value is sent on as its string form. The true flag is the same for every
            // response.
            val responseString = result.value.toString()
            return FileEvent(responseString, true)
        }
        if (result is ApiResult.Failure) {
            throw result.error
        }
        // Reached when result is neither Success nor Failure, which includes a null result from
        // the safe call above.
        throw NoWhenBranchMatchedException()
    }
}
