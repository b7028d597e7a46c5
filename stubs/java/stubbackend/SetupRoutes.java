/*
 * The SETUP part's endpoints of the stub backend: billing (the cards of a customer, the card
 * processor's save with its 3-D Secure page), the payout accounts (create, onboarding and dashboard
 * links; the onboarding page, whose button onboards the account and goes back to the app), the
 * sharing setup statuses of a borrower and a lender (accounts host, from what this state holds),
 * the finish of both setups and the lender's insurance (rides host), and the card processor's card
 * form (the host that ZalneToWebViewModel.getFinalBaseUrl names), whose card the save stores. Paths
 * and JSON shapes are those of PaymentApi, StripeApi, AccountApi and CarSharingSetupApi. Billing answers
 * unpaid: a customer has no card until the card processor's pages are completed or a test's own
 * call (addCard) gives one.
 */
package stubbackend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SetupRoutes implements StubBackend.StubRoutes {

    static final String BILLING = "billing-live.example";
    static final String CARDS = "cards-live.example";
    static final String ACCOUNTS = "accounts-live.example";
    static final String RIDES = "rides-live.example";
    static final String PLANS = "plans-live.example";
    static final String CARD_FORM = "card-widget.example";
    /** Where the payout provider sends the browser back once onboarding is done (the app's return url). */
    static final String PAYOUT_RETURN_URL = "https://app.example/return";

    /** customerId -> the cards stored with the card processor (PaymentBean fields) */
    public final Map<String, List<Map<String, Object>>> cards = new LinkedHashMap<>();
    /** customerId -> market code of the payout account and whether its onboarding was completed */
    public final Map<String, Map<String, Boolean>> payoutAccounts = new LinkedHashMap<>();
    /** customerId -> the time the borrower's or lender's setup was finished */
    public final Map<String, String> borrowersFinished = new LinkedHashMap<>();
    public final Map<String, String> lendersFinished = new LinkedHashMap<>();
    /** vin -> the lender's insurance (the number the lender gave, sent and read as insuranceProvider) */
    public final Map<String, String> insurancePolicies = new LinkedHashMap<>();
    /** vin -> customerId and code of the membership of the car (MembershipType: 03 the car owner's), and cancelled ones */
    public final Map<String, String[]> memberships = new LinkedHashMap<>();
    public final Map<String, String> cancelledMemberships = new LinkedHashMap<>();
    /** customerId -> the agreements (terms) the customer accepted: code -> agreement number */
    public final Map<String, Map<String, String>> acceptedAgreements = new LinkedHashMap<>();
    /** registration token -> the card it registers, until the 3-D Secure page is completed */
    private final Map<String, Map<String, Object>> pendingCards = new LinkedHashMap<>();
    /** security token that billing gave -> its customer, for the card form */
    private final Map<String, String> securityTokens = new LinkedHashMap<>();
    /** instrument token -> the card entered in the card form, until it is saved */
    private final Map<String, Map<String, Object>> instruments = new LinkedHashMap<>();
    private int nextCardId = 1;
    /** The car-sharing borrower's service of each market (the service provisioning's ids). */
    static final Map<String, String> BORROWER_SERVICES = Map.of(
        "BE", "23441445-9e92-460c-82ef-030cac25b6ae", "DE", "a2fad91b-7477-4e3b-a617-f273671facc0",
        "ES", "82039556-c6e9-4f44-8be7-5973cad462e5", "FR", "24730eb9-a2d0-4069-95f7-d73bcea85485",
        "IT", "12c91a0d-bd78-45a7-9e1c-293210bbc606", "NL", "70c5bdd8-2b65-4a38-a4cd-b5781f0256e4",
        "SE", "36bcd80c-497a-4b74-b1dd-e475a666e86f");

    public SetupRoutes() {
        memberships.put(CarRoutes.OWNER_VIN, new String[] {B2CDirectory.OWNER_CUSTOMER_ID, "03"});
    }

    @Override
    public void register(StubBackend.Router router) {
        router.on(BILLING, "POST", "/get-card-information", this::cardInformation)
            .on(BILLING, "POST", "/payment-security-token", this::securityToken)
            .on(BILLING, "POST", "/borrower/save-payment-method", this::savePaymentMethod)
            .on(BILLING, "POST", "/borrower/save-payment-method/followup", this::savePaymentMethodFollowup)
            .on(BILLING, "PUT", "/update-primary-card", this::updatePrimaryCard)
            .on(CARDS, "POST", "/lender/account/create", this::createAccount)
            .on(CARDS, "POST", "/lender/account/onboarding/link", this::onboardingLink)
            .on(CARDS, "POST", "/lender/account/login/link", this::loginLink)
            .on(CARDS, "GET", "/onboarding/{customer}/{market}", this::onboardingPage)
            .on(CARDS, "POST", "/onboarding/{customer}/{market}", this::onboardingConfirm)
            .on(ACCOUNTS, "GET", "/api/customer/lender/marketCode/{market}/status", this::lenderStatus)
            .on(ACCOUNTS, "GET", "/api/customer/borrower/marketCode/{market}/status", this::borrowerStatus)
            .on(ACCOUNTS, "GET", "/api/customer/riskCheck/country/{country}/isAsync/{async}", this::riskCheck)
            .on(RIDES, "POST", "/borrower/setup/finish", this::finishBorrowerSetup)
            .on(RIDES, "POST", "/lender/setup/finish", this::finishLenderSetup)
            .on(RIDES, "GET", "/lender/insuranceInfo/{vin}", this::insuranceInfo)
            .on(RIDES, "PUT", "/lender/insuranceInfo", this::updateInsuranceInfo)
            .on(ACCOUNTS, "POST", "/api/fetch-account-agreement-binding", this::fetchAgreement)
            .on(ACCOUNTS, "POST", "/api/account-agreement-binding", this::acceptAgreements)
            .on(ACCOUNTS, "POST", "/api/tc-agreement-list", this::agreementList)
            .on(PLANS, "GET", "/api/get-membership-details", this::membershipDetails)
            .on(PLANS, "POST", "/api/cancel-membership", this::cancelMembership)
            .on(BILLING, "GET", "/3ds/{token}", this::threeDSecurePage)
            .on(BILLING, "POST", "/3ds/{token}", this::threeDSecureConfirm)
            .on(CARD_FORM, "GET", "/form/{market}", this::cardForm)
            .on(CARD_FORM, "POST", "/form/{market}", this::cardFormSubmit);
    }

    /** A test's own call: the customer with that e-mail holds a card of the brand ("Visa") ending in last4. */
    public synchronized void addCard(String email, String brand, String last4) {
        cards.computeIfAbsent(B2CDirectory.find(email).customerId, id -> new ArrayList<>())
            .add(card(brand, "4111 11** **** " + last4, cards.size() == 0 ? 1 : 0));
    }

    private Map<String, Object> card(String brand, String number, int defaultFlag) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", nextCardId++);
        card.put("cardNo", number);
        card.put("expirationMonth", 12);
        card.put("expirationYear", 2030);
        card.put("cardMethodName", brand);
        card.put("defaultFlag", defaultFlag);
        card.put("createTime", System.currentTimeMillis());
        card.put("cardType", "BANKCARD");
        card.put("cardSubType", "BANKCARDSUBTYPE01");
        return card;
    }

    private B2CDirectory.User user(StubBackend.Exchange exchange) throws IOException {
        ShellRoutes shell = StubBackend.part(ShellRoutes.class);
        return shell == null ? null : shell.authorize(exchange);
    }

    private synchronized void cardInformation(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        // the primary card first
        List<Map<String, Object>> ofUser = new ArrayList<>(cards.getOrDefault(user.customerId, new ArrayList<>()));
        ofUser.sort(java.util.Comparator.comparing(card -> -((Number) card.get("defaultFlag")).intValue()));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("obj", ofUser);
        exchange.respond(200, answer);
    }

    private synchronized void securityToken(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        String market = exchange.json().getAsJsonObject().get("marketCode").getAsString();
        Map<String, Object> answer = new LinkedHashMap<>();
        String token = "st-" + user.customerId + "-" + market + "-" + (securityTokens.size() + 1);
        securityTokens.put(token, user.customerId);
        answer.put("securityToken", token);
        answer.put("countryCode", market);
        answer.put("currencyCode", "SE".equals(market) ? "SEK" : "EUR");
        exchange.respond(200, answer);
    }

    /**
     * The card processor takes the token of the card entered in its form and asks for 3-D Secure:
     * the answer's redirect is its page (threeDSecurePage); the card is stored when that page is
     * completed. A token that stands for no card of the customer is refused.
     */
    private synchronized void savePaymentMethod(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        JsonObject request = exchange.json().getAsJsonObject();
        Map<String, Object> card = instruments.get(request.get("paymentToken").getAsString());
        if (card == null || !user.customerId.equals(card.get("customerId"))) {
            exchange.respond(400, StubBackend.error("unknown payment token"));
            return;
        }
        instruments.remove(request.get("paymentToken").getAsString());
        String token = "reg-" + card.get("id");
        if (cards.getOrDefault(user.customerId, new ArrayList<>()).isEmpty()) card.put("defaultFlag", 1);
        card.put("returnUrl", request.get("returnUrl").getAsString());
        pendingCards.put(token, card);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("paymentInstrumentId", card.get("id"));
        answer.put("redirectUrl", "https://" + BILLING + "/3ds/" + token);
        answer.put("paymentToken", request.get("paymentToken").getAsString());
        answer.put("registrationToken", token);
        answer.put("3DSRequired", true);
        exchange.respond(200, answer);
    }

    private synchronized void savePaymentMethodFollowup(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        String token = exchange.json().getAsJsonObject().get("registrationToken").getAsString();
        Map<String, Object> card = storedCard(user.customerId, token);
        if (card == null) {
            exchange.respond(402, StubBackend.error("card registration " + token + " not authenticated"));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("paymentInstrumentId", card.get("id"));
        exchange.respond(200, answer);
    }

    private Map<String, Object> storedCard(String customerId, String token) {
        for (Map<String, Object> card : cards.getOrDefault(customerId, new ArrayList<>())) {
            if (token.equals(card.get("registrationToken"))) return card;
        }
        return null;
    }

    /** The card processor's card form for a security token that billing gave: number, expiry and holder. */
    private synchronized void cardForm(StubBackend.Exchange exchange) throws IOException {
        boolean known = securityTokens.containsKey(String.valueOf(exchange.query("securityToken")));
        String page = known
            ? "<html><body><h1>Card details</h1><form method=\"post\"><label>Card number <input name=\"number\"></label>"
                + "<label>Expiry (MM/YY) <input name=\"expiry\"></label><label>Card holder <input name=\"holder\"></label>"
                + "<button type=\"submit\">Save card</button></form></body></html>"
            : "<html><body><h1>Unknown session</h1></body></html>";
        exchange.respond(known ? 200 : 404, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * The card form's button: a Visa or MasterCard number (Luhn) with an expiry MM/YY is kept under
     * an instrument token, and the browser goes to the form's url with instrumentToken=, as a card
     * widget sends it; otherwise with error=true.
     */
    private synchronized void cardFormSubmit(StubBackend.Exchange exchange) throws IOException {
        String customerId = securityTokens.get(String.valueOf(exchange.query("securityToken")));
        if (customerId == null) {
            exchange.respond(404, StubBackend.error("unknown security token"));
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : exchange.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
        }
        String number = form.getOrDefault("number", "").replaceAll("[ -]", "");
        String brand = number.matches("4\\d{12}(\\d{3})?") ? "Visa" : number.matches("(5[1-5]|2[2-7])\\d{14}") ? "MasterCard" : null;
        java.util.regex.Matcher expiry = java.util.regex.Pattern.compile("(0[1-9]|1[0-2])/(\\d\\d)").matcher(form.getOrDefault("expiry", "").trim());
        String location = "https://" + CARD_FORM + exchange.pathAndQuery();
        if (brand == null || !luhn(number) || !expiry.matches()) {
            location += "&error=true";
        } else {
            // A card entered to update the payment method becomes the primary one.
            Map<String, Object> card = card(brand, number.substring(0, 4) + " " + number.substring(4, 6) + "** **** " + number.substring(number.length() - 4),
                "update".equals(exchange.query("flow")) ? 1 : 0);
            card.put("expirationMonth", Integer.parseInt(expiry.group(1)));
            card.put("expirationYear", 2000 + Integer.parseInt(expiry.group(2)));
            card.put("cardHolder", form.getOrDefault("holder", ""));
            card.put("customerId", customerId);
            String instrument = "inst-" + card.get("id");
            instruments.put(instrument, card);
            location += "&instrumentToken=" + instrument;
        }
        exchange.setHeader("Location", location);
        exchange.respond(302, null);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    /** The card processor's 3-D Secure page: one button that confirms the payment method. */
    private synchronized void threeDSecurePage(StubBackend.Exchange exchange) throws IOException {
        String token = exchange.param("token");
        String page = pendingCards.containsKey(token)
            ? "<html><body><h1>3-D Secure</h1><form method=\"post\"><button type=\"submit\">Confirm</button></form></body></html>"
            : "<html><body><h1>Unknown registration</h1></body></html>";
        exchange.respond(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The page's button: the card is stored and the browser goes back to the app's return url. */
    private synchronized void threeDSecureConfirm(StubBackend.Exchange exchange) throws IOException {
        String token = exchange.param("token");
        Map<String, Object> card = pendingCards.remove(token);
        if (card == null) {
            exchange.respond(404, StubBackend.error("no registration " + token));
            return;
        }
        String customerId = (String) card.remove("customerId");
        String returnUrl = (String) card.remove("returnUrl");
        card.put("registrationToken", token);
        List<Map<String, Object>> ofCustomer = cards.computeIfAbsent(customerId, id -> new ArrayList<>());
        if (card.get("defaultFlag").equals(1)) ofCustomer.forEach(other -> other.put("defaultFlag", 0));
        ofCustomer.add(card);
        exchange.setHeader("Location", returnUrl + (returnUrl.contains("?") ? "&" : "?") + "registrationToken=" + token);
        exchange.respond(302, null);
    }

    private synchronized void updatePrimaryCard(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        int id = exchange.json().getAsJsonObject().get("bankCardId").getAsInt();
        boolean found = false;
        for (Map<String, Object> card : cards.getOrDefault(user.customerId, new ArrayList<>())) {
            boolean primary = ((Number) card.get("id")).intValue() == id;
            card.put("defaultFlag", primary ? 1 : 0);
            found |= primary;
        }
        if (!found) {
            exchange.respond(404, StubBackend.error("no card " + id));
            return;
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("id", id);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", "200");
        result.put("obj", obj);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("message", "success");
        answer.put("result", result);
        exchange.respond(200, answer);
    }

    private String market(StubBackend.Exchange exchange) {
        return exchange.json().getAsJsonObject().get("marketCode").getAsString();
    }

    private synchronized void createAccount(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        payoutAccounts.computeIfAbsent(user.customerId, id -> new LinkedHashMap<>()).putIfAbsent(market(exchange), false);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("createdAtUtc", Instant.now().toString());
        exchange.respond(200, answer);
    }

    /** The payout provider's onboarding page for the account; without an account 404. */
    private synchronized void onboardingLink(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        String market = market(exchange);
        if (!payoutAccounts.getOrDefault(user.customerId, new LinkedHashMap<>()).containsKey(market)) {
            exchange.respond(404, StubBackend.error("no payout account in " + market));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("type", "account_onboarding");
        answer.put("createdAtUtc", Instant.now().toString());
        answer.put("expiresAtUtc", Instant.now().plusSeconds(300).toString());
        answer.put("url", "https://" + CARDS + "/onboarding/" + user.customerId + "/" + market);
        exchange.respond(200, answer);
    }

    /** The payout provider's onboarding page: one button that completes the account's onboarding. */
    private synchronized void onboardingPage(StubBackend.Exchange exchange) throws IOException {
        boolean known = payoutAccounts.getOrDefault(exchange.param("customer"), new LinkedHashMap<>()).containsKey(exchange.param("market"));
        String page = known
            ? "<html><body><h1>Payout account</h1><form method=\"post\"><button type=\"submit\">Submit</button></form></body></html>"
            : "<html><body><h1>Unknown account</h1></body></html>";
        exchange.respond(known ? 200 : 404, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The page's button: the account is onboarded and the browser goes back to the app's return url. */
    private synchronized void onboardingConfirm(StubBackend.Exchange exchange) throws IOException {
        Map<String, Boolean> accounts = payoutAccounts.get(exchange.param("customer"));
        if (accounts == null || !accounts.containsKey(exchange.param("market"))) {
            exchange.respond(404, StubBackend.error("no payout account in " + exchange.param("market")));
            return;
        }
        accounts.put(exchange.param("market"), true);
        exchange.setHeader("Location", PAYOUT_RETURN_URL);
        exchange.respond(302, null);
    }

    /** The dashboard of an onboarded payout account; otherwise 404. */
    private synchronized void loginLink(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        String market = market(exchange);
        if (!Boolean.TRUE.equals(payoutAccounts.getOrDefault(user.customerId, new LinkedHashMap<>()).get(market))) {
            exchange.respond(404, StubBackend.error("no onboarded payout account in " + market));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("createdAtUtc", Instant.now().toString());
        answer.put("url", "https://" + CARDS + "/dashboard/" + user.customerId + "/" + market);
        exchange.respond(200, answer);
    }

    /** A test's own call: the payout account of the customer with that e-mail in the market is onboarded. */
    public synchronized void onboardPayoutAccount(String email, String market) {
        payoutAccounts.computeIfAbsent(B2CDirectory.find(email).customerId, id -> new LinkedHashMap<>()).put(market, true);
    }

    private Map<String, Object> stripeStatus(String customerId, String market) {
        Boolean onboarded = payoutAccounts.getOrDefault(customerId, new LinkedHashMap<>()).get(market);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("hasConnectedAccount", onboarded != null);
        status.put("hasOnboardingCompleted", Boolean.TRUE.equals(onboarded));
        status.put("overall", onboarded == null ? "NOT_STARTED" : onboarded ? "SUCCEED" : "ONGOING");
        return status;
    }

    /** The profile is complete when the customer data holds names and an address. */
    private String profileStatus(B2CDirectory.User user) {
        ShellRoutes shell = StubBackend.part(ShellRoutes.class);
        JsonObject profile = shell == null ? null : shell.profile(user.customerId);
        if (profile == null) return "NOT_STARTED";
        boolean named = profile.has("firstName") && profile.has("lastName");
        // The profile holds the address as the customer data's street and city (PersonalInfoObj).
        return named && profile.has("street") && profile.has("city") ? "SUCCEED" : named ? "INIT" : "NOT_STARTED";
    }

    private synchronized void lenderStatus(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("profileStatus", profileStatus(user));
        answer.put("termsAndConditionsAreAccepted", lendersFinished.containsKey(user.customerId));
        answer.put("stripeStatus", stripeStatus(user.customerId, exchange.param("market")));
        answer.put("insuranceInfoStatus", insuranceOf(user.customerId));
        exchange.respond(200, answer);
    }

    private boolean insuranceOf(String customerId) {
        CarRoutes car = StubBackend.part(CarRoutes.class);
        if (car == null) return false;
        for (String vin : insurancePolicies.keySet()) {
            for (stubs.vehiclecloud.VehicleCloud.Person person : car.cloud.car(vin).getPeople()) {
                if (person.getUserId().equals(customerId)) return true;
            }
        }
        return false;
    }

    private synchronized void borrowerStatus(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        List<Map<String, Object>> ofUser = cards.getOrDefault(user.customerId, new ArrayList<>());
        // The licence check's state: the identity-check service's applicant for the user and its check.
        IdcaptureRoutes idcapture = StubBackend.part(IdcaptureRoutes.class);
        Map<String, Object> ixsafen = new LinkedHashMap<>();
        ixsafen.put("ixsafenVerificationStatus", "NOT_VERIFIED");
        if (idcapture != null) ixsafen.putAll(idcapture.api.verificationOf(user.email));
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("paymentMethodEnabled", !ofUser.isEmpty());
        payment.put("defaultPaymentMethodExpired", false);
        payment.put("numberOfPaymentMethodEnabled", String.valueOf(ofUser.size()));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("profileStatus", profileStatus(user));
        answer.put("termsAndConditionsAreAccepted", borrowersFinished.containsKey(user.customerId));
        answer.put("ixsafenStatus", ixsafen);
        answer.put("paymentMethodStatus", payment);
        answer.put("isProvisioningMade", borrowersFinished.containsKey(user.customerId));
        exchange.respond(200, answer);
    }

    /** The risk check of a country passes for the markets of car sharing. */
    private void riskCheck(StubBackend.Exchange exchange) throws IOException {
        if (user(exchange) == null) return;
        String country = exchange.param("country");
        exchange.respond(200, "\"" + (country.matches("SE|DE|NL|BE|FR|IT|ES") ? "APPROVED" : "REJECTED") + "\"");
    }

    /**
     * EMAIL's user finished the borrower's setup in MARKET on another device (a test's own call):
     * the borrower's service of that market runs for the user. Returns the time.
     */
    public synchronized String finishBorrower(String email, String market) {
        return finishBorrower(B2CDirectory.find(email), market);
    }

    private String finishBorrower(B2CDirectory.User user, String market) {
        String at = Instant.now().toString();
        borrowersFinished.put(user.customerId, at);
        // The borrower's service of the market runs from now on (the user's subscriptions).
        String service = BORROWER_SERVICES.get(market);
        CarRoutes car = StubBackend.part(CarRoutes.class);
        if (car != null && service != null) {
            synchronized (car.cloud) {
                car.cloud.getUserServices().computeIfAbsent(user.customerId, id -> new java.util.LinkedHashSet<>()).add(service);
            }
        }
        return at;
    }

    private synchronized void finishBorrowerSetup(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        String at = finishBorrower(user, exchange.json().getAsJsonObject().get("marketCode").getAsString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("provisionedAtUtc", at);
        exchange.respond(200, answer);
    }

    private synchronized void finishLenderSetup(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        String at = Instant.now().toString();
        lendersFinished.put(user.customerId, at);
        // The car's lender service runs from now on: the vehicle cloud grants the lender's view.
        JsonObject request = exchange.json().getAsJsonObject();
        CarRoutes car = StubBackend.part(CarRoutes.class);
        if (car != null && request.has("vin") && !request.get("vin").isJsonNull()) {
            synchronized (car.cloud) {
                car.cloud.car(request.get("vin").getAsString()).setSharingLender(true);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("provisionedAtUtc", at);
        exchange.respond(200, answer);
    }

    private synchronized void insuranceInfo(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        String vin = exchange.param("vin");
        // A car whose number was never given has an empty one.
        String policy = insurancePolicies.getOrDefault(vin, "");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("vin", vin);
        result.put("customerNumber", user.customerNumber);
        result.put("insuranceProvider", policy);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("message", "success");
        answer.put("result", result);
        exchange.respond(200, answer);
    }

    /** Stores the policy number of the car; an empty number is refused. */
    private synchronized void updateInsuranceInfo(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        JsonObject request = exchange.json().getAsJsonObject();
        String policy = request.has("insuranceProvider") && !request.get("insuranceProvider").isJsonNull() ? request.get("insuranceProvider").getAsString() : "";
        if (policy.trim().isEmpty()) {
            exchange.respond(400, StubBackend.error("policy number missing"));
            return;
        }
        insurancePolicies.put(request.get("vin").getAsString(), policy);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        exchange.respond(200, answer);
    }

    /** The memberships of the customer, of the car [vin] when it is given. */
    private synchronized void membershipDetails(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        String vin = exchange.query("vin");
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map.Entry<String, String[]> membership : memberships.entrySet()) {
            if (!membership.getValue()[0].equals(user.customerId) || vin != null && !vin.equals(membership.getKey())) continue;
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("vin", membership.getKey());
            details.put("membershipCode", membership.getValue()[1]);
            details.put("customerName", (user.givenName + " " + user.familyName).trim());
            details.put("status", cancelledMemberships.containsKey(membership.getKey()) ? 2 : 1);
            details.put("endDate", cancelledMemberships.get(membership.getKey()));
            answer.add(details);
        }
        exchange.respond(200, answer);
    }

    /** Cancels the customer's membership of the car; its end date is a month on. */
    private synchronized void cancelMembership(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        JsonObject request = exchange.json().getAsJsonObject();
        String vin = request.has("vin") && !request.get("vin").isJsonNull() ? request.get("vin").getAsString() : null;
        String[] membership = vin == null ? null : memberships.get(vin);
        if (membership == null || !membership[0].equals(user.customerId)) {
            exchange.respond(404, StubBackend.error("no membership of " + vin));
            return;
        }
        cancelledMemberships.put(vin, java.time.LocalDate.now().plusMonths(1).toString());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("guid", "case-" + vin);
        exchange.respond(200, answer);
    }

    /** The current version of the terms of a type (consentType) in the country and language. */
    private void fetchAgreement(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        JsonObject request = exchange.json().getAsJsonObject();
        String type = request.has("consentType") && !request.get("consentType").isJsonNull() ? request.get("consentType").getAsString() : null;
        if (type == null) {
            exchange.respond(400, StubBackend.error("consentType missing"));
            return;
        }
        String country = request.get("country").getAsString();
        Map<String, Object> agreement = new LinkedHashMap<>();
        agreement.put("id", Math.abs((type + country).hashCode() % 10000));
        agreement.put("orgName", "Stub");
        agreement.put("userAccount", user.email);
        agreement.put("channel", "APP");
        agreement.put("effectTime", 0L);
        agreement.put("zoneOffSet", "+00:00");
        agreement.put("remark", "");
        agreement.put("title", type + " terms");
        agreement.put("no", type + "-" + country + "-1");
        agreement.put("code", type);
        agreement.put("context", "https://pages.example/terms/" + type + ".html");
        agreement.put("mainVersionNumber", 1);
        agreement.put("subVersionNumber", 0);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("obj", agreement);
        answer.put("code", "200");
        answer.put("msg", "success");
        exchange.respond(200, answer);
    }

    /** The customer accepts the terms named in consents (code): each gets its contract id. */
    private synchronized void acceptAgreements(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        JsonObject request = exchange.json().getAsJsonObject();
        String country = request.get("country").getAsString();
        List<Map<String, Object>> accepted = new ArrayList<>();
        Map<String, String> ofUser = acceptedAgreements.computeIfAbsent(user.customerId, id -> new LinkedHashMap<>());
        for (com.google.gson.JsonElement consent : request.getAsJsonArray("consents")) {
            String code = consent.getAsJsonObject().get("code").getAsString();
            ofUser.put(code, code + "-" + country + "-1");
            Map<String, Object> contract = new LinkedHashMap<>();
            contract.put("code", code);
            contract.put("contractId", code + "-" + country + "-1");
            accepted.add(contract);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msg", "success");
        answer.put("obj", accepted);
        answer.put("code", "200");
        exchange.respond(200, answer);
    }

    private synchronized void agreementList(StubBackend.Exchange exchange) throws IOException {
        B2CDirectory.User user = user(exchange);
        if (user == null) return;
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map.Entry<String, String> agreement : acceptedAgreements.getOrDefault(user.customerId, new LinkedHashMap<>()).entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("agreementName", agreement.getKey());
            item.put("agreementNo", agreement.getValue());
            answer.add(item);
        }
        exchange.respond(200, answer);
    }
}
