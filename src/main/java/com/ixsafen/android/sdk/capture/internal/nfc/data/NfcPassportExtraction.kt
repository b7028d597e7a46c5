package com.ixsafen.android.sdk.capture.internal.nfc.data

/**
 * What was read from a document's chip: its data groups by number (1: the MRZ data, 2: the face
 * image, ...) as raw bytes, the security object (SOD), and the active-authentication signature over
 * the challenge, when the chip gave one.
 */
class NfcPassportExtraction(
    val dataGroups: Map<Int, ByteArray>,
    val sod: ByteArray?,
    val aaResponse: ByteArray?,
)
