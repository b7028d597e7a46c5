/*
 * Immutable value that holds an OS release string, a code name and a rooted flag, and exposes them
 * through the OsInfo.Info2 getters.
 */
package app.os;

// value class
public final class OsData extends OsInfo.Info2 {

	public final String osRelease;
	public final String osCodeName;
	public final boolean rooted;

	public OsData(String osRelease, String osCodeName, boolean rooted) {
		// Null strings are rejected so that equals and hashCode can call methods on both fields
		// without checks.
		if (osRelease == null) throw new NullPointerException("Null osRelease");
		this.osRelease = osRelease;
		if (osCodeName == null) throw new NullPointerException("Null osCodeName");
		this.osCodeName = osCodeName;
		this.rooted = rooted;
	}

	@Override public final boolean isRooted() {
		return rooted;
	}

	@Override public final String getOsCodeName() {
		return osCodeName;
	}

	@Override public final String getOsRelease() {
		return osRelease;
	}

	@Override public final boolean equals(Object o) {
		if (o == this) return true;
		// Any Info2 is compared through its getters, so another implementation with the same three
		// values counts as equal.
		if (!(o instanceof OsInfo.Info2)) return false;
		OsInfo.Info2 other = (OsInfo.Info2) o;
		return osRelease.equals(other.getOsRelease()) && osCodeName.equals(other.getOsCodeName()) && rooted == other.isRooted();
	}

	@Override public final int hashCode() {
		// The boolean contributes 1231 or 1237, matching Boolean.hashCode.
		return ((osRelease.hashCode() ^ 1000003) * 1000003 ^ osCodeName.hashCode()) * 1000003 ^ (rooted?1231 : 1237);
	}

	@Override public final String toString() {
		return "OsData{osRelease=" + osRelease + ", osCodeName=" + osCodeName + ", isRooted=" + rooted + "}";
	}
}
