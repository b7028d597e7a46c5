package eu.normelio.module.cevtconnectivity;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int text_frame_height = 2131166536;

        private dimen() {
        }
    }
}
