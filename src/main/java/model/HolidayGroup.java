package model;

import java.util.List;

/**
 * The holidays listed under one heading of the holidays page.
 */
public final class HolidayGroup {
    public final String title;
    public final List<Holiday> holidays;

    public HolidayGroup(String title, List<Holiday> holidays) {
        this.title = title;
        this.holidays = holidays;
    }
}
