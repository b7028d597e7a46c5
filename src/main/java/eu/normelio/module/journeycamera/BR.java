package eu.normelio.module.journeycamera;

/**
 * A data binding holder class.
 */
public class BR {
    public static final int _all = 0;
    public static final int membership = 2;
    /**
     * Id 1 is the key that DataBinderMapperImpl.convertBrIdToString turns back into
     * "mediaviewmodel".
     */
    public static final int mediaviewmodel = 1;
}
