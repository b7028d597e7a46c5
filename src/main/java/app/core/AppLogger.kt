package app.core

/**
 * Arayüz: AppLogger - Uygulama Günlük Kaydı Soyutlaması
 */
interface AppLogger {
    /**
     * addHandler takes a structured error report. The others take plain text.
     */
    fun warn(message: String)
    fun addHandler(report: ErrorReport?)
    fun debug(message: String)
    fun error(message: String)
    fun info(message: String)
}
