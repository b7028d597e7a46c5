/*
 * Bundles many single-method callbacks into one object, so one instance can serve as a predicate,
 * mapper, consumer, JSON parser, tab configurator, key parser and more. Some methods ignore kind,
 * while others switch on it. The caller fixes kind at construction and must hand the instance only
 * to the role that kind was meant for. The same number selects different branches in different
 * methods, and every branch casts its argument without checking. A wrong pairing therefore fails
 * with ClassCastException when the method is called, not when the object is built.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import aead.AesGcmSivKey
import aead.AesGcmSivParameters
import aead.AesGcmSivProtoSerialization
import android.content.Context
import android.database.Cursor
import android.util.JsonReader
import android.view.View
import androidx.arch.core.util.Function
import androidx.camera.core.impl.u1_2
import callbacks.CallbackHub
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.crypto.tink.internal.b_2
import com.google.crypto.tink.internal.s_2
import com.google.crypto.tink.internal.u_2
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import timber.log.Timber
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessOverlayPresenter
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper
import components.VersionExtractor
import eu.normelio.module.carsharing.features.share.ShareMainFragment
import events.EventDispatcher
import eventstore.SqlEventStore
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import items.ListItem
import json.ReportJsonTransform
import keys.Key
import listeners.ItemClickListener
import protos.AesGcmSivKeyProto
import secrets.SecretBytes
import util.Bytes
import values.ValueHolder
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

class LoadResultType : Predicate<Any>, Function<Any?, Any?>, u1_2.a_2, SqlEventStore.Function<Any?, Any?>,
    VersionExtractor, b_2.a_2, CallbackHub.Callback, ReportJsonTransform.ObjectParser<Any>,
    BiFunction<Any, Any, Any>, Consumer<Any>, ItemClickListener<ListItem>,
    TabLayoutMediator.TabConfigurationStrategy {

    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Ignores kind; the arguments must be Unit and Int or the casts throw.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return CapturePresenter.combineWithCount(t1 as Unit, t2 as Int)
    }

    override fun accept(value: Any) {
        // Kind 4 forwards to the listener, and kinds 11 to 14 route the Throwable to a presenter
        // or helper logger.
        when (kind) {
            4 -> (value as EventDispatcher.Listener).onEvent()
            11 -> CapturePresenter.logSubscriptionError(value as Throwable)
            12 -> CapturePresenter.logProcessingError(value as Throwable)
            13 -> DocumentAutoCaptureHelper.logDetectionError(value as Throwable)
            14 -> DocumentAutoCaptureHelper.logFrameError(value as Throwable)
            else -> {
                val e = value as Throwable
                Timber.Forest.e(e, "Failed to listen for orchestrationState")
            }
        }
    }

    override fun apply(input: Any?): Any? {
        // Kind 0 reports whether the list holds at least one true element, so [false, true] gives
        // true and an empty list gives false; kind 2 resolves a ValueHolder.
        return when (kind) {
            0 -> (input as List<*>).contains(true)
            2 -> (input as ValueHolder).resolve()
            else -> {
                // moveToNext() puts a fresh cursor on its first row, so only column 0 of that row
                // is read and an empty cursor yields 0L; the cursor is not closed here.
                val cursor = input as Cursor
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
        }
    }

    override fun b(info: u1_2.b_2): Boolean {
        return info.d && info.c
    }

    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        // Returns the target SDK level as a decimal string, or an empty string when the context
        // has no ApplicationInfo.
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        ShareMainFragment.configureTabPlaceholder(tab, position)
    }

    override fun parse(reader: JsonReader): Any {
        return ReportJsonTransform.parseEntry(reader)
    }

    override fun onItemClick(view: View, position: Int, item: ListItem) {
        // Clicks are ignored
    }

    /**
     * Rebuilds an AES-GCM-SIV key from its proto serialization. It checks, in order, a string from
     * the serialization against the AesGcmSivKey type URL, then the proto version, then the key
     * length. A malformed proto is reported as GeneralSecurityException instead of
     * InvalidProtocolBufferException.
     */
    @Throws(GeneralSecurityException::class)
    override fun j(serialization: u_2): Key {
        val protoSerialization = serialization as s_2
        // A mismatch throws IllegalArgumentException, which lies outside the declared
        // GeneralSecurityException.
        if (!protoSerialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
        }
        try {
            val keyProto = AesGcmSivKeyProto.parseFrom(protoSerialization.c, ExtensionRegistryLite.getEmptyRegistry())
            if (keyProto.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            // Only 16-byte or 32-byte key material passes, so a 24-byte value is rejected here.
            val size = keyProto.keyValue.size()
            if (size != 16 && size != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", size)
                )
            }
            val keySize: Int? = size
            val variant = AesGcmSivProtoSerialization.toVariant(protoSerialization.e)
            if (keySize == null) {
                throw GeneralSecurityException("Key size is not set")
            }
            val parameters = AesGcmSivParameters(keySize, variant)
            val builder = AesGcmSivKey.Builder()
            builder.parameters = parameters
            // The raw bytes are copied into SecretBytes, and the builder takes its idRequirement
            // from the serialization.
            val keyBytes = keyProto.keyValue.toByteArray()
            builder.keyBytes = SecretBytes(Bytes.copyFrom(keyBytes), 5)
            builder.idRequirement = protoSerialization.f
            return builder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesGcmSivKey failed")
        }
    }

    override fun test(value: Any): Boolean {
        // Kind 0 filters elapsed-time Long values, and kind 1 filters Pair emissions; any other
        // kind treats the value as a Boolean.
        return when (kind) {
            0 -> ActiveVideoCaptureViewModelImpl.filterElapsedTime(value as Long)
            1 -> LivenessOverlayPresenter.filterPairEmission(value as Pair<*, *>)
            else -> LivenessOverlayPresenter.filterBooleanEmission(value as Boolean)
        }
    }
}
