/*
 * Abstract view of one XML node: its parent, attribute map, name, text value and next child.
 */
package com.brilenor.xml.entity

abstract class CXmlBaseNode {
    abstract fun getParent(): CXmlBaseNode?
    abstract fun getAttribute(): CXmlAttribute?
    abstract fun getNodeName(): String?
    abstract fun getValue(): String?

    abstract fun nextChild(): CXmlBaseNode?
}
