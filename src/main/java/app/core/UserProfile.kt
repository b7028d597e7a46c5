package app.core

/**
 * Arayüz: UserProfile - Kullanıcı Profil Sağlayıcısı
 * İşlev: Oturumdaki kullanıcının kimlik belirteçlerini, hesap kimliğini ve profil bilgilerini sunar.
 */
interface UserProfile {
    val accountId: String?
    val idToken: String?
    val accessToken: String?
    val email: String?
    val firstName: String?
    val lastName: String?
    /**
     * A list of VINs, which may be empty.
     */
    val userVins: List<String>
}
