package inhouse;

/**
 * One of the maker's own apps as the in-house ads list describes it (read with Gson).
 */
public final class InhouseAd {
    public String packageName;
    public String image;
}
