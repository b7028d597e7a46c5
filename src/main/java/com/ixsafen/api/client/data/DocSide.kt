package com.ixsafen.api.client.data

/** The side of a document that a capture shows. */
enum class DocSide {
    FRONT,
    BACK,
}
