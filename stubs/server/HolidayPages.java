/*
 * Stand-in for the bank-code website's holidays pages: the index lists the years in its first
 * select; a year's page lists that year's states in its second select; a state's page holds the
 * state's bank holidays in its third ul, as a month heading (an item with text only) followed by
 * that month's entries (an item whose first child is the date and second the name). Every page is
 * built from data/holidays.json. Option values are absolute addresses on this server, and the
 * first option of every select is a "Select ..." prompt.
 */
package server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class HolidayPages {
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy, EEEE", Locale.ENGLISH);

    private HolidayPages() {
    }

    /**
     * Answers the page for a path under /holidays/ (the index, /holidays/2025/ or
     * /holidays/2025/karnataka/), or null when it names no year or state of the data.
     * {@code root} is this server's address, e.g. "http://127.0.0.1:18080/".
     */
    @SuppressWarnings("unchecked")
    static String page(String path, Map<String, Object> data, String root) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/+");
        if (parts.length > 3 || !parts[0].equals("holidays")) {
            return null;
        }
        String index = root + "holidays/";
        // Newest year first.
        TreeMap<String, Object> years = new TreeMap<>((a, b) -> b.compareTo(a));
        years.putAll(data);
        String year = parts.length > 1 ? parts[1] : null;
        if (year != null && !years.containsKey(year)) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        List<String[]> yearOptions = new ArrayList<>();
        for (String y : years.keySet()) {
            yearOptions.add(new String[]{y, index + y + "/"});
        }
        select(body, "year", "Select Year", yearOptions, year);
        if (year == null) {
            return html("Bank Holidays", body);
        }

        Map<String, Object> states = new TreeMap<>((Map<String, Object>) years.get(year));
        String state = null;
        if (parts.length > 2) {
            for (String s : states.keySet()) {
                if (BankSitePages.slug(s).equals(parts[2])) {
                    state = s;
                }
            }
            if (state == null) {
                return null;
            }
        }
        List<String[]> stateOptions = new ArrayList<>();
        for (String s : states.keySet()) {
            stateOptions.add(new String[]{s, index + year + "/" + BankSitePages.slug(s) + "/"});
        }
        select(body, "state", "Select State", stateOptions, state);
        if (state == null) {
            return html("Bank Holidays " + year, body);
        }

        // The first two ul elements are the site menu and the breadcrumb; the third the holidays.
        StringBuilder page = new StringBuilder();
        page.append("<ul class=\"menu\">\n<li><a href=\"").append(root).append("\">Branch codes</a></li>\n")
                .append("<li><a href=\"").append(index).append("\">Bank holidays</a></li>\n</ul>\n");
        page.append("<ul class=\"breadcrumb\">\n<li><a href=\"").append(index).append(year).append("/\">")
                .append(year).append("</a></li>\n<li>").append(StandInServer.escape(state)).append("</li>\n</ul>\n");
        page.append(body);
        page.append("<ul class=\"holidays\">\n");
        List<Map<String, Object>> holidays = new ArrayList<>((List<Map<String, Object>>) states.get(state));
        holidays.sort((a, b) -> String.valueOf(a.get("date")).compareTo(String.valueOf(b.get("date"))));
        String month = null;
        for (Map<String, Object> h : holidays) {
            LocalDate date = LocalDate.parse(String.valueOf(h.get("date")));
            if (!date.format(MONTH).equals(month)) {
                month = date.format(MONTH);
                page.append("<li class=\"month\">").append(month).append("</li>\n");
            }
            page.append("<li><span class=\"date\">").append(date.format(DAY)).append("</span>")
                    .append("<span class=\"name\">").append(StandInServer.escape(String.valueOf(h.get("name"))))
                    .append("</span></li>\n");
        }
        page.append("</ul>\n");
        return html("Bank Holidays " + year + " in " + state, page);
    }

    private static void select(StringBuilder sb, String name, String prompt, List<String[]> options, String picked) {
        sb.append("<select name=\"").append(name).append("\">\n<option value=\"\">").append(prompt).append("</option>\n");
        for (String[] option : options) {
            sb.append("<option value=\"").append(StandInServer.escape(option[1])).append('"');
            if (option[0].equals(picked)) {
                sb.append(" selected");
            }
            sb.append('>').append(StandInServer.escape(option[0])).append("</option>\n");
        }
        sb.append("</select>\n");
    }

    private static String html(String title, CharSequence body) {
        return "<!DOCTYPE html>\n<html lang=\"en\">\n<head>\n<meta charset=\"utf-8\">\n<title>"
                + StandInServer.escape(title) + "</title>\n</head>\n<body>\n<h1>" + StandInServer.escape(title)
                + "</h1>\n" + body + "</body>\n</html>\n";
    }
}
