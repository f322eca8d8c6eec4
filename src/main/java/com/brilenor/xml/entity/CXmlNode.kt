/*
 * Mutable node that a reader fills through its setters and putAttr and that is read back through
 * the CXmlBaseNode getters; name and value start empty, so their getters never return null.
 */
package com.brilenor.xml.entity

class CXmlNode : CXmlBaseNode() {

    private var nodeName: String = ""

    private var value: String = ""

    /**
     * CXmlAttribute is abstract, so an empty anonymous subclass is made; getAttribute returns this
     * same map that putAttr fills.
     */
    private val attribute = object : CXmlAttribute(){}

    private var parent: CXmlBaseNode? = null

    fun setNodeName(name: String)
    {
        nodeName = name
    }

    fun putAttr(key : String,any: Any)
    {
        attribute.put(key,any)
    }

    fun setParentNode(parent: CXmlBaseNode)
    {
        this.parent = parent
    }

    fun setNodeValue(value: String)
    {
        this.value = value
    }

    override fun getNodeName(): String? {
        return nodeName
    }

    override fun nextChild(): CXmlBaseNode? {
        return null
    }

    override fun getParent(): CXmlBaseNode? {
        return parent
    }

    override fun getAttribute(): CXmlAttribute? {
        return attribute
    }

    override fun getValue(): String? {
        return value
    }
}
