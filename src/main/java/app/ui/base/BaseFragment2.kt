package app.ui.base

import androidx.fragment.app.m_2

/**
 * Open so fragments can extend it; it adds no members to m_2.
 */
open class BaseFragment2 : m_2()
