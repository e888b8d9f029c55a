/*
 * Byte-level XML helpers writing straight to an OutputStream; the static ones write tag pieces,
 * and the final instance ones build elements and attributes from them.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class XmlWriter {
	private static byte[] openTag = "<".getBytes();
	private static byte[] closeTag = ">".getBytes();
	private static byte[] endTagOpen = "</".getBytes();

	public static void writeOpenTag(OutputStream out, byte[] tag)
			throws IOException {
		out.write(openTag);
		out.write(tag);
		return;
	}

	public static void writeCloseTag(OutputStream out) throws IOException {
		out.write(closeTag);
		return;
	}

	public static void writeEmptyTagEnd(OutputStream out) throws IOException {
		// Ends a self-closing tag with "/>" after its attributes.
		out.write('/');
		out.write(closeTag);
		return;
	}

	/**
	 * Writes <tag> with no attributes.
	 */
	public final void writeElement(OutputStream out, byte[] tag)
			throws IOException {
		writeOpenTag(out, tag);
		out.write(closeTag);
		return;
	}

	/**
	 * Writes ' name="value"' with &, < and " escaped byte by byte; e.g. a<b becomes a&lt;b.
	 */
	public static void writeAttribute(OutputStream out, byte[] attr, byte[] value)
			throws IOException {
		out.write(' ');
		out.write(attr);
		out.write("=\"".getBytes());
		for (int i = 0; i < value.length; ++i) {
			if ('&' == value[i]) out.write("&amp;".getBytes());
			else if ('<' == value[i]) out.write("&lt;".getBytes());
			else if ('"' == value[i]) out.write("&quot;".getBytes());
			else out.write(value[i]);
		}
		out.write('"');
		return;
	}

	/**
	 * Decimal form, e.g. 42 is written as attr="42".
	 */
	public final void writeIntAttribute(OutputStream out, byte[] attr, int value)
			throws IOException {
		writeAttribute(out, attr, Integer.toString(value).getBytes());
		return;
	}

	public final void writeStringAttribute(OutputStream out, byte[] attr, String value)
			throws IOException {
		// A null value writes no attribute at all.
		if (null != value) writeAttribute(out, attr, value.getBytes());
		return;
	}

	public static void writeEndTag(OutputStream out, byte[] tag)
			throws IOException {
		out.write(endTagOpen);
		out.write(tag);
		out.write(closeTag);
		return;
	}

	/**
	 * Writes <name>text</name>; the text bytes go out unescaped.
	 */
	public final void writeTextElement(OutputStream out, byte[] name,
			byte[] text) throws IOException {
		writeElement(out, name);
		out.write(text);
		writeEndTag(out, name);
		return;
	}
}
