package evreza.ble

import codec.HexCodec

/**
 * Formats the IV in hex when invoked.
 */
internal class SessionKeysLog(val keys: SessionKeys) : Function0<String> {

  // The session key itself is never written to the log
  override fun invoke() : String = "SKey: <redacted>" +
          "     IV: ${HexCodec.toHex(keys.iv)}"
}
