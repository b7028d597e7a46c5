package app.crisp;

// Styleable attribute resource ids.
public final class AttrIds {
    /**
     * Read by position; order and length must stay matched with the indices used to read these
     * styled attributes.
     */
    public static final int[] attrs = {2130968946, 2130970254};
}
