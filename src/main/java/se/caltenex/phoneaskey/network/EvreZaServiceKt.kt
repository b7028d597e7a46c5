/*
 * Header name that matches the literal used in the EvreZaService annotations.
 */
@file:JvmName("EvreZaServiceKt")

package se.caltenex.phoneaskey.network

internal const val ID_TOKEN_HEADER = "Authorization"
