package mycar;

/**
 * Hilt entry point of the My Car tab: the fragment component hands the fragment its navigation
 * manager and the application before its content composes.
 */
public interface MyCarEntryPoint {
    void injectMyCarFragment(MyCarFragment fragment);
}
