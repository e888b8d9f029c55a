/*
 * Exception holding a message, a wrapped exception or both; getMessage falls back to the wrapped
 * exception's message when no message of its own was given.
 */
package org.xml.sax;

/**
 * Stub implementation of org.xml.sax.SAXException
 */

public class SAXException extends Exception
{

    public SAXException(String message)
    {
        super(message);
        this.message = message;
        exception = null;
    }

    public SAXException(Exception exception)
    {
        // Message stays null here, so getMessage and toString report the wrapped exception's
        // message instead.
        message = null;
        this.exception = exception;
    }

    public SAXException(String message, Exception exception)
    {
        super(message);
        this.message = message;
        this.exception = exception;
    }

    public String getMessage()
    {
        if (message == null && exception != null)
        {
            return exception.getMessage();
        }
        else
        {
            return message;
        }
    }

    public Exception getException()
    {
        return exception;
    }

    /**
     * Can return null when neither message is present.
     */
    public String toString()
    {
        return getMessage();
    }

    private String message;
    private Exception exception;
}
