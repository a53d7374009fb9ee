/*
 * Stand-in for the bank-code website's pages that the branch lookup reads: the start page lists
 * the banks, a bank's page its states, a state's page its districts, a district's page its
 * branches, and a branch's page carries the branch as JSON in its second script element. Every
 * page is built from data/branches.json. Option values are paths relative to the site's root
 * without a leading slash (bank/<bank>/<state>/<district>/<branch>/, each part a slug of its
 * name), and the first option of every select is a "Select ..." prompt.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class BankSitePages {
    private static final String[] LEVELS = {"BANK", "STATE", "DISTRICT", "BRANCH"};
    private static final String[] PROMPTS = {"Select Bank", "Select State", "Select District", "Select Branch"};

    private BankSitePages() {
    }

    /**
     * Answers the page for a site path such as "/" or "/bank/northfield-bank/karnataka/", or null
     * when the path names no bank, state, district or branch of the data.
     */
    static String page(String path, List<Map<String, Object>> branches) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        if (!parts.isEmpty() && !parts.get(0).equals("bank")) {
            return null;
        }
        if (parts.size() > 5 || parts.size() == 1) {
            return null;
        }
        List<String> slugs = parts.isEmpty() ? new ArrayList<>() : parts.subList(1, parts.size());

        // Walk down the levels, keeping at each level only the records under the chosen name.
        List<Map<String, Object>> records = branches;
        List<String> chosen = new ArrayList<>();
        StringBuilder selects = new StringBuilder();
        String prefix = "bank/";
        for (int level = 0; level < LEVELS.length && level <= slugs.size(); level++) {
            Map<String, List<Map<String, Object>>> byName = groupBy(records, LEVELS[level]);
            String picked = null;
            if (level < slugs.size()) {
                for (String name : byName.keySet()) {
                    if (slug(name).equals(slugs.get(level))) {
                        picked = name;
                    }
                }
                if (picked == null) {
                    return null;
                }
            }
            selects.append("<label>").append(PROMPTS[level].substring(7)).append("</label>\n");
            selects.append("<select name=\"").append(LEVELS[level].toLowerCase(Locale.ROOT)).append("\">\n");
            selects.append("<option value=\"\">").append(PROMPTS[level]).append("</option>\n");
            for (String name : byName.keySet()) {
                selects.append("<option value=\"").append(StandInServer.escape(prefix + slug(name) + "/")).append('"');
                if (name.equals(picked)) {
                    selects.append(" selected");
                }
                selects.append('>').append(StandInServer.escape(name)).append("</option>\n");
            }
            selects.append("</select>\n");
            if (picked == null) {
                break;
            }
            chosen.add(picked);
            prefix += slug(picked) + "/";
            records = byName.get(picked);
        }

        String title = chosen.isEmpty() ? "Find a branch code" : String.join(", ", chosen);
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"utf-8\">\n<title>")
                .append(StandInServer.escape(title)).append("</title>\n")
                .append("<script>document.documentElement.className = 'js';</script>\n");
        if (chosen.size() == LEVELS.length) {
            // A branch page: its record in the second script element, as JSON text only.
            sb.append("<script type=\"application/ld+json\">")
                    .append(StandInServer.GSON.toJson(branchJson(records.get(0))))
                    .append("</script>\n");
        }
        sb.append("</head>\n<body>\n<h1>").append(StandInServer.escape(title)).append("</h1>\n<form>\n")
                .append(selects).append("</form>\n");
        if (chosen.size() == LEVELS.length) {
            Map<String, Object> r = records.get(0);
            sb.append("<table>\n");
            for (String key : new String[]{"BANK", "BRANCH", "IFSC", "MICR", "ADDRESS", "CITY", "DISTRICT", "STATE", "CONTACT", "email"}) {
                if (r.get(key) != null) {
                    sb.append("<tr><th>").append(key).append("</th><td>")
                            .append(StandInServer.escape(String.valueOf(r.get(key)))).append("</td></tr>\n");
                }
            }
            sb.append("</table>\n");
        }
        sb.append("</body>\n</html>\n");
        return sb.toString();
    }

    /** The branch as the site's structured data; email only when the record has one. */
    private static Map<String, Object> branchJson(Map<String, Object> r) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("@type", "PostalAddress");
        address.put("streetAddress", r.get("ADDRESS"));
        address.put("addressLocality", r.get("CITY"));
        address.put("addressRegion", r.get("STATE"));
        List<Object> identifiers = new ArrayList<>();
        for (String key : new String[]{"IFSC", "MICR"}) {
            if (r.get(key) != null) {
                Map<String, Object> id = new LinkedHashMap<>();
                id.put("@type", "PropertyValue");
                id.put("name", key);
                id.put("value", r.get(key));
                identifiers.add(id);
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("@context", "https://schema.org");
        json.put("@type", "BankOrCreditUnion");
        json.put("name", r.get("BRANCH"));
        json.put("telephone", r.get("CONTACT"));
        if (r.get("email") != null) {
            json.put("email", r.get("email"));
        }
        json.put("address", address);
        json.put("identifier", identifiers);
        return json;
    }

    private static Map<String, List<Map<String, Object>>> groupBy(List<Map<String, Object>> records, String key) {
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
        for (Map<String, Object> r : records) {
            groups.computeIfAbsent(String.valueOf(r.get(key)), k -> new ArrayList<>()).add(r);
        }
        return groups;
    }

    static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }
}
