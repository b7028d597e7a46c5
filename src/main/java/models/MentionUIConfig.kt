package models

/**
 * How a mention is shown in the input; MentionSpan carries it for the mention it styles.
 */
class MentionUIConfig
