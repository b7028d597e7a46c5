package adapters

/** The chat UI kit's list of options: the same list as [ItemListAdapter], under the name its callers use. */
typealias OsInfo = ItemListAdapter
