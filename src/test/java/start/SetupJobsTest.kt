package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubbackend.B2CDirectory
import stubbackend.CarRoutes
import stubbackend.SetupRoutes
import stubbackend.ShellRoutes
import stubbackend.StubBackend

/**
 * SETUP's jobs from the app's start: the payment pages of My Pages and the sharing setup that the
 * Share tab asks for (CarSharingCoordinator's broadcast, which CevtMessageReceiver opens).
 */
class SetupJobsTest : JobTest() {

    private fun requested(path: String) = StubBackend.requests().count { it.path == path }

    /**
     * Z1: a car's request button asks a user who is no borrower in the car's market for the
     * borrower's setup, which opens without a vin; the accepted terms lead to the setup's steps.
     */
    @Test
    fun z1BorrowerOnboardingFromTheRequestButton() {
        start("steps/setup/z1.txt").assertShown(
            "Car sharing send request", "I accept the sharing terms and the insurance terms", "Sharing lender wizard description")
        assertTrue(requested("/api/account-agreement-binding") > 0)
        assertTrue(requested("/api/customer/borrower/marketCode/SE/status") > 0)
    }

    /**
     * Z2: from the borrower's setup (profile's address completed), the licence row's checks and
     * button create the applicant and its SDK token and start the capture SDK: the licence's front
     * and back (I1), then the face video, recorded once the face is in the oval and the head turned
     * (I2; its guidance shows for a moment only, between two steps); the flow's end creates the
     * check, and the licence row opens its result.
     */
    @Test
    fun z2VerifyLicenceCapturesTheLicenceAndTheFaceAndShowsTheCheck() {
        start("steps/setup/z2.txt").assertShown(
            "Sharing lender wizard description", "Storgatan 1, 41101, Gothenburg, Sweden", "License check checks 1", "Driving licence",
            "Sharing borrower wizard ixsafen status failed", "Driving licence check: rejected")
        assertTrue(requested("/applicant") == 1 && requested("/sdkToken") == 1 && requested("/check") == 1)
    }

    /** The setup's profile address: an empty street sends nothing; an update that the server refuses shows the form's error. */
    @Test
    fun z1EmptyStreetSendsNothingAndARefusedAddressShowsTheError() {
        start("steps/setup/z1-address-refused.txt").assertShown("Edit profile address", "Snackbar something went wrong")
        val updates = StubBackend.requests().filter { it.path == "/api/customer/update-customer-data" && "Gothenburg" in it.body }
        assertTrue(updates.toString(), updates.size == 1 && updates[0].status == 400 && "Storgatan 1" in updates[0].body)
    }

    @Test
    fun z6PaymentsShowTheCardAndOpenThePayoutDashboard() {
        val runner = start("steps/setup/z6.txt", user = B2CDirectory.OWNER_USER)
        runner.assertShown("My pages payments", "···· 4242", "Payment method update", "Payout account view")
        assertTrue(requested("/get-card-information") > 0)
        assertTrue(runner.intents.contains(
            "android.intent.action.VIEW data=https://cards-live.example/dashboard/${B2CDirectory.OWNER_CUSTOMER_ID}/SE"))
    }

    /** The Share tab's sign-up opens the lender's setup for the owner's car, its rows from the lender's status in the car's market; finishing it makes the car shareable. */
    @Test
    fun z3LenderOnboardingOpensForTheCar() {
        StubBackend.part(ShellRoutes::class.java).setRemoteConfig("car_sharing_insurance_enabled", "true")
        start("steps/setup/z3.txt", user = B2CDirectory.OWNER_USER).assertShown(
            "Car sharing setup sharing", "Sharing lender wizard personal details", "Sharing lender wizard earnings account",
            "Sharing lender wizard price and settings", "Car sharing save settings", "Setup complete lender title", "Car sharing start sharing")
        assertTrue(requested("/api/customer/lender/marketCode/SE/status") > 0)
        assertTrue(StubBackend.requests().any { it.path == "/lender/setup/finish" && CarRoutes.OWNER_VIN in it.body && it.status == 200 })
        assertTrue(StubBackend.requests().any { it.path == "/api/get-membership-details" && it.rawQuery.orEmpty().contains(CarRoutes.OWNER_VIN) })
    }

    /**
     * The earnings row creates the payout account in the car's market and opens its onboarding page;
     * the page's redirect to the app's return url closes it, and the setup shows the account done.
     */
    @Test
    fun z4PayoutAccountIsOnboardedThroughItsPage() {
        val runner = start("steps/setup/z4.txt", user = B2CDirectory.OWNER_USER)
        runner.assertShown("Sharing lender wizard earnings account", "Earnings account title", "Sharing lender wizard earnings account")
        val create = StubBackend.requests().indexOfFirst { it.path == "/lender/account/create" }
        val link = StubBackend.requests().indexOfFirst { it.path == "/lender/account/onboarding/link" }
        val done = StubBackend.requests().indexOfFirst { it.method == "POST" && it.path.startsWith("/onboarding/") && it.status == 302 }
        assertTrue("create $create, link $link, done $done", create >= 0 && link > create && done > link)
        val last = runner.screens.last()
        assertTrue(last.toString(), last.none { "Earnings account title" in it || "payment status in progress" in it })
        assertTrue(StubBackend.requests().drop(done).any { it.path == "/api/customer/lender/marketCode/SE/status" })
    }

    /** Leaving the onboarding page unfinished leaves the payout account in progress, as the setup's earnings row then says. */
    @Test
    fun z4UnfinishedOnboardingShowsTheAccountInProgress() {
        start("steps/setup/z4-unfinished.txt", user = B2CDirectory.OWNER_USER).assertShown(
            "Earnings account title", "Sharing lender wizard payment status in progress")
        assertTrue(StubBackend.requests().none { it.path.startsWith("/onboarding/") })
    }

    /** The payout provider refusing to create the account: the earnings account screen shows its error, and no onboarding link is asked for. */
    @Test
    fun z4RefusedPayoutAccountShowsTheError() {
        start("steps/setup/z4-refused.txt", user = B2CDirectory.OWNER_USER).assertShown("Earnings account title", "Snackbar something went wrong")
        assertTrue(StubBackend.requests().any { it.path == "/lender/account/create" && it.status == 400 })
        assertTrue(StubBackend.requests().none { it.path == "/lender/account/onboarding/link" })
    }

    /** An empty insurance number (its Confirm greyed but taken) and a typed one are refused by the server; each shows the save error sheet (its scrim, "Close sheet"). */
    @Test
    fun z7EmptyAndRefusedNumbersShowTheSaveError() {
        StubBackend.part(ShellRoutes::class.java).setRemoteConfig("car_sharing_insurance_enabled", "true")
        val runner = start("steps/setup/z7-refused.txt", user = B2CDirectory.OWNER_USER)
        runner.assertShown("Insurance details provider title", "Close sheet", "POL-778899")
        assertTrue(runner.screens.last().toString(), runner.screens.last().any { "Close sheet" in it })
        val saves = StubBackend.requests().filter { it.path == "/lender/insuranceInfo" && it.method == "PUT" }
        assertTrue(saves.toString(), saves.size == 2 && saves.all { it.status == 400 } && "POL" !in saves[0].body && "POL-778899" in saves[1].body)
    }

    /** The insurance number typed for the car, with the consent to share it, is saved for that car and shows again. */
    @Test
    fun z7InsuranceNumberIsSavedForTheCar() {
        StubBackend.part(ShellRoutes::class.java).setRemoteConfig("car_sharing_insurance_enabled", "true")
        val runner = start("steps/setup/z7.txt", user = B2CDirectory.OWNER_USER)
        runner.assertShown("Sharing lender wizard insurance details", "Insurance details provider title", "POL-778899")
        assertTrue(StubBackend.requests().any {
            it.method == "PUT" && it.path == "/lender/insuranceInfo" && "POL-778899" in it.body && CarRoutes.OWNER_VIN in it.body && it.status == 200
        })
    }

    /**
     * Z5: the card widget loads the card processor's form with billing's security token for the picked
     * market; an empty number comes back with the error and the form loads again (a new token), storing
     * nothing; a MasterCard goes through the 3-D Secure page, Success shows, and payments show it.
     */
    @Test
    fun z5ReplaceTheCardThroughTheCardFormAnd3DSecure() {
        start("steps/setup/z5.txt", user = B2CDirectory.OWNER_USER).assertShown(
            "···· 4242", "Payment method update", "Sweden", "Success", "···· 4444")
        val token = "/payment-security-token"
        val flow = StubBackend.requests().map { it.path.replace(Regex("/3ds/.*"), "/3ds") }
            .filter { it in setOf(token, "/form/SE", "/borrower/save-payment-method", "/3ds") }
        assertEquals(listOf(token, "/form/SE", token, "/form/SE", "/borrower/save-payment-method", "/3ds"), flow)
        val cards = StubBackend.part(SetupRoutes::class.java).cards[B2CDirectory.OWNER_CUSTOMER_ID]!!
        assertTrue(cards.toString(), cards.size == 2 && cards[1]["cardMethodName"] == "MasterCard" && cards[1]["cardNo"].toString().endsWith("4444"))
    }

    /** Z5 for a borrower: the setup's payment row, enabled by the completed profile, adds a Visa; the setup shown again has the payment done. */
    @Test
    fun z5BorrowerAddsACardFromTheSetupsPaymentRow() {
        start("steps/setup/z5-borrower.txt").assertShown("Success", "Sharing lender wizard description")
        val confirmed = StubBackend.requests().indexOfFirst { it.path.startsWith("/3ds/") && it.status == 302 }
        assertTrue(StubBackend.requests().toString(), confirmed > 0 && StubBackend.requests().drop(confirmed)
            .any { it.path == "/api/customer/borrower/marketCode/SE/status" && "\"paymentMethodEnabled\":true" in it.responseBody.orEmpty() })
        val cards = StubBackend.part(SetupRoutes::class.java).cards.values.flatten()
        assertTrue(cards.toString(), cards.size == 1 && cards[0]["cardMethodName"] == "Visa" && cards[0]["cardNo"].toString().endsWith("4242"))
    }
}
