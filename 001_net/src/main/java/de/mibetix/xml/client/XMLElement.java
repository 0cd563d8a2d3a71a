package de.mibetix.xml.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * One element of a CRS answer: its name, attributes and child elements.
 */
public class XMLElement {

    private String name;
    private Map<String, String> attributes = new HashMap<String, String>();
    private List<XMLElement> children = new ArrayList<XMLElement>();

    /**
     * Builds the whole subtree at once: every attribute goes into the map, then every child
     * element in document order. The DOM node is not kept afterwards.
     */
    public XMLElement(Element element) {
        name = element.getTagName();
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            attributes.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        // Only element children are kept. Text, comments and processing instructions between them
        // are dropped.
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                children.add(new XMLElement((Element) n));
            }
        }
    }

    public String getName() {
        return name;
    }

    /**
     * The attribute's value, or null when the element has none.
     */
    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public List<XMLElement> getChildren() {
        return children;
    }

    /**
     * The first child element of that name, or null.
     */
    public XMLElement getChild(String childName) {
        // Scans in document order, so when two children share a name the earlier one wins.
        for (XMLElement child : children) {
            if (child.getName().equals(childName)) {
                return child;
            }
        }
        return null;
    }

}
