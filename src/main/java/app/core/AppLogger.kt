package app.core

/**
 * Arayüz: AppLogger - Uygulama Günlük Kaydı Soyutlaması
 */
interface AppLogger {
    /**
     * logEntry takes a structured LogEntry. The others take plain text.
     */
    fun log(message: String)
    fun logEntry(entry: LogEntry)
    fun debug(message: String)
    fun error(message: String)
    fun info(message: String)
}
