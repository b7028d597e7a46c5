package com.ixsafen.api.client.token

/** The token that the capture SDK's requests are authorised with. */
class Token(val tokenValue: String)
