/*
 * A named node that keeps a link to its parent node; HttpRequestHelper.putAndCreate builds one.
 */
package app.util.helper;

public class Node {
    public final String name;
    public final Node parent;

    public Node(String name, Node parent) {
        this.name = name;
        this.parent = parent;
    }
}
