package common

import org.spongycastle.jce.ECNamedCurveTable
import org.spongycastle.jce.spec.ECParameterSpec

/**
 * The elliptic curve of the BNCM session keys: P-256, whose points are the 64 bytes (x then y)
 * that the app and the car exchange in their factors.
 */
object EcConstants {
    val ecParameterSpec: ECParameterSpec = ECNamedCurveTable.getParameterSpec("secp256r1")
}
