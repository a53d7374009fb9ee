package results;

/**
 * One search result row: bank, branch and address.
 */
public final class BranchInfo {
    public final String bank;
    public final String branch;
    public final String address;

    public BranchInfo(String bank, String branch, String address) {
        this.bank = bank;
        this.branch = branch;
        this.address = address;
    }
}
