/*
 * Holds two untyped slots, status and originalMessageInfo, whose contents depend on the
 * constructor recorded in kind: parsed review data from JSON (4), a NodePath and SnapshotStore
 * (3), Resources and a package name (2), a dialog and chat context (1), or nothing (0). The
 * snapshot and string methods cast the slots to one kind's types, so they work only on that kind
 * and before clear(). The snapshot methods merge store entries under the base path with snapshots
 * passed in.
 */
package messaging

import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import app.log.Logger2
import app.results.Checks
import cache.ChildFilter
import chat.ChatContext
import com.google.maps.android.R
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import database.NodePath
import database.SnapshotStore
import message.MessageReviewStatus
import message.OriginalMessageInfo
import snapshot.ChildKey
import snapshot.DataSnapshot
import snapshot.NamedNode
import snapshot.SnapshotConstants
import utilities.TreeNode
import utilities.Validation
import java.util.Collections

class MessageReviewInfo {
    constructor() {
        kind = 0
    }

    /**
     * No method reads this kind's slots.
     */
    constructor(chatContext: ChatContext, dialog: AlertDialog) {
        kind = 1
        this@MessageReviewInfo.status = dialog
        this@MessageReviewInfo.originalMessageInfo = chatContext
    }

    constructor(context: Context) {
        kind = 2
        Checks.checkNotNull(context)
        val resources = context.resources
        status = resources
        // Stores the package owning a known resource; getString looks names up in that package.
        originalMessageInfo = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    /**
     * A missing member falls back quietly; an unreadable one is logged and treated as absent.
     */
    constructor(json: JsonObject) {
        kind = 4
        val statusName: String? = if (json.has("status")) {
            try {
                val element = json.get("status")
                if (element is JsonPrimitive) {
                    val primitive = json.get("status")
                    try {
                        primitive.asString ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                    } catch (e: Exception) {
                        if (primitive !is JsonNull) {
                            Logger2.warn("Json parse expected : " + String::class.java.simpleName + ", actual: " + primitive)
                        }
                        null
                    }
                } else if (element is JsonObject || element is JsonArray) {
                    json.get("status") as String
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.logException(e)
                null
            }
        } else {
            null
        }
        val reviewStatus = if (statusName != null) {
            // First enum whose value equals the name ignoring case; no match gives null.
            MessageReviewStatus.values().firstOrNull { it.value.equals(statusName, ignoreCase = true) }
        } else {
            null
        }
        // Any missing or unmatched status defaults to IN_REVIEW, so status is non-null for kind 4
        // until clear().
        status = reviewStatus ?: MessageReviewStatus.IN_REVIEW

        val infoJson: JsonObject? = if (json.has("original_message_info")) {
            try {
                val element = json.get("original_message_info")
                if (element is JsonPrimitive) {
                    val primitive = json.get("original_message_info")
                    try {
                        // asJsonObject throws on a primitive, so a primitive here becomes null
                        // after a warning.
                        primitive.asJsonObject
                    } catch (e: Exception) {
                        if (primitive !is JsonNull) {
                            Logger2.warn("Json parse expected : " + JsonObject::class.java.simpleName + ", actual: " + primitive)
                        }
                        null
                    }
                } else if (element is JsonObject || element is JsonArray) {
                    json.get("original_message_info") as JsonObject
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.logException(e)
                null
            }
        } else {
            null
        }
        // Unlike status there is no default: without a usable object this slot stays null.
        originalMessageInfo = if (infoJson == null) null else OriginalMessageInfo(infoJson.asJsonObject)
    }

    constructor(path: NodePath, store: SnapshotStore) {
        kind = 3
        status = path
        originalMessageInfo = store
    }

    /**
     * A snapshot stored for the exact child wins; otherwise, if the cache marks the child
     * complete, store entries below it are applied over the cached child; otherwise null.
     */
    fun completeChild(childKey: ChildKey, cacheNode: ChildFilter): DataSnapshot? {
        val writeStore = originalMessageInfo as SnapshotStore
        val path = status as NodePath
        val childPath = path.child(childKey)
        var result = writeStore.store.snapshotAt(childPath)
        if (result == null) {
            result = if (cacheNode.isComplete(childKey)) {
                writeStore.store.childrenAt(childPath).withSnapshot(cacheNode.indexedNode.node.immediateChild(childKey))
            } else {
                null
            }
        }
        return result
    }

    fun applyLocalChanges(snap: DataSnapshot?): DataSnapshot? {
        val list: List<Long> = Collections.emptyList()
        return (originalMessageInfo as SnapshotStore).applyChanges(status as NodePath, snap, list, false)
    }

    /**
     * If the store holds a snapshot at the base path, its children are copied and snap is ignored;
     * otherwise snap must be non-null and is overlaid with store entries.
     */
    fun buildSnapshot(snap: DataSnapshot?): DataSnapshot {
        val writeStore = originalMessageInfo as SnapshotStore
        val path = status as NodePath
        var result: DataSnapshot = SnapshotConstants.EMPTY
        val currentSnap = writeStore.store.snapshotAt(path)
        if (currentSnap != null) {
            if (!currentSnap.isEmpty()) {
                for (entry in currentSnap) {
                    result = result.updateChild(entry.key, entry.value)
                }
            }
        } else {
            val childrenNode = writeStore.store.childrenAt(path)
            for (namedNode in snap!!) {
                val childNode = childrenNode.childrenAt(NodePath(namedNode.key)).withSnapshot(namedNode.value)
                result = result.updateChild(namedNode.key, childNode)
            }
            val namedNodes: MutableList<NamedNode> = ArrayList()
            val node = childrenNode.tree
            val value = node.value
            // A value at the tree root supplies all children; otherwise only direct child nodes
            // carrying a value do.
            if (value != null) {
                for (namedNode in value as DataSnapshot) {
                    namedNodes.add(NamedNode(namedNode.key, namedNode.value))
                }
            } else {
                for ((key, child) in node.children) {
                    val childValue = (child as TreeNode).value
                    if (childValue != null) {
                        namedNodes.add(NamedNode(key as ChildKey, childValue as DataSnapshot))
                    }
                }
            }
            // Applied last, so they override snap-derived children with the same key: snap child
            // a=1 and stored value 2 at a give a=2.
            for (namedNode in namedNodes) {
                result = result.updateChild(namedNode.key, namedNode.value)
            }
        }
        return result
    }

    /**
     * Null when the store already holds a snapshot at the child path; otherwise the server's child
     * with store entries below it applied.
     */
    fun childEventCache(childPath: NodePath, eventSnap: DataSnapshot?, serverSnap: DataSnapshot?): DataSnapshot? {
        val writeStore = originalMessageInfo as SnapshotStore
        val path = status as NodePath
        Validation.check("Either existingEventSnap or existingServerSnap must exist", eventSnap != null || serverSnap != null)
        val fullPath = path.append(childPath)
        return if (writeStore.store.snapshotAt(fullPath) != null) {
            null
        } else {
            val childWrite = writeStore.store.childrenAt(fullPath)
            // serverSnap must be non-null here; eventSnap is read only by the check. With no store
            // entries the server child returns unchanged.
            if (childWrite.tree.isEmpty()) serverSnap!!.childAt(childPath) else childWrite.withSnapshot(serverSnap!!.childAt(childPath))
        }
    }

    /**
     * Keeps kind, so afterwards the casting methods fail and kind 4 toString prints nulls.
     */
    fun clear() {
        status = null
        originalMessageInfo = null
    }

    fun getString(name: String): String? {
        // getIdentifier gives 0 for an unknown name, which returns null instead of reaching
        // getString.
        val identifier = (status as Resources).getIdentifier(name, "string", originalMessageInfo as String)
        if (identifier == 0) {
            return null
        }
        return (status as Resources).getString(identifier)
    }

    /**
     * Only an exact stored snapshot is returned, with no cache or server merging; null if none.
     */
    fun completeSnapshotAt(childPath: NodePath): DataSnapshot? {
        val writeStore = originalMessageInfo as SnapshotStore
        val fullPath = (status as NodePath).append(childPath)
        return writeStore.store.snapshotAt(fullPath)
    }

    override fun toString(): String {
        // Only the JSON kind prints its fields; the others use the default Object string.
        return when (kind) {
            4 -> "MessageReviewInfo(status=$status, originalMessageInfo=$originalMessageInfo)"
            else -> super.toString()
        }
    }

    // Tells which constructor built this instance and so what status and originalMessageInfo hold.
    val kind: Int

    /**
     * A MessageReviewStatus, AlertDialog, Resources or NodePath, depending on kind.
     */
    var status: Any? = null

    /**
     * An OriginalMessageInfo, ChatContext, package name or SnapshotStore, depending on kind.
     */
    var originalMessageInfo: Any? = null
}
