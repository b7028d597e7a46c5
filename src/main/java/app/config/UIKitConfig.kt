package app.config

/** The chat UI kit's settings; [common] holds those that every screen reads. */
object UIKitConfig {

    @JvmField
    val common = CommonConfig()

    class CommonConfig {
        private var useUserProfile = true

        /** Whether tapping a user opens the profile dialog (on unless set off). */
        fun useUserProfile(): Boolean = useUserProfile

        fun setUseUserProfile(use: Boolean) {
            useUserProfile = use
        }
    }
}
