/*
 * Names the three reasons a Connecting state can be entered.
 */
package com.normelio.app.crisp.data.account.impl

enum class ConnectFlow {
    LOGIN,
    CREATE_ACCOUNT,
    REFRESH_TOKEN,
}
