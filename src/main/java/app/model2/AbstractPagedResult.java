/*
 * Abstract base that extends VerifyLicenseFragment and takes on the RemoteService contract;
 * VERSION is zero.
 */
package app.model2;

public abstract class AbstractPagedResult extends VerifyLicenseFragment implements RemoteService {
    public static final int VERSION = 0;
}
