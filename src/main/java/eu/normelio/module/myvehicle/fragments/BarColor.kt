/*
 * Keeps two Paint objects together: a main paint and a stripe paint.
 */
package eu.normelio.module.myvehicle.fragments

import android.graphics.Paint

internal data class BarColor(val paint: Paint, val paintStripe: Paint)
