/*
 * Subclass of ProfileStatusMapper that declares no members of its own.
 */
package app.carsharing

class ProfileStatusMapperImpl : ProfileStatusMapper() {
}
