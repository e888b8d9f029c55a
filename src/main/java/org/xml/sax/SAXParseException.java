/*
 * Parse error that adds a document location to its parent's message and optional wrapped
 * exception: public and system identifiers plus line and column numbers. Two constructors copy
 * these four values from a Locator once, when the exception is built, so later moves of the
 * locator do not change them. The other two take the values directly.
 */
package org.xml.sax;

/**
 * Stub implementation of org.xml.sax.SAXParseException
 */

public class SAXParseException extends SAXException
{

    public SAXParseException(String message, Locator locator)
    {
        super(message);
        // A null locator throws NullPointerException here, after the superclass has been built.
        publicId = locator.getPublicId();
        systemId = locator.getSystemId();
        lineNumber = locator.getLineNumber();
        columnNumber = locator.getColumnNumber();
    }

    public SAXParseException(String message, Locator locator, Exception exception)
    {
        super(message, exception);
        publicId = locator.getPublicId();
        systemId = locator.getSystemId();
        lineNumber = locator.getLineNumber();
        columnNumber = locator.getColumnNumber();
    }

    /**
     * For callers with no Locator; the location values are stored as given, unchecked.
     */
    public SAXParseException(String message, String publicId, String systemId, int lineNumber, int columnNumber)
    {
        super(message);
        this.publicId = publicId;
        this.systemId = systemId;
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
    }

    public SAXParseException(String message, String publicId, String systemId, int lineNumber, int columnNumber, Exception exception)
    {
        super(message, exception);
        this.publicId = publicId;
        this.systemId = systemId;
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
    }

    public String getPublicId()
    {
        return publicId;
    }

    public String getSystemId()
    {
        return systemId;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public int getColumnNumber()
    {
        return columnNumber;
    }

    private String publicId;
    private String systemId;
    private int lineNumber;
    private int columnNumber;
}
