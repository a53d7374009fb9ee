/*
 * Holds one menu entry's text, which the adapter renders as HTML.
 */
package menu;

public class MenuItem {

    public String text;
    public MenuItem(String text) {
        this.text = text;
    }
}
