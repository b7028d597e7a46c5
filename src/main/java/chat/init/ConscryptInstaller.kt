/*
 * Installs Conscrypt as the top security provider and logs the outcome. A missing Conscrypt class
 * or any other failure is printed and logged, never thrown.
 */
package chat.init

import app.log.Logger2
import org.conscrypt.Conscrypt
import java.security.Security

private object ConscryptInstaller : () -> Unit {
    override fun invoke() {
        Logger2.debug("initConscrypt")
        try {
            // Position 1 puts Conscrypt ahead of every other provider; insertProviderAt returns -1
            // if it was already installed.
            Logger2.debug("${Security.insertProviderAt(Conscrypt.newProvider(), 1)}conscrypt inserted at ")
        } catch (noClassDefFoundError: NoClassDefFoundError) {
            println("[SendbirdChat] To enable TLS 1.3, do not exclude conscrypt from your build.gradle")
            Logger2.logException(noClassDefFoundError)
        } catch (throwable: Throwable) {
            println("[SendbirdChat] TLS 1.3 might be disabled for some unknown reason.")
            Logger2.logException(throwable)
        }
    }
}
