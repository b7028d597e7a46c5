/*
 * CommandFactory.parse reads the first four characters of a socket frame as a CommandType name,
 * hands the rest to the matching received-command class, and returns that command or null. Every
 * branch gets only the body, never the type prefix. The LOGI, READ, SYEV, MTHD and USEV branches
 * also pass the ChatContext held since construction. The factory keeps no other state between
 * calls.
 */
package commands

import app.channel.state.ChatContext
import app.command.BanCommand
import app.command.ChannelSyncCommand
import app.command.ChannelSyncEvent
import app.command.DeliveryCommand
import app.command.ExitEvent
import app.command.FederationCommand
import app.command.FileEvent
import app.command.LoginCommand
import app.command.MessageCommand
import app.command.PollDataCommand
import app.command.ReadTimestampCommand
import command.MemberCountCommand
import command.ReadCommand
import app.command.ReceiveAdminEditCommand
import app.command.ReceiveAdminMessageCommand
import app.command.ReceiveBroadcastMessageCommand
import app.command.ReceiveMessageCommand
import app.command.ReceiveSBCommand
import app.command.ReceivedDeleteMessageCommand
import app.command.ReceivedThreadInfoCommand
import app.command.ReceivedUpdateMessageCommand
import app.command.UserEventCommand
import app.command.VoteCommand
import app.command.getAsOrNull
import app.log.Logger2
import protocol.CommandType

/**
 * Turns one text frame from the chat socket into its command. A frame is the four-letter
 * CommandType followed by the command's JSON; a frame too short, of an unknown type or of a type
 * that no received command stands for gives null.
 */
internal class CommandFactory(private val context: ChatContext) {
    fun parse(payload: String): ReceiveSBCommand? {
        // With fewer than four characters there is no complete type name, and returning here also
        // keeps substring(0, 4) from throwing.
        if (payload.length < 4) return null
        // Matched case-sensitively against the enum constant names, so "MESG{...}" picks MESG with
        // the body "{...}". An unmatched prefix logs the whole frame.
        val type = CommandType.values().firstOrNull { it.name == payload.substring(0, 4) } ?: run {
            Logger2.dev("Unknown command: $payload")
            return null
        }
        val body = payload.substring(4)
        // A type with no branch here falls to else and yields null without logging, unlike an
        // unknown name above.
        return when (type) {
            // The body is first parsed as a Failure, which is kept only when its JSON has "error"
            // set to true. Otherwise, whether "error" is false or missing, the same body is parsed
            // again as a Success.
            CommandType.LOGI -> LoginCommand.Failure(body).takeIf { it.json.getAsOrNull<Boolean>("error") == true }
                ?: LoginCommand.Success(context, body)
            CommandType.EROR -> MessageCommand(body)
            CommandType.MESG -> ReceiveMessageCommand(body)
            CommandType.FILE -> FileEvent(body, false)
            CommandType.ADMM -> ReceiveAdminMessageCommand(body)
            CommandType.BRDM -> ReceiveBroadcastMessageCommand(body)
            // MEDI shares the update command class, so its type is passed explicitly.
            CommandType.MEDI -> ReceivedUpdateMessageCommand(CommandType.MEDI, body)
            CommandType.AEDI -> ReceiveAdminEditCommand(body)
            CommandType.FEDI -> FederationCommand(body)
            CommandType.PEDI -> PollDataCommand(body)
            CommandType.MRCT -> ChannelSyncCommand(body)
            CommandType.READ -> ReadCommand(context, body)
            CommandType.DLVR -> DeliveryCommand(body)
            CommandType.SYEV -> ChannelSyncEvent(context, body)
            CommandType.DELM -> ReceivedDeleteMessageCommand(body)
            CommandType.MTHD -> ReceivedThreadInfoCommand(context, body)
            CommandType.VOTE -> VoteCommand(body)
            CommandType.USEV -> UserEventCommand(context, body)
            CommandType.MCNT -> MemberCountCommand(body)
            CommandType.EXIT -> ExitEvent(body)
            CommandType.EXPR -> BanCommand(body)
            else -> null
        }
    }
}
