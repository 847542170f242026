/*
 * Declares XmlEventsClosure as an empty package-private class with no members.
 */
package com.talvovia.finaletools;

class XmlEventsClosure {
}
