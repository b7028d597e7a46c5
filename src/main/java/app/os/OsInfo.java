package app.os;

/**
 * The device's operating system as a session reports it.
 */
public abstract class OsInfo {

	public abstract static class Info2 {
		public abstract String getOsRelease();

		public abstract String getOsCodeName();

		public abstract boolean isRooted();
	}
}
