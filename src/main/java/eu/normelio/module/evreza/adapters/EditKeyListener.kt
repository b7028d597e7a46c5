/*
 * Callback that receives the key id when a key row's edit button is clicked.
 */
package eu.normelio.module.evreza.adapters

interface EditKeyListener {
    fun onEdit(keyId: String)
}
