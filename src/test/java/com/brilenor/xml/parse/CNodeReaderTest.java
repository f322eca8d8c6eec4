/*
 * Checks CNodeReader on single elements: name, attributes, value, self-closing tags and malformed
 * input. The malformed cases show when errors surface. A missing opening bracket fails in the
 * constructor, bad attributes fail in getNodeAttribute, and an unclosed element fails in
 * getNodeValue once the attributes have been read.
 */
package com.brilenor.xml.parse;

import com.brilenor.xml.entity.CXmlAttribute;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CNodeReaderTest {
    @Test
    void elementWithAttributesAndValue() throws Exception {
        CNodeReader reader = new CNodeReader("<item id=\"1\" name=\"x y\">hello</item>");
        assertEquals("item", reader.getNodeName());
        CXmlAttribute attrs = reader.getNodeAttribute();
        assertEquals(2, attrs.size());
        // Attribute values keep their surrounding quotes, and a quoted value may contain spaces.
        assertEquals("\"1\"", attrs.get("id").toString());
        assertEquals("\"x y\"", attrs.get("name").toString());
        assertEquals("hello", reader.getNodeValue());
    }

    @Test
    void selfClosingElement() throws Exception {
        CNodeReader reader = new CNodeReader("<br/>");
        assertEquals("br", reader.getNodeName());
        assertTrue(reader.getNodeAttribute().isEmpty());
        // A self-closing tag has no attributes and an empty value rather than null.
        assertEquals("", reader.getNodeValue());
    }

    @Test
    void malformedInputThrows() {
        // An attribute without a value, or one with an unterminated quote, is only rejected when
        // attributes are parsed, not at construction.
        assertThrows(Exception.class, () -> new CNodeReader("<x a b=1>").getNodeAttribute());
        assertThrows(Exception.class, () -> new CNodeReader("<x a=\"1>").getNodeAttribute());
        assertThrows(Exception.class, () -> new CNodeReader("item a=1>"));
        CNodeReader open = new CNodeReader("<a>t");
        open.getNodeAttribute();
        Exception e = assertThrows(Exception.class, open::getNodeValue);
        assertTrue(e.getMessage().contains("line : 1"), e.getMessage());
    }
}
