/*
 * Lists five kinds of car sharing group as enum constants.
 */
package eu.normelio.model.connectivity.carsharing

/**
 * Reordering the constants changes their ordinal values.
 */
enum class CarSharingGroupType {
    CAR_SHARING_GROUP_TYPE_ROOT,
    CAR_SHARING_GROUP_TYPE_ALL_VEHICLES,
    CAR_SHARING_GROUP_TYPE_COMPANY_CAR,
    CAR_SHARING_GROUP_TYPE_BENEFIT_CAR,
    CAR_SHARING_GROUP_TYPE_USERS
}
