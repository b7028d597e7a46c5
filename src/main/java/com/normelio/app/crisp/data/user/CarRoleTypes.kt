package com.normelio.app.crisp.data.user

/**
 * Unknown is the fallback for unlisted role ids and gets the unknown label.
 */
enum class CarRoleTypes {
    Borrower,

    UpcomingBorrower,

    MainUser,

    DelegatedDriver,

    /**
     * Unknown default role value if actual role type isn't supported.
     */
    Unknown,

    PreDelMainUser,

    WorkshopPersonnel,

    PudDriver,
    TestPortalAdmin,
    EngageCenAgent,
    TprsaAgent,

    Myself
}
