package model;

/**
 * One option of a select list: its visible text and its value.
 */
public final class BankItem {
    public final String name;
    public final String value;

    public BankItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
