package dialogs

/** An action picked in a message's menu: the menu is a list dialog, so each action is one of its rows. */
typealias MenuAction = DialogListItem
