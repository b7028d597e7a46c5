package eu.normelio.module.carsharing.core.util

import sd.b_2
import app.maps.parcel.d_2
import app.maps.parcel.m_2

interface MapListeners: b_2.p_2,
                                 b_2.c_2,
                                 b_2.e_2,
                                 b_2.g_2 {
    /**
     * Restated without bodies, so every implementer must supply all four callbacks.
     */
    override fun onCameraIdle()

    override fun onCameraMove()

    override fun onCircleClick(circle: d_2)

    override fun onMarkerClick(marker: m_2): Boolean
}
