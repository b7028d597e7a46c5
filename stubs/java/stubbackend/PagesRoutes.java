/*
 * The PAGES part's piece of the stub backend (see StubBackend): the content that My Pages reads
 * from the app's content store (the realtime database that ShellRoutes serves under
 * staticInformation): help and support (help centre, car guide, phone numbers for calls and road
 * assistance per market), data and privacy (manage-data and preferences pages) and the legal
 * documents (privacy policy and terms, per country and language). Profile reads and updates
 * (names, address, tax number) go through ShellRoutes' customer data.
 */
package stubbackend;

import java.util.LinkedHashMap;
import java.util.Map;

public class PagesRoutes implements StubBackend.StubRoutes {

    /** The host of the content pages that the links point at. */
    static final String PAGES = "https://pages.example";

    /** The content this part's screens read, as written into the realtime database at start. */
    public final Map<String, Object> helpAndSupport = new LinkedHashMap<>();
    public final Map<String, Object> dataAndPrivacy = new LinkedHashMap<>();
    public final Map<String, Object> legalDocuments = new LinkedHashMap<>();

    public PagesRoutes() {
        helpAndSupport.put("helpUrl", perCountry(PAGES + "/help"));
        helpAndSupport.put("colabUrl", perCountry(PAGES + "/colab"));
        helpAndSupport.put("carGuideUrl", perCountry(PAGES + "/car-guide"));
        Map<String, String> emails = new LinkedHashMap<>();
        emails.put("se", "support.se@pages.example");
        emails.put("it", "support.it@pages.example");
        helpAndSupport.put("email", emails);
        Map<String, String> phones = new LinkedHashMap<>();
        phones.put("se", "+46 31 000 00 01");
        phones.put("it", "+39 02 000 00 01");
        helpAndSupport.put("phoneNumber", phones);
        Map<String, String> roadside = new LinkedHashMap<>();
        roadside.put("se", "+46 31 000 00 02");
        roadside.put("it", "+39 02 000 00 02");
        helpAndSupport.put("roadsideAssistance", roadside);

        dataAndPrivacy.put("manageDataUrl", perCountry(PAGES + "/manage-data"));
        dataAndPrivacy.put("communicationPreferencesUrl", perCountry(PAGES + "/communication-preferences"));

        legalDocuments.put("privacyPolicy", perLanguage(PAGES + "/privacy-policy"));
        Map<String, Object> terms = new LinkedHashMap<>();
        for (String name : new String[] {
            "accountUrl", "connectivityUrl", "insuranceTermsAndConditionsUrl", "monthToMonthUrl",
            "sharingTermsAndConditionsUrl",
        }) {
            terms.put(name, perLanguage(PAGES + "/terms/" + name.replace("Url", "")));
        }
        legalDocuments.put("termsAndConditions", terms);
    }

    private static Map<String, String> perCountry(String value) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("default", value);
        return map;
    }

    /** country -> language -> page, each with its "default" */
    private static Map<String, Map<String, String>> perLanguage(String page) {
        Map<String, Map<String, String>> map = new LinkedHashMap<>();
        Map<String, String> languages = new LinkedHashMap<>();
        languages.put("default", page + ".html");
        map.put("default", languages);
        return map;
    }

    @Override
    public void register(StubBackend.Router router) {
        ShellRoutes shell = StubBackend.part(ShellRoutes.class);
        if (shell == null) return;
        shell.setRealtimeValue("staticInformation/helpAndSupport", helpAndSupport);
        shell.setRealtimeValue("staticInformation/dataAndPrivacy", dataAndPrivacy);
        shell.setRealtimeValue("staticInformation/legalDocuments", legalDocuments);
    }
}
