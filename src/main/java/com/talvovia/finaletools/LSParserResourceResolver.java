package com.talvovia.finaletools;

import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;

/**
 * Special LSResourceResolver designed for the LSParser.
 * Resolves schema and DTD files relative to the directory of the
 * partwise DTD.
 */
public final class LSParserResourceResolver implements LSResourceResolver {

	/**
	 * DOMImplementationLS member object.
	 */
	private final DOMImplementationLS lsImpl;

	/**
	 * The baseURI (the directory containing the partwise DTD).
	 */
	private final String baseURI;

	/**
	 * musicxml schema file.
	 */
	private static final String musicxmlFile = "musicxml.xsd";

	/**
	 * xlink schema file.
	 */
	private static final String xlinkFile = "xlink.xsd";

	/**
	 * xml namespace schema file.
	 */
	private static final String xmlFile = "xml.xsd";

	/**
	 * Container schema file.
	 */
	private static final String containerFile = "container.xsd";

	/**
	 * Manifest schema file.
	 */
	private static final String manifestFile = "manifest.xsd";

	/**
	 * Metadata schema file.
	 */
	private static final String metadataFile = "metadata.xsd";

	/**
	 * Dublin Core schema file.
	 */
	private static final String dcFile = "dc.xsd";

	/**
	 * DCMI type schema file.
	 */
	private static final String dcmitypeFile = "dcmitype.xsd";

	/**
	 * DC terms schema file.
	 */
	private static final String dctermsFile = "dcterms.xsd";

	/**
	 * XML digital signature schema file.
	 */
	private static final String dsFile = "xmldsig-core-schema.xsd";

	/**
	 * XML Schema DTD file.
	 */
	private static final String schemaDtdFile = "XMLSchema.dtd";

	/**
	 * Datatypes DTD file.
	 */
	private static final String datatypesDtdFile = "datatypes.dtd";

	/** Pdk object. */
	private final Pdk fx;

	/** The internal name for the partwise.dtd. */
	private final String partwise;

	/**
	 * Constructor.
	 * @param fx0 the Pdk object.
	 * @param lsImpl0 the DOMImplementationLS object allows the resource
	 * resolver to create input sources.
	 */
	public LSParserResourceResolver(final Pdk fx0,
			final DOMImplementationLS lsImpl0) {
		this.fx = fx0;
		this.lsImpl = lsImpl0;
		// The preference must contain "partwise.dtd". If it does not, lastIndexOf gives -1 and
		// substring throws, so construction fails.
		partwise = fx.getPreferences().get("PartwiseDtd", "");
		int partwiseStartIndex = partwise.lastIndexOf("partwise.dtd");
		// Everything before the file name, including the trailing separator, becomes the base for
		// every resolved resource.
		baseURI = partwise.substring(0, partwiseStartIndex);
	}

	/**
	 * Called by the parser to resolve an external resource.
	 * @param type the type of reference
	 * @param namespaceURI the target namespace URI
	 * @param publicId the public identifier
	 * @param systemId the system identifier
	 * @param baseURI the base URI
	 * @return An LSInput object describing the new input source.
	 */
	@Override
	public LSInput resolveResource(final String type,
			final String namespaceURI, final String publicId,
			final String systemId, final String baseURI) {
		try {
			final LSInput input = lsImpl.createLSInput();
			// The base URI passed in by the parser is ignored; every input resolves against the
			// DTD directory.
			input.setBaseURI(this.baseURI);

			// With no namespace, the file is matched by name within systemId. An unmatched
			// systemId returns null so the parser uses its default resolution.
			if (namespaceURI == null || namespaceURI.length() == 0) {
				// This likely means no target namespace.
				if (systemId.contains(musicxmlFile)) {
					input.setSystemId(musicxmlFile);
					return input;
				} else if (systemId.contains(containerFile)) {
					input.setSystemId(containerFile);
					return input;
				} else if (systemId.contains(schemaDtdFile)) {
					input.setSystemId(schemaDtdFile);
					return input;
				} else if (systemId.contains(datatypesDtdFile)) {
					input.setSystemId(datatypesDtdFile);
					return input;
				} else {
					return null;
				}
			} else if (namespaceURI
					.equals("http://www.w3.org/1999/xlink")) {
				input.setSystemId(xlinkFile);
				return input;
			} else if (namespaceURI
					.equals("http://www.w3.org/XML/1998/namespace")) {
				input.setSystemId(xmlFile);
				return input;
			} else {
				// Returning null tells the parser to use its default resolution for any other
				// namespace.
				return null;
			}
		} catch (Exception e) {
			throw new DoletRuntimeException(e,
					"LSParserResourceResolver resolveResource");
		}
	}
}
