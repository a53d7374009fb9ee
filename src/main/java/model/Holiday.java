package model;

/**
 * One bank holiday: its name and its date as the page writes it.
 */
public final class Holiday {
    public final String name;
    public final String date;

    public Holiday(String name, String date) {
        this.name = name;
        this.date = date;
    }
}
