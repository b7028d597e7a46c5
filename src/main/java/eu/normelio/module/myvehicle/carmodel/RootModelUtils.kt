/*
 * Creates the root vehicle model on a coroutine scope and opens per-account preferences for it.
 */
@file:JvmName("RootModelKt")

package eu.normelio.module.myvehicle.carmodel

import account.AccountStore
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The account id prefixes the file name, so each account keeps its own preferences.
 */
fun androidPreferenceForRootModelOf(context: Context): SharedPreferences =
    context.getSharedPreferences(AccountStore.Current.accountId + "_MYCAR_ROOT_MODEL", 0)

fun rootModelOf(scope: CoroutineScope = MainScope()) : RootModel {
    val result = RootModel(ModelRootContext(scope))
    result.lateInit()
    return result
}
