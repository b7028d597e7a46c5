/*
 * Toggles one mocked permission by its id in the repository.
 */
package app.developer

suspend fun DeveloperViewModel.toggleEnabledPermission(permissionId: Int) {
    permissionRepository.toggleEnabledMockedPermission(permissionId)
}
