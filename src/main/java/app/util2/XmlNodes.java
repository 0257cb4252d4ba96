package app.util2;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlNodes {

    /**
     * Finds a child node of a node whose tag name is matching tagName
     *
     * @param node           node to search under
     * @param tagName        tag name to match
     * @return first found child matching tag name or null if not found
     */
    public static Node findChild(Node node, String tagName) {
        return findChild(node, tagName, null, null);
    }

    /**
     * Finds a child node of a node whose tag name is matching tagName and attribute value is matching the attributeValue
     *
     * @param node           node to search under
     * @param tagName        tag name to match
     * @param attributeName  attribute name to match
     * @param attributeValues possible attribute values
     * @return first found child matching tag name and attribute value or null if not found
     */
    public static Node findChild(Node node, String tagName, String attributeName, List<String> attributeValues) {
        if (node != null && tagName != null) {
            List<Node> nodes = XmlNodes.findChildren(node, tagName, attributeName, attributeValues);
            if (nodes != null && !nodes.isEmpty()) {
                return nodes.get(0);
            }
        }

        return null;
    }

    /**
     * Finds all children nodes whose tag name is matching tagName
     *
     * @param node           node to search under
     * @param tagName        tag name to match
     * @return list of nodes matching tag name or null if node or tagName is null
     */
    public static List<Node> findChildren(Node node, String tagName) {
        return findChildren(node, tagName, null, null);
    }

    /**
     * Finds all children nodes whose tag name is matching tagName and attribute value is matching the attributeValue
     *
     * @param node           node to search under
     * @param tagName        tag name to match
     * @param attributeName  attribute name to match
     * @param attributeValues possible attribute values to match
     * @return list of nodes matching tag name or null if node or tagName is null
     */
    public static List<Node> findChildren(Node node, String tagName, String attributeName, List<String> attributeValues) {
        if (node != null && tagName != null) {
            List<Node> result = new ArrayList<>();

            NodeList nodeList = node.getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node child = nodeList.item(i);
                if (child.getNodeName().equals(tagName) && XmlNodes.attributeMatches(child, attributeName, attributeValues)) {
                    result.add(child);
                }
            }

            return result;
        }

        return null;
    }

    /**
     * Finds an attribute from a node and checks whether its value is included in the given list of attributeValues
     * @param node               where to find the attribute
     * @param attributeName      the name of the attribute to match
     * @param attributeValues    list of values the attribute value needs to match to
     * @return true if no attribute is to be matched, or if the attribute is found and its value matches one of the given list of values, otherwise false
     */
    public static boolean attributeMatches(Node node, String attributeName, List<String> attributeValues) {
        // If no attributes specified for looking nodes then just return true.
        if (attributeName == null || attributeValues == null) {
            return true;
        }

        NamedNodeMap namedNodeMap = node.getAttributes();
        if (namedNodeMap != null) {
            Node attributeNode = namedNodeMap.getNamedItem(attributeName);
            if (attributeNode != null) {
                return attributeValues.contains(attributeNode.getNodeValue());
            }
        }
        return false;
    }

    /**
     * Returns a text content of a node.
     *
     * @param node           node to fetch text content from
     * @return text content
     */
    public static String getTextValue(Node node) {
        if (node != null && node.getFirstChild() != null && node.getFirstChild().getNodeValue() != null) {
            return node.getFirstChild().getNodeValue().trim();
        }
        return null;
    }

    /**
     * Returns an integer value of an attribute from a node.
     *
     * @param node           node
     * @param attributeName  attribute
     * @return value
     */
    public static Integer getIntAttribute(Node node, String attributeName) {
        Integer result = null;
        try {
            String value = getAttribute(node, attributeName);
            result = value != null ? Integer.parseInt(value) : null;
        }
        catch (NumberFormatException e) {
            // do nothing
        }

        return result;
    }

    /**
     * Returns a value of an attribute from a node.
     *
     * @param node           node
     * @param attributeName  attribute
     * @return value
     */
    public static String getAttribute(Node node, String attributeName) {
        if (node != null && attributeName != null) {
            Node theNode = node.getAttributes().getNamedItem(attributeName);
            if (theNode != null) {
                return theNode.getNodeValue();
            }
        }

        return null;
    }

}
