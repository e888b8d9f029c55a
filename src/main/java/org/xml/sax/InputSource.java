/*
 * Holds the sources a parsed document can come from: public and system identifiers, a byte stream
 * with its encoding, or a character stream. Each constructor fills one of these through its
 * setter. Every getter returns whatever was last set, or null if it was never set, and no field is
 * checked against another.
 */
package org.xml.sax;

import java.io.InputStream;
import java.io.Reader;

/**
 * Stub implementation of org.xml.sax.InputSource
 */

public class InputSource
{

    public InputSource()
    {
    }

    public InputSource(String systemId)
    {
        setSystemId(systemId);
    }

    /**
     * Encoding stays null here and must be set separately if the bytes need one.
     */
    public InputSource(InputStream byteStream)
    {
        setByteStream(byteStream);
    }

    public InputSource(Reader characterStream)
    {
        setCharacterStream(characterStream);
    }

    public void setPublicId(String publicId)
    {
        this.publicId = publicId;
    }

    public String getPublicId()
    {
        return publicId;
    }

    public void setSystemId(String systemId)
    {
        this.systemId = systemId;
    }

    public String getSystemId()
    {
        return systemId;
    }

    public void setByteStream(InputStream byteStream)
    {
        this.byteStream = byteStream;
    }

    public InputStream getByteStream()
    {
        return byteStream;
    }

    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }

    public String getEncoding()
    {
        return encoding;
    }

    public void setCharacterStream(Reader characterStream)
    {
        this.characterStream = characterStream;
    }

    public Reader getCharacterStream()
    {
        return characterStream;
    }

    private String publicId;
    private String systemId;
    private InputStream byteStream;
    private String encoding;
    private Reader characterStream;
}
