// Replacement of the frame library's XmlSupport, written for this app from its callers.
package com.telpoo.frame.utils;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

public class XmlSupport {

    /** Parses the text into a DOM (not namespace-aware); throws on null or malformed input. */
    public static Document loadXMLFromString(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }
}
